/*
 * Describes one device action that failed in a scene run: the device's product and device keys,
 * its display name, its logo image and a reason text.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecFailActionModel implements QuecBaseModel, Serializable {
    /**
     * The fields are package-private Strings with no defaults, so unset ones return null, and
     * classes in this package can also read them directly without the getters.
     */
    String deviceKey;
    String deviceName;
    String imageLogo;
    String productKey;
    /**
     * reason is free text, stored exactly as it is given.
     */
    String reason;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImageLogo() {
        return imageLogo;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getReason() {
        return reason;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImageLogo(String imageLogo) {
        this.imageLogo = imageLogo;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
