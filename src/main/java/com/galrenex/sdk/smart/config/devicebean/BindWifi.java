/*
 * A mutable, serializable bean holding five string values, each with its own plain getter and
 * setter. Nothing is validated or derived, so a value reads as null until its setter runs, and
 * each setter stores null or empty text as given.
 */
package com.galrenex.sdk.smart.config.devicebean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class BindWifi implements Serializable, QuecBaseModel {
    private String authCode;
    private String deviceName;
    private String dk;
    private String fid;
    private String pk;

    public String getAuthCode() {
        return authCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDk() {
        return dk;
    }

    public String getFid() {
        return fid;
    }

    public String getPk() {
        return pk;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
