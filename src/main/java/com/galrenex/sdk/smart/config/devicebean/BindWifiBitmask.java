/*
 * A mutable, serializable bean with the same five string values as BindWifi plus one integer
 * capability mask, all reached through plain getters and setters with no validation. The strings
 * read as null and the mask reads as 0 until they are set.
 */
package com.galrenex.sdk.smart.config.devicebean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class BindWifiBitmask implements Serializable, QuecBaseModel {
    private String authCode;
    /**
     * Because this is a primitive, it stays 0 when never set, so a reader cannot tell an unset
     * mask from one with every bit clear.
     */
    private int capabilitiesBitmask;
    private String deviceName;
    private String dk;
    private String fid;
    private String pk;

    public String getAuthCode() {
        return authCode;
    }

    public int getCapabilitiesBitmask() {
        return capabilitiesBitmask;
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

    public void setCapabilitiesBitmask(int capabilities_bitmask) {
        this.capabilitiesBitmask = capabilities_bitmask;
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
