/*
 * Checks and requests the RECORD_AUDIO runtime permission. requestPermissions reports the current
 * state and, when the permission is missing, starts the system request with request code 5, so a
 * false return means "asked", not "denied".
 */
package app.audio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO

    };

    public static boolean hasPermissions(Activity activity) {
        boolean result = true;
        // Below API 23 permissions are granted at install time, so the result stays true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < requiredPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean requestPermissions(Activity activity) {
        boolean result = hasPermissions(activity);
        if (!result) {
            ActivityCompat.requestPermissions(activity, requiredPermissions, 5);
        }
        return result;
    }
}
