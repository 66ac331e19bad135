/*
 * Holds one device's pk, dk, type, name, image, share code, fid, old and new frid, and a
 * common-used flag as a serializable model. Each field has a plain getter and setter with no
 * checks.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceInfo implements Serializable, QuecBaseModel {

    //设备pk
    private String pk;
    //设备dk
    private String dk;
    //设备类型
    private int type;
    //设备名称
    private String deviceName;
    //设备图片
    private String deviceImage;
    //设备分享码
    private String shareCode;
    //原房间ID
    private String oldFrid;
    //新房间ID
    private String newFrid;
    //家庭ID
    private String fid;
    //判断是否常用
    private boolean isCommonUsed;

    public String getDeviceImage() {
        return deviceImage;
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

    public String getNewFrid() {
        return newFrid;
    }

    public String getOldFrid() {
        return oldFrid;
    }

    public String getPk() {
        return pk;
    }

    public String getShareCode() {
        return shareCode;
    }

    /**
     * Returns 0 if setType was never called, since that is the int default.
     */
    public int getType() {
        return type;
    }

    /**
     * Follows boolean bean naming, so bean-style introspection sees this property as commonUsed,
     * not isCommonUsed.
     */
    public boolean isCommonUsed() {
        return isCommonUsed;
    }

    /**
     * The field is assigned without this. because the parameter name commonUsed differs from the
     * field name isCommonUsed.
     */
    public void setCommonUsed(boolean commonUsed) {
        isCommonUsed = commonUsed;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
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

    /**
     * oldFrid and newFrid are stored independently, and nothing here ties them to fid or requires
     * them to differ.
     */
    public void setNewFrid(String newFrid) {
        this.newFrid = newFrid;
    }

    public void setOldFrid(String oldFrid) {
        this.oldFrid = oldFrid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setType(int type) {
        this.type = type;
    }

}
