/*
 * Stores the chosen track and notifies registered observers, such as BeatPresenter, after each
 * selection.
 */
package player;

import android.database.DataSetObservable;
import com.prisario.mix.data.AudioItem;

public class PlayerModel extends DataSetObservable {
    public PlayerConfig config = new PlayerConfig();

    public void selectAudio(int requestCode, AudioItem audioItem) {
        config.audioItem = audioItem;
        notifyChanged();
    }
}
