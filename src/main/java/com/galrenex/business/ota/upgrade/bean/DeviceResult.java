/*
 * Describes one device's result in the fail and success lists of UpgradeDeviceResult: a numeric
 * code, a message, a plan id, and the device and product keys. Its plain fields have getters and
 * setters with no checks, so unset strings read as null and unset numbers read as 0.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceResult implements QuecBaseModel {
    private int code;
    private String deviceKey;
    private String msg;
    /**
     * This is a primitive long, so an unset plan id reads as 0, while WaitUpgradeDevice keeps
     * planId as a Long that can be null.
     */
    private long planId;
    private String productKey;

    public int getCode() {
        return code;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getMsg() {
        return msg;
    }

    public long getPlanId() {
        return planId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
