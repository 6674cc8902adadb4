/*
 * Shows an alert whose OK button opens this app's system settings page, where a refused permission
 * can be granted; settings are started for a result under requestCode. build returns the same
 * object, so fields set on the Builder carry over.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import alert.AlertConfig;

public class PermissionRationaleDialog {
    public Activity activity;
    public AlertConfig.Builder alertConfig;
    public int requestCode;

    public void show() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        alertConfig.show(activity, (dialog, which) -> activity.startActivityForResult(intent, requestCode));
    }

    public static class Builder extends PermissionRationaleDialog {
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public PermissionRationaleDialog build() {
            return this;
        }
    }
}
