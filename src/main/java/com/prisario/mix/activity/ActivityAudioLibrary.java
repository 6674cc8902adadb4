/*
 * Lists music tracks from the external media store, sorted by title, and returns the tapped one to
 * the caller as an AudioItem under KEY_AUDIO_ITEM with RESULT_OK. Callers open it through start,
 * which launches it for a result under the options' request code.
 */
package com.prisario.mix.activity;

import static android.provider.MediaStore.Audio.Media.*;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import com.prisario.mix.activity.model.LibraryOptions;
import com.prisario.mix.data.AudioItem;

public class ActivityAudioLibrary extends ListActivity {
    public static void start(Activity activity, LibraryOptions options, boolean animate) {
        // The request code from options is the one the caller receives back in onActivityResult.
        activity.startActivityForResult(new Intent(activity, ActivityAudioLibrary.class).putExtra("options", options), options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only rows whose IS_MUSIC is non-zero are queried. The projection order fixes the column
        // indexes 1 and 2 that are read on click, and _ID must be present for the cursor adapter.
        Cursor cursor = getContentResolver().query(EXTERNAL_CONTENT_URI, new String[]{_ID, TITLE, DATA}, IS_MUSIC + "!=0", null, TITLE);
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{TITLE}, new int[]{android.R.id.text1}, 0));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The list item is the adapter's cursor, already moved to the tapped row.
        Cursor cursor = (Cursor) listView.getItemAtPosition(position);
        // Column 1 is the title and column 2 the file path.
        setResult(RESULT_OK, new Intent().putExtra("KEY_AUDIO_ITEM", new AudioItem(cursor.getString(1), cursor.getString(2))));
        finish();
    }
}
