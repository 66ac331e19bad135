/*
 * Gates info and debug output behind a static switch that starts off, so nothing reaches
 * DebugLogger until enableDebug is called; nothing here turns it back off.
 */
package androidnetworking;

import com.meizu.cloud.pushinternal.DebugLogger;

public class NetworkLogger {

    private static boolean debugEnabled = false;
    private static String tag = "AndroidNetworking";

    public static void enableDebug() {
        NetworkLogger.debugEnabled = true;
    }

    public static void info(String message) {
        if (debugEnabled) {
            DebugLogger.i(tag, message);
        }
    }

    public static void debug(String message) {
        if (debugEnabled) {
            DebugLogger.d(tag, message);
        }
    }
}
