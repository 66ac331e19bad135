/*
 * Describes one device entry for the success list of EditDeviceResult: deviceName, dk, pk, fid,
 * share, old and new Frid strings, and an isCommonUsed flag.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class SuccessDevice implements QuecBaseModel {
    private String deviceName;
    private String dk;
    /**
     * newFrid and oldFrid are independent strings, and nothing here ties them together or checks
     * that they differ.
     */
    private String newFrid;

    private String oldFrid;

    private String pk;


    private String fid;


    private boolean isCommonUsed;

    /**
     * share is kept as a String, not a boolean, the same type as in FailureDevice.
     */
    private String share;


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

    public String getShare() {
        return share;
    }

    /**
     * isCommonUsed() and setCommonUsed follow the boolean JavaBeans pattern, so the property is
     * named commonUsed, while FailureDevice exposes getIsCommonUsed; code that copies this flag
     * between the two classes must call each class's own accessors.
     */
    public boolean isCommonUsed() {
        return isCommonUsed;
    }

    public void setCommonUsed(boolean commonUsed) {
        isCommonUsed = commonUsed;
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

    public void setNewFrid(String newFrid) {
        this.newFrid = newFrid;
    }

    public void setOldFrid(String oldFrid) {
        this.oldFrid = oldFrid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
