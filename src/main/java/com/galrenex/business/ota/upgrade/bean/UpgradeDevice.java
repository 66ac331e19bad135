/*
 * Describes one device in an upgrade list: its display name, product icon, the dk and pk values,
 * an enabled time kept both as a string and as a nullable Long, and a selection flag. Every field
 * is read and written only through its getter and setter, with no validation.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class UpgradeDevice implements QuecBaseModel {

    private String deviceName;
    private String enabledTime;
    /**
     * This is a boxed Long, so it is null until set, and unboxing it into a long while null throws
     * NullPointerException.
     */
    private Long enabledTimeTs;
    private String dk;
    private String productIcon;
    private String pk;

    /**
     * Starts false, and setSelected assigns it without this because the parameter name differs
     * from the field name.
     */
    private boolean isSelected;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDk() {
        return dk;
    }

    public String getEnabledTime() {
        return enabledTime;
    }

    public Long getEnabledTimeTs() {
        return enabledTimeTs;
    }

    public String getPk() {
        return pk;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setEnabledTime(String enabledTime) {
        this.enabledTime = enabledTime;
    }

    public void setEnabledTimeTs(Long enabledTimeTs) {
        this.enabledTimeTs = enabledTimeTs;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
