/*
 * Robolectric tests that drive the beat music screen through its pads, paging, rotation, track
 * picking, playback and microphone recording, and check what it shows. tap keeps background work
 * deterministic: it clicks, waits for the playback executor to drain, then runs the main looper
 * for the given number of seconds. header packs the title and the play button's enabled and
 * selected states into one string for short asserts.
 */
package com.prisario.mix.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Rect;
import android.os.Looper;
import android.view.*;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.prisario.mix.data.AudioItem;
import java.util.concurrent.*;
import music.disc.dj.mixer.music.mixer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BeatMusicActivityTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly set up
     * activity.
     */
    ActivityController<BeatMusicActivity> c = Robolectric.buildActivity(BeatMusicActivity.class).setup();
    BeatMusicActivity a = c.get();

    void tap(View view, int seconds) {
        view.performClick();
        // An empty task on the single-thread executor finishes only after earlier ones, so any
        // load the click queued is done before the looper runs the posted state reports.
        CompletableFuture.runAsync(() -> {}, a.presenter.playbackController.executor).join();
        // idleFor also advances the clock, which lets the record counter tick and a track reach
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE), 0);
    }

    String header() {
        return a.musicTitleView.getText() + " " + a.playPauseButton.isEnabled() + " " + a.playPauseButton.isSelected();
    }

    Rect offsets() {
        Rect rect = new Rect();
        // Child 3, the fourth pad, opens the second row in portrait, so it shows both column and
        // row spacing. The decoration never reads state, so null is passed.
        a.recyclerView.getItemDecorationAt(0).getItemOffsets(rect, a.recyclerView.getChildAt(3), a.recyclerView, null);
        return rect;
    }

    @Test
    public void startsOnPageOnePlaysPadsTurnsAndRotates() {
        assertEquals("Beat Music", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Select music false false", header());
        assertFalse(a.recordTimeView.isShown());
        assertEquals(6, a.recyclerView.getChildCount());
        // Portrait has three columns: column 0 gives left 0 and right 12 − 12/3 = 8, and the
        // second row gets 12 above.
        assertEquals(new Rect(0, 12, 8, 0), offsets());
        View pad = a.recyclerView.getChildAt(1);
        // A touch-down alone animates the pad and plays its sound; pad 1 on the first page is the
        // snare.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(pad.getAnimation());
        assertTrue(shadowOf(a.musicPlayer.soundPool).wasResourcePlayed(R.raw.beat_snare));
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(6, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        // With six columns, position 3 is column 3 of the first row: left 3 × 12 / 6 = 6, right 12
        // − 4 × 12 / 6 = 4, and the first-row top margin of 16.
        assertEquals(new Rect(6, 16, 4, 0), offsets());
        tap(a.nextPageButton, 0);
        // The second page starts at index 6, the bass pad.
        assertEquals(R.drawable.pad_bass, a.adapter.items.get(0).imageRes);
        a = c.recreate().get();
        // The page choice survives recreating the activity.
        assertTrue(a.nextPageButton.isSelected());
    }

    @Test
    public void chosenTrackPlaysPausesEndsAndStopsOnBack() {
        tap(a.findViewById(R.id.btn_select_music), 0);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Code 0 is PERMISSION_GRANTED, so answering the last request this way lets the select
        // action go on and open the library.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        ContentValues track = new ContentValues();
        track.put("title", "One");
        track.put("is_music", 1);
        // The track is inserted before the library activity is built, because the library queries
        // the store in its onCreate.
        a.getContentResolver().insert(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ActivityAudioLibrary library = Robolectric.buildActivity(ActivityAudioLibrary.class, started.intent).setup().get();
        library.getListView().performItemClick(null, 0, 0);
        // Every source reports a 1000 ms duration and prepares at once, except /bad, whose loading
        // throws an IOException.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource("/bad"), new java.io.IOException());
        a.onActivityResult(started.requestCode, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // Three taps play, pause and resume, and the button stays enabled while a track is chosen.
        for (String state : new String[]{"true", "false", "true"}) {
            tap(a.playPauseButton, 0);
            assertEquals("One true " + state, header());
        }
        a.onBackPressed();
        // This tap only drains the executor and looper, so the stop caused by back is reported.
        tap(a.musicTitleView, 0);
        assertEquals("One true false", header());
        // A new activity still shows the chosen track.
        a = Robolectric.setupActivity(BeatMusicActivity.class);
        // Two seconds outlast the 1000 ms track, so the end report turns the button off again.
        tap(a.playPauseButton, 2);
        assertEquals("One true false", header());
        // A path that fails to load makes the controller report status 5, which clears the
        // selection.
        a.onActivityResult(123, -1, new Intent().putExtra("KEY_AUDIO_ITEM", new AudioItem("Bad", "/bad")));
        tap(a.musicTitleView, 0);
        assertEquals("Select music false false", header());
        ((Toolbar) a.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordAsksForTheMicrophoneThenCountsUntilBack() {
        tap(a.recordButton, 0);
        // OK on the first alert sends the microphone request.
        confirm();
        // 12306 is not PermissionGate's code, so the denial reaches the activity's own handling,
        // which shows another alert.
        a.onRequestPermissionsResult(12306, BeatMusicActivity.recordPermissions, new int[]{-1});
        confirm();
        // That alert's OK opens app settings for a result under the same code.
        assertEquals(12306, shadowOf(a).getNextStartedActivityForResult().requestCode);
        shadowOf(a.getApplication()).grantPermissions(BeatMusicActivity.recordPermissions);
        tap(a.recordButton, 0);
        assertEquals("00:00", a.recordTimeView.getText().toString());
        // Sixty-five ticks are shown as 01:05.
        tap(a.recordTimeView, 65);
        assertEquals("01:05", a.recordTimeView.getText().toString());
        // The first back stops recording without leaving, and the second finishes.
        a.onBackPressed();
        assertFalse(a.recordButton.isSelected() || a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Implements(android.media.MediaRecorder.class)
    public static class NoMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            throw new IllegalStateException();
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void recordFailureShowsTheError() {
        shadowOf(a.getApplication()).grantPermissions(BeatMusicActivity.recordPermissions);
        tap(a.recordButton, 0);
        assertFalse(a.recordButton.isSelected() || a.recordTimeView.isShown());
        // The error appears as exactly one dialog fragment.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        c.destroy();
        // Once the activity is destroyed, showRecordError returns false.
        assertFalse(a.showRecordError(0, "Beat", ""));
    }
}
