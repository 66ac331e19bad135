/*
 * Holds a deviceKey, a productKey, a long planId, an int operType and a pair of long appointment
 * times. All are plain values with getters and setters and no logic.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

@Deprecated
public class UpgradePlan implements Serializable, QuecBaseModel {
    /**
     * appointStartTime and appointEndTime are independent longs that default to 0. Nothing here
     * checks that the end follows the start or fixes their unit.
     */
    private long appointEndTime;
    private long appointStartTime;
    private String deviceKey;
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
