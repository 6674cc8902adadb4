/*
 * Recorder variant with an activity-result hook that returns false for every request.
 */
package recorder;

import android.app.Activity;
import android.content.Intent;

public class ExternalMixControl extends BassMixControl {
    public boolean handleActivityResult(Activity activity, int requestCode, Intent data, int resultCode) {
        return false;
    }
}
