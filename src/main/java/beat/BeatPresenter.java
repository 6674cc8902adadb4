/*
 * Connects track selection and playback to UI callbacks. Because it observes its PlayerModel, each
 * selectAudio call makes onChanged push the chosen item to every registered callback.
 * PlaybackController posts status changes to onStateChanged on the main thread, which fans them
 * out to the same callbacks. The presenter creates one MusicPlayer for the pads and one
 * controller.
 */
package beat;

import android.content.Context;
import android.database.DataSetObserver;
import com.prisario.mix.data.AudioItem;
import java.util.ArrayList;
import java.util.List;
import mixer.MusicPlayer;
import player.PlayerModel;

public class BeatPresenter extends DataSetObserver {
    public List<Callback> callbacks = new ArrayList<>();
    public AudioItem audioItem;
    public PlayerModel playerModel = new PlayerModel();
    public MusicPlayer musicPlayer;
    public PlaybackController playbackController = new PlaybackController(this);

    public BeatPresenter(Context context) {
        musicPlayer = new MusicPlayer(context);
        playerModel.registerObserver(this);
    }

    @Override
    public void onChanged() {
        for (Callback callback : callbacks) {
            callback.showSelectedMusic(playerModel.config.audioItem);
        }
    }

    public void stop() {
        playbackController.stop();
    }

    public boolean isPlaying() {
        // Status 3 is the one PlaybackController.play reports.
        return playbackController.state.status == 3;
    }

    public void onStateChanged(int status, boolean ended) {
        // Status 5 is reported when a stream fails to load, so the current item is dropped before
        // any callback runs.
        if (status == 5) {
            audioItem = null;
        }
        for (Callback callback : callbacks) {
            callback.setPlaying(status == 3);
            // ended is true only for the report made when a stream finishes on its own.
            if (ended) {
                callback.onPlaybackEnded();
            }
            if (status == 5) {
                callback.onMusicCleared(this);
            }
        }
    }

    public interface Callback {
        void showSelectedMusic(AudioItem item);
        void setPlaying(boolean playing);
        void onPlaybackEnded();
        void onMusicCleared(BeatPresenter presenter);
    }
}
