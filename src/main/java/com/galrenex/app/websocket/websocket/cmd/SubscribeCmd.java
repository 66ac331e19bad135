/*
 * Serializable subscription command naming one device by product key and device key, plus the
 * message types to receive, all held as plain settable fields.
 */
package com.galrenex.app.websocket.websocket.cmd;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅命令
 */
public class SubscribeCmd implements Serializable, QuecBaseModel {
    private String deviceKey;
    /**
     * The list is stored and returned as the same reference, so later changes by the caller show
     * through here.
     */
    private List<String> messageType;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public List<String> getMessageType() {
        return messageType;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setMessageType(List<String> messageType) {
        this.messageType = messageType;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
