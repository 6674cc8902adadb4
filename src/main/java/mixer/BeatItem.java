/*
 * One pad: the drawable for its face and the raw sound resource it plays.
 */
package mixer;

public class BeatItem {
    public int imageRes;
    public int sound;

    public BeatItem(int imageRes, int sound) {
        this.imageRes = imageRes;
        this.sound = sound;
    }
}
