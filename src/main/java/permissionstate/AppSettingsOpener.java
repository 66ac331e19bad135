/*
 * Opens the system app-details screen for this package, and also supplies the default tag string
 * for deprecated pairing beans.
 */
package permissionstate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant a denied permission.
 */
public class AppSettingsOpener {
    public static void open(Activity activity) {
        // A package: URI built from this app's own package name selects its settings page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The tag a new (deprecated) pairing DeviceBean starts with: none until the pairing sets one.
     */
    public static String defaultTag() {
        return "";
    }
}
