/*
 * Status and channel shared by the controller's worker thread and the main thread; status is
 * volatile because it is written on one and read on the other.
 */
package beat;

public class PlayerState {
    public volatile int status;
    public int channel;
    public int pendingSeek = -1;
    public Object lock = new Object();
}
