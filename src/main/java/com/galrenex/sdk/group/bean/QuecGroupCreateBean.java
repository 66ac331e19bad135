/*
 * Carries the input for creating a group: family and room ids, group name, common-use flag and the
 * devices to add, each given by device key and product key.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class QuecGroupCreateBean implements QuecBaseModel {

    private String fid;
    private String frid;
    private String groupDeviceName;
    /**
     * Defaults to false if never set.
     */
    private boolean isCommonUsed;
    /**
     * Null until set; elements hold only a device key and a product key.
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

    public void setGroupDeviceName(String groupDeviceName) {
        this.groupDeviceName = groupDeviceName;
    }
}
