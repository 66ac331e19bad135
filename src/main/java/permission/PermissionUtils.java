package permission;

import android.content.Context;
import android.content.pm.PackageManager;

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

    public static PermissionRequester createRequester(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }
}
