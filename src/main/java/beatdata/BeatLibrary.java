/*
 * Pairs pad images with pad sounds by index and hands them out six at a time, as two pages.
 */
package beatdata;

import static music.disc.dj.mixer.music.mixer.R.drawable.*;
import static music.disc.dj.mixer.music.mixer.R.raw.*;

import java.util.ArrayList;
import java.util.List;
import mixer.BeatItem;

public class BeatLibrary {
    /**
     * IMAGES and SOUNDS must stay the same length and in matching order, because index i of each
     * forms one pad.
     */
    public static int[] IMAGES = {pad_kick, pad_snare, pad_hihat, pad_clap, pad_tom, pad_crash, pad_bass, pad_synth, pad_bell, pad_cowbell, pad_rim, pad_shaker};
    public static int[] SOUNDS = {beat_kick, beat_snare, beat_hihat, beat_clap, beat_tom, beat_crash, beat_bass, beat_synth, beat_bell, beat_cowbell, beat_rim, beat_shaker};

    public static List<BeatItem> getBeatItems(boolean nextPage) {
        List<BeatItem> items = new ArrayList<>();
        // The first page takes indices 0 to 5 and the next page 6 to 11, so nextPage true starts
        // with pad_bass and beat_bass.
        for (int i = nextPage ? 6 : 0, end = i + 6; i < end; i++) {
            items.add(new BeatItem(IMAGES[i], SOUNDS[i]));
        }
        return items;
    }
}
