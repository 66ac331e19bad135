/*
 * Holds a deviceKey and productKey pair plus an enableOfflineReminder setting. The setting is a
 * String rather than a boolean, so any text is accepted, and an unset value is null, which differs
 * from any explicit value a caller chooses.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class OfflineReminder implements Serializable, QuecBaseModel {
    private String deviceKey;
    private String enableOfflineReminder;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getEnableOfflineReminder() {
        return enableOfflineReminder;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setEnableOfflineReminder(String enableOfflineReminder) {
        this.enableOfflineReminder = enableOfflineReminder;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
