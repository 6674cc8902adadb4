/*
 * Builds the alert shown before a permission request; only the title is set, from a string
 * resource, so the message stays null.
 */
package ui;

import android.app.Activity;
import alert.AlertConfig;
import music.disc.dj.mixer.music.mixer.R;

public class PermissionDialogs {
    public static AlertConfig.Builder createRationale(Activity activity) {
        AlertConfig.Builder builder = new AlertConfig.Builder();
        builder.title = activity.getString(R.string.permission_title);
        return builder;
    }
}
