/*
 * Process-wide holder of the beat presenter and the recorder. init must run before getInstance,
 * which otherwise returns null. startRecord sets the listener before starting, so the recorder can
 * report errors and progress to it.
 */
package mixer;

import android.app.Activity;
import android.content.Context;
import beat.BeatPresenter;
import recorder.BassMixControl;
import recorder.MixControl;

public class MixManager {
    public static MixManager instance;
    public BeatPresenter beatPresenter;
    public BassMixControl mixControl = new BassMixControl();

    public static void init(Context context) {
        instance = new MixManager();
        // The presenter is built with the context given here, which BaseApplication passes as the
        // application.
        instance.beatPresenter = new BeatPresenter(context);
    }

    public static MixManager getInstance() {
        return instance;
    }

    public MixControl getMixControl() {
        return mixControl;
    }

    public void startRecord(Activity activity, String tag, MixControl.Listener listener) {
        mixControl.listener = listener;
        mixControl.startRecord(activity, tag);
    }
}
