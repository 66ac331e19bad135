/*
 * Carries the input for editing an existing group. It holds the same fields as the create request
 * plus the group id that names which group to change.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class QuecGroupEditBean implements QuecBaseModel {
    private String fid;
    private String frid;
    /**
     * Identifies the group being edited; the create request has no such field.
     */
    private String gdid;
    private String groupDeviceName;
    /**
     * Primitive, so false when never set.
     */
    private boolean isCommonUsed;
    /**
     * Reuses the create request's device entries of device key and product key; null until set.
     */
    private List<QuecGroupCreateDeviceBean> deviceList;

    public List<QuecGroupCreateDeviceBean> getDeviceList() {
        return deviceList;
    }

    public String getFid() {
        return fid;
    }

    public String getFrid() {
        return frid;
    }

    public String getGdid() {
        return gdid;
    }

    public String getGroupDeviceName() {
        return groupDeviceName;
    }

    public boolean isCommonUsed() {
        return isCommonUsed;
    }

    public void setCommonUsed(boolean commonUsed) {
        isCommonUsed = commonUsed;
    }

    public void setDeviceList(List<QuecGroupCreateDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setGroupDeviceName(String groupDeviceName) {
        this.groupDeviceName = groupDeviceName;
    }
}
