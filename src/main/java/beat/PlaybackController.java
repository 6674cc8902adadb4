/*
 * Drives one audio channel through BassInitHelper and keeps its status in a shared PlayerState.
 * Loading runs on a single background thread, so loads finish in the order they were submitted.
 * play, pause and stop run on the caller's thread and act only from the statuses they accept.
 * Every change goes through report, which stores the status at once and posts it to the presenter
 * on the main looper.
 */
package beat;

import android.os.Handler;
import android.os.Looper;
import com.un4seen.bass.helper.BassInitHelper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlaybackController {
    public PlayerState state = new PlayerState();
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler handler = new Handler(Looper.getMainLooper());
    public BeatPresenter presenter;

    public PlaybackController(BeatPresenter presenter) {
        this.presenter = presenter;
    }

    public void load(String path, boolean play, Runnable onLoaded) {
        executor.execute(() -> {
            synchronized (state.lock) {
                // Frees the previous channel first, so only one stream is held at a time.
                BassInitHelper.free(state.channel);
                // On completion the stream reports status 6 with ended set, the same status stop()
                // uses.
                state.channel = BassInitHelper.createStream(path, () -> report(6, true));
                // A zero channel means creation failed: status 5 clears the selection in the
                // presenter, while 2 makes the channel playable.
                report(state.channel == 0 ? 5 : 2, false);
            }
            // Play and onLoaded run outside the lock and are skipped after a failed load.
            if (state.channel != 0 && play) {
                play();
            }
            if (state.channel != 0 && onLoaded != null) {
                onLoaded.run();
            }
        });
    }

    public void play() {
        int status = state.status;
        // Only the statuses set by load (2), pause (4) and stop or end (6) can start playback, so
        // play while already playing does nothing.
        if (status == 2 || status == 4 || status == 6) {
            BassInitHelper.play(state.channel);
            report(3, false);
        }
    }

    public void pause() {
        if (state.status == 3) {
            BassInitHelper.pause(state.channel);
            report(4, false);
        }
    }

    public void stop() {
        if (state.status == 3 || state.status == 4) {
            BassInitHelper.stop(state.channel);
            report(6, false);
        }
    }

    public void report(int status, boolean ended) {
        state.status = status;
        // status is captured per call, so each posted callback sees its own value even if
        // state.status changes again before it runs.
        handler.post(() -> presenter.onStateChanged(status, ended));
    }
}
