/*
 * Holds a snapshot of a device's OTA upgrade state: product and device keys, plan id, numeric
 * status codes with matching description texts, progress, a finish-tips code, a component version
 * list and the OtaUpgradeModel it relates to. It is a plain getter and setter bean with no
 * defaults beyond Java's own, so unset ints read 0, the float reads 0.0 and references read null.
 */
package com.galrenex.sdk.ota.upgrade.model;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;

import java.io.Serializable;
import java.util.List;

public class OtaUpgradeStatusModel implements QuecBaseModel, Serializable {
    /**
     * The setter keeps the caller's list as it is, and the getter returns that same list, so
     * changes made through either reference show up in the other.
     */
    private List<QuecOtaInfo.ComVer> comVerList;

    private String deviceKey;

    /**
     * deviceStatus and deviceStatusDesc are set separately; nothing in this class keeps the code
     * and its text in step.
     */
    private int deviceStatus;
    private String deviceStatusDesc;

    /**
     * model carries its own pk, dk and planId, which this class does not keep in step with
     * productKey, deviceKey and planId.
     */
    private OtaUpgradeModel model;

    private long planId;

    private String productKey;
    private int upgradeFinishTips;
    /**
     * No range is enforced on upgradeProgress; whatever the setter receives is stored.
     */
    private float upgradeProgress;
    /**
     * This code is paired with userConfirmStatusDesc, which is also set on its own.
     */
    private int userConfirmStatus;
    private String userConfirmStatusDesc;

    public List<QuecOtaInfo.ComVer> getComVerList() {
        return comVerList;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceStatusDesc() {
        return deviceStatusDesc;
    }

    public OtaUpgradeModel getModel() {
        return model;
    }

    public long getPlanId() {
        return planId;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getUpgradeFinishTips() {
        return upgradeFinishTips;
    }

    public float getUpgradeProgress() {
        return upgradeProgress;
    }

    public int getUserConfirmStatus() {
        return userConfirmStatus;
    }

    public String getUserConfirmStatusDesc() {
        return userConfirmStatusDesc;
    }

    public void setComVerList(List<QuecOtaInfo.ComVer> comVerList) {
        this.comVerList = comVerList;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceStatusDesc(String deviceStatusDesc) {
        this.deviceStatusDesc = deviceStatusDesc;
    }

    public void setModel(OtaUpgradeModel model) {
        this.model = model;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setUpgradeFinishTips(int upgradeFinishTips) {
        this.upgradeFinishTips = upgradeFinishTips;
    }

    public void setUpgradeProgress(float upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
    }

    public void setUserConfirmStatus(int userConfirmStatus) {
        this.userConfirmStatus = userConfirmStatus;
    }

    public void setUserConfirmStatusDesc(String userConfirmStatusDesc) {
        this.userConfirmStatusDesc = userConfirmStatusDesc;
    }
}
