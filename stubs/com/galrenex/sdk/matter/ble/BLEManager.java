// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): its BLE side, which looks for the advert of a commissionable Matter device by the discriminator it carries
// and opens a link to that device. No Matter device advertises on this host: a scan ends at its time limit having
// found none, and there is no device to link to.
package com.galrenex.sdk.matter.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BLEManager {
    /** CHIP_ERROR_TIMEOUT. */
    public static final int ERROR_TIMEOUT = 0x32;
    /** CHIP_ERROR_NOT_FOUND. */
    public static final int ERROR_NOT_FOUND = 0x4A;

    public interface ScanListener {
        void onDeviceFound(BLEScanDevice device);

        void onScanFailed(int errorCode);
    }

    public interface ConnectListener {
        /** The link is open: the GATT connection and the controller's id for it. */
        void onConnected(BluetoothGatt gatt, int connId);

        void onConnectFailed(int errorCode);
    }

    private static Handler handler;
    private static Runnable scanEnd;

    private BLEManager() {
    }

    /** Scans for timeoutMs for the advert of the device with this discriminator. */
    public static synchronized void scan(Context context, int discriminator, long timeoutMs, ScanListener listener) {
        stopScan();
        handler = new Handler(Looper.getMainLooper());
        scanEnd = () -> listener.onScanFailed(ERROR_TIMEOUT);
        handler.postDelayed(scanEnd, timeoutMs);
    }

    public static synchronized void stopScan() {
        if (scanEnd != null) {
            handler.removeCallbacks(scanEnd);
            scanEnd = null;
        }
    }

    /** Opens a link to the device with this discriminator that a scan found. */
    public static void connect(Context context, int discriminator, ConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnectFailed(ERROR_NOT_FOUND));
    }
}
