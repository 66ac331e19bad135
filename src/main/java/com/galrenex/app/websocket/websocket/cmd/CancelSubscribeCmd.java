/*
 * Serializable cancel-subscription command that identifies one device by product key plus device
 * key, exposed through plain getters and setters.
 */
package com.galrenex.app.websocket.websocket.cmd;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 取消订阅命令
 */
public class CancelSubscribeCmd implements Serializable, QuecBaseModel {
    /**
     * Both keys start null and are never checked, so callers must set them.
     */
    private String productKey;
    private String deviceKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
