package permission;

import android.app.Activity;

import alert.AlertConfig;

public class PermissionRequest {
    public Builder builder;

    public static class Builder {
        public Activity activity;
        public String[] permissions;
        public int requestCode;
        public AlertConfig.Builder alertConfig;

        public Builder(Activity activity, String[] permissions, int requestCode) {
            this.activity = activity;
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        public PermissionRequest build() {
            PermissionRequest request = new PermissionRequest();
            request.builder = this;
            return request;
        }
    }
}
