package com.prisario.mix.activity;

import static android.provider.MediaStore.Audio.Media.*;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.prisario.mix.activity.model.LibraryOptions;
import com.prisario.mix.data.AudioItem;
import java.util.ArrayList;
import java.util.List;

public class ActivityAudioLibrary extends ListActivity {
    public List<AudioItem> items = new ArrayList<>();

    public static void start(Activity activity, LibraryOptions options, boolean animate) {
        activity.startActivityForResult(new Intent(activity, ActivityAudioLibrary.class).putExtra("options", options), options.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (Cursor cursor = getContentResolver().query(EXTERNAL_CONTENT_URI, new String[]{TITLE, DATA}, IS_MUSIC + "!=0", null, TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(new AudioItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("KEY_AUDIO_ITEM", items.get(position)));
        finish();
    }
}
