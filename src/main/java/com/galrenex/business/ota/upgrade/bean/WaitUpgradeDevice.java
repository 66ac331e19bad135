/*
 * Holds the state of one device that is waiting for or going through an upgrade: display data
 * (icon, name, description), device and product keys, a plan id, numeric device and
 * user-confirmation statuses, a version string, a progress value and two flags. Every field is a
 * plain value with a getter and setter and no checks, so any ranges for the status codes or for
 * progress depend on the code that sets them.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class WaitUpgradeDevice implements QuecBaseModel {

    private String productIcon;

    private String deviceName;

    private String desc;

    private String deviceKey;

    private boolean isFailed;

    /**
     * Named in the negative, so isNotFirstLoad() returns the default false until
     * setNotFirstLoad(true) is called.
     */
    private boolean isNotFirstLoad;
    private String productKey;
    /**
     * This is a boxed Long, so an unset plan id is null here, while DeviceResult stores planId as
     * a long that defaults to 0. Copying a value from here into a long must handle null first, or
     * unboxing throws.
     */
    private Long planId;

    /**
     * Both status fields are ints that read 0 when never set, so 0 cannot be told apart from an
     * unset status.
     */
    private int deviceStatus;

    private int userConfirmStatus;

    private String version;

    /**
     * 升级进度
     */
    private float progress;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public float getProgress() {
        return progress;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public boolean isNotFirstLoad() {
        return isNotFirstLoad;
    }

    public void setNotFirstLoad(boolean notFirstLoad) {
        isNotFirstLoad = notFirstLoad;
    }

    public int getUserConfirmStatus() {
        return userConfirmStatus;
    }

    public void setUserConfirmStatus(int userConfirmStatus) {
        this.userConfirmStatus = userConfirmStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
