/*
 * Carries one device's upgrade plan entry: product and device keys, plan id, an operation type
 * code, and an appointed window given as start and end values. It is a plain bean, and nothing
 * checks that the start comes before the end.
 */
package com.galrenex.sdk.ota.upgrade.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class UpgradePlan implements Serializable, QuecBaseModel {
    /**
     * Both appoint times are raw longs with no unit defined in this class, and they read 0 until
     * set.
     */
    private long appointEndTime;
    private long appointStartTime;
    private String deviceKey;

    /**
     * operType is an int code with no constants defined here; 0 is also its unset value.
     */
    private int operType;

    private long planId;

    private String productKey;


    public long getAppointEndTime() {
        return appointEndTime;
    }

    public long getAppointStartTime() {
        return appointStartTime;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public int getOperType() {
        return operType;
    }

    public long getPlanId() {
        return planId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setAppointEndTime(long appointEndTime) {
        this.appointEndTime = appointEndTime;
    }

    public void setAppointStartTime(long appointStartTime) {
        this.appointStartTime = appointStartTime;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
