/*
 * Checks and requests runtime permissions. hasPermissions is true only when each listed permission
 * is granted, which includes an empty array. request first shows the request's alert and asks the
 * system only when OK is pressed; the answer arrives in the activity's onRequestPermissionsResult.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(PermissionRequest request) {
        request.alertConfig.show(request.activity, (dialog, which) -> ActivityCompat.requestPermissions(request.activity, request.permissions, request.requestCode));
    }
}
