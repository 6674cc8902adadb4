/*
 * Wraps a controller's play() as a Runnable, so it can be passed wherever a Runnable is expected.
 */
package beat;

public class PlayCommand implements Runnable {
    public PlaybackController controller;

    public PlayCommand(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.play();
    }
}
