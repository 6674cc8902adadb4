/*
 * Selection state held by PlayerModel; observers read audioItem from it when notified.
 */
package player;

import com.prisario.mix.data.AudioItem;

public class PlayerConfig {
    public boolean enabled;
    public AudioItem audioItem;
    public boolean playing;
}
