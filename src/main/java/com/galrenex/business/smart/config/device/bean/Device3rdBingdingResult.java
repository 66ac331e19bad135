/*
 * Extends DeviceBingdingResult with two string fields, so one object carries the binding mode,
 * product name and product logo plus deviceKey and productKey.
 */
package com.galrenex.business.smart.config.device.bean;

public class Device3rdBingdingResult extends DeviceBingdingResult {
    private String deviceKey;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
