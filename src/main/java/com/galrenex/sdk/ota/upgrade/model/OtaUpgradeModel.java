/*
 * Describes one OTA upgrade request for a device, identified by pk, dk and planId, together with a
 * manual flag and a monitor mode. The three constructors chain into the five-argument one, and
 * every field is assigned through its setter. Being Serializable, a whole instance can be written
 * to a stream. OtaUpgradeStatusModel holds one of these alongside the reported progress.
 */
package com.galrenex.sdk.ota.upgrade.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class OtaUpgradeModel implements QuecBaseModel, Serializable {

    private String pk;
    private String dk;
    private long planId;

    /**
     * No constructor sets deviceStatus, so it stays 0 until setDeviceStatus is called.
     */
    private int deviceStatus;

    /**
     * 是否采用手动升级的方式，true为手动升级。
     */
    private boolean manual;

    /**
     * 监听模式，可选值见下方常量
     */
    private int monitorMode;

    /**
     * 默认监听模式
     */
    public static final int DEFAULT_MONITOR_MODE = -1;
    /**
     * 标识持续循环监听
     */
    public static final int LOOP_MONITOR_MODE = 0;
    /**
     * 标识仅监听一次
     */
    public static final int FIRST_MONITOR_MODE = 1;


    /**
     * For example, new OtaUpgradeModel("p", "d", 5) yields manual false and monitorMode
     * DEFAULT_MONITOR_MODE, which is -1.
     */
    public OtaUpgradeModel(String pk, String dk, long planId) {
        this(pk, dk, planId, false);
    }

    public OtaUpgradeModel(String pk, String dk, long planId, boolean manual) {
        this(pk, dk, planId, manual, DEFAULT_MONITOR_MODE);
    }

    /**
     * Values are stored as given: monitorMode is not checked against the three constants, and null
     * keys are accepted.
     */
    public OtaUpgradeModel(String pk, String dk, long planId, boolean manual, int monitorMode) {
        setPk(pk);
        setDk(dk);
        setPlanId(planId);
        setManual(manual);
        setMonitorMode(monitorMode);
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDk() {
        return dk;
    }

    public int getMonitorMode() {
        return monitorMode;
    }

    public String getPk() {
        return pk;
    }

    public long getPlanId() {
        return planId;
    }

    public boolean isManual() {
        return manual;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setMonitorMode(int monitorMode) {
        this.monitorMode = monitorMode;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    @Override
    public String toString() {
        // Unset String fields print as null.
        return "OtaUpgradeModel{pk='" + pk + "', dk='" + dk + "', planId=" + planId + ", deviceStatus=" + deviceStatus
                + ", manual=" + manual + ", monitorMode=" + monitorMode + "}";
    }
}
