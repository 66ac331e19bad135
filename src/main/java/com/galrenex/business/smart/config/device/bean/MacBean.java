/*
 * Pairs a mac string with an isConnected flag; the flag defaults to false, and because the
 * accessors are isConnected() and setConnected, bean mapping names the property connected.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MacBean implements QuecBaseModel {
    private String mac;
    private boolean isConnected;

    public String getMac() {
        return mac;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
