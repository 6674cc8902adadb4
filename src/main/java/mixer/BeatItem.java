package mixer;

public class BeatItem {
    public final int imageRes;
    public final int sound;

    public BeatItem(int imageRes, int sound) {
        this.imageRes = imageRes;
        this.sound = sound;
    }
}
