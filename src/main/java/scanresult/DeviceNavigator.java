/*
 * Opens scan and device-search screens through RouteManager and parks one handler for the scan
 * screen to collect. All three scan openers overwrite the same pendingHandler. createScanHandler
 * hands it out once and clears it, so the screen that opens gets the handler of the most recent
 * call.
 */
package scanresult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.router.RouteManager;

/**
 * Opens the scan screen for a caller that wants the scanned text back (the RN router's scan
 * request). The handler waits here until the scan screen takes it.
 */
public class DeviceNavigator {

    /**
     * Made eagerly when the class loads, so getInstance needs no lock.
     */
    private static final DeviceNavigator INSTANCE = new DeviceNavigator();

    /**
     * Only one handler waits at a time. A second open before the screen collects replaces the
     * first, and a null handler replaces it with nothing.
     */
    private ScanResultHandler pendingHandler;

    public static DeviceNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the "quec_scan_code_activity" route with bundle; the screen's results go to handler.
     */
    public void openScanPage(Activity activity, Bundle bundle, ScanResultHandler handler) {
        pendingHandler = handler;
        RouteManager.getInstance().navigate(activity, "quec_scan_code_activity", bundle);
    }

    /**
     * Opens the scan screen to add a device ("quec_scan_code_activity"); with no handler the
     * screen takes a scanned device code into the add-device flow itself.
     */
    public void openAddDevice(Context context, Bundle bundle, ScanResultHandler handler) {
        pendingHandler = handler;
        RouteManager.getInstance().navigate(context, "quec_scan_code_activity", bundle);
    }

    /**
     * The handler of the last openScanPage, handed over once; null when the scan screen was opened
     * to add a device.
     */
    public ScanResultHandler createScanHandler() {
        ScanResultHandler handler = pendingHandler;
        // Clearing makes a second call return null, so a later scan screen does not reuse the
        // handler.
        pendingHandler = null;
        return handler;
    }

    /**
     * Opens the scan screen ("quec_scan_code_activity") from any context: a scanned device, share or
     * Matter code goes on to the add flows, or to handler when one is given.
     */
    public void openScanner(Context context, Bundle bundle, ScanResultHandler handler) {
        pendingHandler = handler;
        // Only this opener replaces a null bundle with an empty one; the other two pass it through
        // as given.
        RouteManager.getInstance().navigate(context, "quec_scan_code_activity", bundle == null ? new Bundle() : bundle);
    }

    /**
     * Opens the automatic device search ("quec_smart_configACTIVITY_SEARCH"), the add flow for a
     * product whose network way the manual list does not pair itself.
     */
    public void navigate(Context context) {
        // No handler is involved here, and pendingHandler is left as it was.
        RouteManager.getInstance().navigate(context, "quec_smart_configACTIVITY_SEARCH", new Bundle());
    }
}
