package com.prisario.mix.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.prisario.mix.data.AudioItem;
import decoration.GridSpacingDecoration;
import dialog.ErrorDialog;
import java.io.*;
import java.time.Duration;
import mixer.MixManager;
import music.disc.dj.mixer.music.mixer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import recorder.BassMixControl;
import settings.SettingsManager;
import beat.BeatPresenter;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class BeatMusicActivityTest {
    ActivityController<BeatMusicActivity> c = Robolectric.buildActivity(BeatMusicActivity.class).setup();
    BeatMusicActivity a = c.get();
    boolean ended;

    void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idle() throws Exception {
        a.presenter.playbackController.executor.submit(() -> {}).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void choose(String path) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        a.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("KEY_AUDIO_ITEM", new AudioItem("Song", path)));
        idle();
    }

    void touch(int position, int sound) {
        View pad = a.recyclerView.getChildAt(position).findViewById(R.id.item_image);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(pad.getAnimation());
        assertTrue(shadowOf(a.musicPlayer.soundPool).wasResourcePlayed(sound));
    }

    String title() {
        return a.musicTitleView.getText().toString();
    }

    BassMixControl mix() {
        return (BassMixControl) MixManager.getInstance().getMixControl();
    }

    AlertDialog confirm(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(message), shadowOf(dialog).getMessage());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    int span() {
        return ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount();
    }

    @Test
    public void startsWithPageOne() {
        assertTrue(a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus}).getBoolean(0, false));
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals("Beat Music", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertFalse(a.nextPageButton.isSelected());
        assertEquals("Select music", title());
        assertFalse(a.playPauseButton.isEnabled());
        assertEquals(View.INVISIBLE, a.recordTimeView.getVisibility());
        assertEquals(3, span());
        assertEquals(6, a.recyclerView.getChildCount());
        ImageView pad = a.recyclerView.getChildAt(5).findViewById(R.id.item_image);
        assertEquals(R.drawable.pad_crash, shadowOf(pad.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextPageTogglesThePads() {
        click(a.nextPageButton);
        assertTrue(a.nextPageButton.isSelected());
        assertEquals(R.drawable.pad_bass, a.adapter.items.get(0).imageRes);
        assertEquals(6, a.adapter.getItemCount());
        click(a.nextPageButton);
        assertEquals(R.drawable.pad_kick, a.adapter.items.get(0).imageRes);
    }

    @Test
    public void padsPlayTheirOwnSound() {
        touch(0, R.raw.beat_kick);
        assertFalse(shadowOf(a.musicPlayer.soundPool).wasResourcePlayed(R.raw.beat_snare));
        touch(1, R.raw.beat_snare);
    }

    @Test
    public void rotationChangesTheColumnsAndRecreationKeepsThePage() {
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(6, span());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        assertEquals(3, span());
        click(a.nextPageButton);
        a = c.recreate().get();
        assertTrue(a.nextPageButton.isSelected());
        assertEquals(R.drawable.pad_bass, a.adapter.items.get(0).imageRes);
    }

    @Test
    public void spacingAndTimeRules() {
        GridLayoutManager manager = new GridLayoutManager(a, 3);
        GridSpacingDecoration decoration = new GridSpacingDecoration(manager, 30, 20, 50);
        int[][] expected = {{0, 50, 20}, {10, 50, 10}, {20, 50, 0}, {0, 20, 20}};
        for (int i = 0; i < 4; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, a.recyclerView.getChildAt(i), a.recyclerView, null);
            assertEquals(new Rect(expected[i][0], expected[i][1], expected[i][2], 0), rect);
        }
        manager.setSpanCount(6);
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, a.recyclerView.getChildAt(3), a.recyclerView, null);
        assertEquals(new Rect(15, 50, 10, 0), rect);
        assertEquals("00:00", TimeFormatter.format(0));
        assertEquals("01:05", TimeFormatter.format(65));
    }

    @Test
    public void selectMusicNeedsTheAudioPermission() {
        for (int result : new int[]{-1, 0}) {
            a = Robolectric.setupActivity(BeatMusicActivity.class);
            click(a.findViewById(R.id.btn_select_music));
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
            assertEquals(result == 0, String.valueOf(shadowOf(a).peekNextStartedActivity().getComponent()).contains("Library"));
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(a.getApplication()).grantPermissions(READ_MEDIA_AUDIO);
        click(a.findViewById(R.id.btn_select_music));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);
        assertEquals(ActivityAudioLibrary.class.getName(), started.intent.getComponent().getClassName());
    }

    public static class Tracks extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] columns, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"One", "/one.mp3"});
            cursor.addRow(new Object[]{"Two", "/two.mp3"});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] args) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] args) { return 0; }
    }

    @Test
    public void libraryReturnsTheTappedTrack() {
        assertEquals(0, Robolectric.setupActivity(ActivityAudioLibrary.class).getListAdapter().getCount());
        Robolectric.setupContentProvider(Tracks.class, "media");
        ActivityAudioLibrary library = Robolectric.setupActivity(ActivityAudioLibrary.class);
        assertEquals(2, library.getListAdapter().getCount());
        library.getListView().performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        AudioItem item = shadowOf(library).getResultIntent().getParcelableExtra("KEY_AUDIO_ITEM");
        assertEquals("/two.mp3", item.path);
    }

    @Test
    public void chosenTrackIsLoadedAndShown() throws Exception {
        choose("/song.mp3");
        assertEquals(2, a.presenter.playbackController.state.status);
        assertEquals("/song.mp3", a.presenter.playerModel.config.audioItem.path);
        assertEquals("Song", title());
        assertTrue(a.playPauseButton.isEnabled());
    }

    @Test
    public void playPauseFollowsTheTrack() throws Exception {
        choose("/song.mp3");
        a.presenter.callbacks.add(new BeatPresenter.Callback() {
            public void showSelectedMusic(AudioItem item) {}
            public void setPlaying(boolean playing) {}
            public void onPlaybackEnded() { ended = true; }
            public void onMusicCleared(BeatPresenter presenter) {}
        });
        SettingsManager.getInstance().playEnabled = false;
        click(a.playPauseButton);
        idle();
        assertFalse(a.playPauseButton.isSelected());
        SettingsManager.getInstance().playEnabled = true;
        click(a.playPauseButton);
        idle();
        assertTrue(a.playPauseButton.isSelected());
        click(a.playPauseButton);
        assertFalse(a.playPauseButton.isSelected());
        click(a.playPauseButton);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.playPauseButton.isSelected());
        assertTrue(ended);
    }

    @Test
    public void unloadableTrackIsCleared() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/bad.mp3"), new IOException());
        choose("/bad.mp3");
        assertNull(a.presenter.audioItem);
        assertEquals("Select music", title());
        assertFalse(a.playPauseButton.isEnabled());
    }

    @Test
    public void backStopsTheTrackAndLeaves() throws Exception {
        choose("/song.mp3");
        click(a.playPauseButton);
        idle();
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());
        assertEquals(6, a.presenter.playbackController.state.status);
        a = Robolectric.setupActivity(BeatMusicActivity.class);
        assertEquals("Song", title());
        assertTrue(a.playPauseButton.isEnabled());
        assertFalse(a.playPauseButton.isSelected());
        ((Toolbar) a.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordCountsTheSeconds() {
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        click(a.recordButton);
        assertTrue(new File(shadowOf(mix().recorder).getOutputPath()).getName().startsWith("Beat"));
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(mix().recorder).getAudioSource());
        assertTrue(a.recordButton.isSelected());
        assertEquals(View.VISIBLE, a.recordTimeView.getVisibility());
        for (String time : new String[]{"00:00", "00:01", "00:02"}) {
            assertEquals(time, a.recordTimeView.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void backStopsTheRecordingFirst() {
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        click(a.recordButton);
        a = c.recreate().get();
        assertEquals(View.VISIBLE, a.recordTimeView.getVisibility());
        MediaRecorder recorder = mix().recorder;
        a.onBackPressed();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(a.recordButton.isSelected());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordAsksForTheMicrophone() {
        click(a.recordButton);
        confirm(R.string.permissions_record_ask);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(12306, request.requestCode);
        a.onRequestPermissionsResult(12306, request.requestedPermissions, new int[]{-1});
        confirm(R.string.permissions_record_again);
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(12306, settings.requestCode);
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        a.onRequestPermissionsResult(12306, request.requestedPermissions, new int[]{0});
        assertTrue(a.recordButton.isSelected());
    }

    @Implements(MediaRecorder.class)
    public static class NoMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            throw new IllegalStateException("no microphone");
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void recordFailureShowsTheError() {
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        click(a.recordButton);
        assertFalse(a.recordButton.isSelected());
        assertEquals(View.INVISIBLE, a.recordTimeView.getVisibility());
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof ErrorDialog);
        c.destroy();
        assertFalse(a.showRecordError(0, "Beat", "no microphone"));
    }
}
