/*
 * Row data for the add-device popup of the auto-upgrade list: the device's product and device
 * keys, its name, two image fields and a selection flag. The strings stay null until set, and
 * check starts false, so a new row is unchecked.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * A device that may be added to the auto-upgrade list (the add-device popup's rows): its keys,
 * name and icons as the device list gives them, and whether the user has checked it.
 */
public class AutoUpgradeModel implements QuecBaseModel {

    private String productKey;
    private String deviceKey;
    private String deviceName;
    private String logoImage;
    private String productIcon;
    /**
     * Whether the row is selected in the popup.
     */
    private boolean check;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
