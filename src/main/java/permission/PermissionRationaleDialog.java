package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import alert.AlertConfig;

public class PermissionRationaleDialog {
    public Builder builder;

    public void show() {
        Activity activity = builder.activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        builder.alertConfig.show(activity, (dialog, which) -> activity.startActivityForResult(intent, builder.requestCode));
    }

    public static class Builder {
        public Activity activity;
        public AlertConfig.Builder alertConfig;
        public int requestCode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public PermissionRationaleDialog build() {
            PermissionRationaleDialog dialog = new PermissionRationaleDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
