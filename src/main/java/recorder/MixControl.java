/*
 * Base recorder contract: a listener for UI updates, the elapsed seconds that subclasses advance,
 * and stopRecord to end a take.
 */
package recorder;

public abstract class MixControl {
    public Listener listener;
    public int recordTime;

    public abstract void stopRecord();

    public interface Listener {
        void resetRecordTime();
        void showRecordTime(int sec);
        boolean showRecordError(int dialogId, String tag, String message);
        void setRecording(boolean recording);
    }
}
