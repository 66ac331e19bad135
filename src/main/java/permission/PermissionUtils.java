package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Static helpers for permission checks and for creating a PermissionRequester.
 */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED, so a denied permission gives false.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    // Permissions asked for through a PermissionRequester in this run of the app
    static final java.util.Set<String> REQUESTED = new java.util.HashSet<>();

    /** Denied with "don't ask again": asked before, still not granted and no rationale to show. */
    public static boolean isPermanentlyDenied(FragmentActivity activity, String permission) {
        return REQUESTED.contains(permission) && !hasPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static PermissionRequester createRequester(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }
}
