/*
 * Carries an integer code and a msg string, together with the deviceKey and productKey they
 * concern, all through plain getters and setters.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MessageBean implements QuecBaseModel {
    /**
     * code defaults to 0 and the strings default to null, so a freshly built bean cannot be told
     * apart from one explicitly set to those values.
     */
    private int code;
    private String deviceKey;
    private String msg;

    private String productKey;

    public int getCode() {
        return code;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getMsg() {
        return msg;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
