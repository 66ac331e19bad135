/*
 * Describes one device inside a group. It includes identity keys, name, logo, room, online status
 * and low-power details, plus a code and message used for per-device results of group operations.
 * Primitive fields default to zero or false and strings to null until set. It is Serializable, and
 * plain getters and setters hold its state.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecGroupDeviceBean implements QuecBaseModel, Serializable {

    private String deviceKey;
    private String productKey;
    private String deviceName;
    private String logoImage;
    /**
     * Per-device message paired with code in group operation replies.
     */
    private String msg;
    /**
     * Zero until set.
     */
    private int code;
    private String frid;
    private String roomName;
    private int onlineStatus;
    /**
     * Primitive, so false when never set.
     */
    private boolean lowPowerProduct;
    private String lowPowerCache;
    private long lowPowerAlive;
    /**
     * A long timestamp; stays 0 until set.
     */
    private long lastOfflineTimeTs;
    /**
     * QuecGroupDeviceCheckBean.transform does not copy this field, so converted copies keep false.
     */
    private boolean lowPowerStatus;

    public int getCode() {
        return code;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFrid() {
        return frid;
    }

    public long getLastOfflineTimeTs() {
        return lastOfflineTimeTs;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public long getLowPowerAlive() {
        return lowPowerAlive;
    }

    public String getLowPowerCache() {
        return lowPowerCache;
    }

    public String getMsg() {
        return msg;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isLowPowerProduct() {
        return lowPowerProduct;
    }

    public boolean isLowPowerStatus() {
        return lowPowerStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public void setLastOfflineTimeTs(long lastOfflineTimeTs) {
        this.lastOfflineTimeTs = lastOfflineTimeTs;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setLowPowerAlive(long lowPowerAlive) {
        this.lowPowerAlive = lowPowerAlive;
    }

    public void setLowPowerCache(String lowPowerCache) {
        this.lowPowerCache = lowPowerCache;
    }

    public void setLowPowerProduct(boolean lowPowerProduct) {
        this.lowPowerProduct = lowPowerProduct;
    }

    public void setLowPowerStatus(boolean lowPowerStatus) {
        this.lowPowerStatus = lowPowerStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
