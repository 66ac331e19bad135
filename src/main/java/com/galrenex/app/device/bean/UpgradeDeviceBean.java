/*
 * Holds a deviceKey, a productKey and a long planId. The class is marked @Deprecated, so code that
 * uses it gets compiler deprecation warnings, and planId reads 0 until setPlanId is called.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 描述 升级计划添加设备实体
 */
@Deprecated
public class UpgradeDeviceBean implements QuecBaseModel, Serializable {
    private String deviceKey;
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
