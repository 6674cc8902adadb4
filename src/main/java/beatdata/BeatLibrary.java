package beatdata;

import java.util.ArrayList;
import java.util.List;

import mixer.BeatItem;
import music.disc.dj.mixer.music.mixer.R;

public class BeatLibrary {
    public static final int[] IMAGES = {R.drawable.pad_kick, R.drawable.pad_snare, R.drawable.pad_hihat, R.drawable.pad_clap, R.drawable.pad_tom, R.drawable.pad_crash,
            R.drawable.pad_bass, R.drawable.pad_synth, R.drawable.pad_bell, R.drawable.pad_cowbell, R.drawable.pad_rim, R.drawable.pad_shaker};
    public static final int[] SOUNDS = {R.raw.beat_kick, R.raw.beat_snare, R.raw.beat_hihat, R.raw.beat_clap, R.raw.beat_tom, R.raw.beat_crash,
            R.raw.beat_bass, R.raw.beat_synth, R.raw.beat_bell, R.raw.beat_cowbell, R.raw.beat_rim, R.raw.beat_shaker};

    public static List<BeatItem> getBeatItems(boolean nextPage) {
        List<BeatItem> items = new ArrayList<>();
        for (int i = nextPage ? 6 : 0, end = i + 6; i < end; i++) {
            items.add(new BeatItem(IMAGES[i], SOUNDS[i]));
        }
        return items;
    }
}
