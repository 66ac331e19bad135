/*
 * Immutable event carrying the product key and device key of the newly added device; both are
 * fixed at construction and only read afterwards.
 */
package com.galrenex.business.smart.config.api;

/**
 * Posted (sticky) after a single device is added, so that the home device list opens its panel.
 */
public class OpenPanelEvent {
    private final String productKey;
    private final String deviceKey;

    public OpenPanelEvent(String productKey, String deviceKey) {
        this.productKey = productKey;
        this.deviceKey = deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
