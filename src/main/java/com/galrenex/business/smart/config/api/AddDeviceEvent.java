/*
 * Event carrying a device's product key and device key as a DevicePanelResult; the no-argument
 * constructor leaves both null.
 */
package com.galrenex.business.smart.config.api;

import event.DevicePanelResult;

public class AddDeviceEvent implements DevicePanelResult {
    public String productKey;
    public String deviceKey;

    public AddDeviceEvent() {
    }

    public AddDeviceEvent(String productKey, String deviceKey) {
        this.productKey = productKey;
        this.deviceKey = deviceKey;
    }
}
