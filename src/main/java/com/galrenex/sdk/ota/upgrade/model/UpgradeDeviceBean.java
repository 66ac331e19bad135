/*
 * Identifies one device within an upgrade plan by product key, device key and plan id, as a plain
 * Serializable bean.
 */
package com.galrenex.sdk.ota.upgrade.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class UpgradeDeviceBean implements QuecBaseModel, Serializable {
    private String deviceKey;
    /**
     * Because planId is a primitive long, an unset plan cannot be told apart from a plan id of 0.
     */
    private long planId;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public long getPlanId() {
        return planId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
