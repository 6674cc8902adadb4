/*
 * Runs an action that needs read access to audio, asking for the permission first when it is
 * missing. The action waits in a static slot until onResult sees this gate's request code. It runs
 * only if the first result is granted, and the slot is cleared either way.
 */
package ui;

import static android.Manifest.permission.*;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import permission.PermissionHelper;

public class PermissionGate {
    public static Runnable pending;

    public static void runWithPermission(Activity activity, Runnable action) {
        // Android 13 and later use READ_MEDIA_AUDIO for reading audio; older versions use
        // READ_EXTERNAL_STORAGE.
        String[] permissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_AUDIO : READ_EXTERNAL_STORAGE};
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            action.run();
        } else {
            // Only one action can wait, so a second request before the answer replaces the first.
            pending = action;
            ActivityCompat.requestPermissions(activity, permissions, 12307);
        }
    }

    public static boolean onResult(int requestCode, int[] grantResults) {
        if (requestCode != 12307) {
            return false;
        }
        // An empty result, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pending != null) {
            pending.run();
        }
        pending = null;
        return true;
    }
}
