/*
 * Extends a BLE scan result with a flag for whether a BLE connection exists, which is false until
 * set.
 */
package com.galrenex.sdk.iot.channel.kit.chanel.bean;

import com.galrenex.app.blesdk.ble.ScanDevice;

public class MultiScanDevice extends ScanDevice {
    private boolean bleConnect;

    public boolean isBleConnect() {
        return bleConnect;
    }

    public void setBleConnect(boolean bleConnect) {
        this.bleConnect = bleConnect;
    }
}
