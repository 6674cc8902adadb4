/*
 * Bundles an activity, permissions, a request code and an alert for PermissionHelper.request.
 * build returns the Builder itself, and alertConfig must be set before request is called.
 */
package permission;

import android.app.Activity;
import alert.AlertConfig;

public class PermissionRequest {
    public Activity activity;
    public String[] permissions;
    public int requestCode;
    public AlertConfig.Builder alertConfig;

    public static class Builder extends PermissionRequest {
        public Builder(Activity activity, String[] permissions, int requestCode) {
            this.activity = activity;
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        public PermissionRequest build() {
            return this;
        }
    }
}
