/*
 * Static helpers for the React Native map component: converting dp to pixels, resolving drawable
 * ids and manifest meta-data by name, checking whether a package is installed, and sending events
 * either to all JS listeners or to one native view's component.
 */
package geotrack;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Helpers of the RN map component: units, resources, installed apps and events to JS.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25, plus 0.5 is 26.75, and the cast gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A drawable of the app by name (as JS passes icon names); 0 when there is none.
     */
    public static int getDrawableResId(Context context, String name) {
        // A null or empty name returns 0 without asking Resources, which also returns 0 for
        // unknown names.
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A meta-data string of the application in the manifest; null when absent.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data or no entry for the key; getString also
            // gives null for a value that is not a string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags of 0 ask for no extra details; only whether the package manager finds the
            // package matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A device event to JS (NativeEventEmitter listeners).
     */
    public static void sendEvent(ReactContext reactContext, String eventName, Object params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * An event of one native view to its JS component.
     */
    public static void emitViewEvent(ReactContext reactContext, View view, String eventName, WritableMap params) {
        // Events are addressed by the view's id, so the view must already carry the id React
        // assigned to it.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, params);
    }
}
