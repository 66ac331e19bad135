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

    private static final DeviceNavigator INSTANCE = new DeviceNavigator();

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
        pendingHandler = null;
        return handler;
    }
}
