/*
 * Preloads every pad sound into one SoundPool and plays each one by its raw resource id.
 */
package mixer;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;
import beatdata.BeatLibrary;

public class MusicPlayer {
    /**
     * At most six sounds play at once.
     */
    public SoundPool soundPool = new SoundPool.Builder().setMaxStreams(6).build();
    public SparseIntArray soundIds = new SparseIntArray();

    public MusicPlayer(Context context) {
        for (int sound : BeatLibrary.SOUNDS) {
            // Maps the resource id to the pool's sound id. Loading is asynchronous, so a pad
            // played before its load finishes can stay silent.
            soundIds.put(sound, soundPool.load(context, sound, 1));
        }
    }

    public void play(int sound) {
        // Full volume on both sides, priority 1, no loop, normal rate.
        soundPool.play(soundIds.get(sound), 1, 1, 1, 0, 1);
    }
}
