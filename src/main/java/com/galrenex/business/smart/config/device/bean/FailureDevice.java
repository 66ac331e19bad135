/*
 * Describes one device entry for the failure list of EditDeviceResult, with the same fields as
 * SuccessDevice plus a msg string.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class FailureDevice implements QuecBaseModel {
    private String deviceName;
    private String dk;
    /**
     * newFrid and oldFrid are stored as separate strings, and no check requires them to differ.
     */
    private String newFrid;
    private String oldFrid;

    private String pk;


    private String fid;


    /**
     * The accessors are getIsCommonUsed and setIsCommonUsed, so JavaBeans-style mapping sees a
     * property named isCommonUsed, whereas the isCommonUsed() and setCommonUsed accessors in
     * SuccessDevice map to commonUsed.
     */
    private boolean isCommonUsed;

    private String share;


    /**
     * msg is the one field that SuccessDevice lacks; it stays null unless setMsg is called.
     */
    private String msg;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDk() {
        return dk;
    }

    public String getFid() {
        return fid;
    }

    public boolean getIsCommonUsed() {
        return isCommonUsed;
    }

    public String getMsg() {
        return msg;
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

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setIsCommonUsed(boolean isCommonUsed) {
        this.isCommonUsed = isCommonUsed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
