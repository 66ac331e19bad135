/*
 * Each found device arrives through onDeviceFound, and a failed scan arrives through onScanFailed
 * with its cause.
 */
package app.ble;

import com.galrenex.app.blesdk.ble.ScanDevice;

/**
 * Scan results of BleMultiConnectionManager, one call per advertisement.
 */
public interface BleScanListener {
    void onDeviceFound(ScanDevice device);

    void onScanFailed(Throwable throwable);
}
