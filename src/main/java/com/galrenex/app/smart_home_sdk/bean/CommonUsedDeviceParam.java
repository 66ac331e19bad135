/*
 * Pairs a fid with a list of CommonDevice entries as a serializable model.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class CommonUsedDeviceParam implements Serializable, QuecBaseModel {

    //家庭ID
    private String fid;
    //常用设备集合
    private List<CommonDevice> deviceList;

    public List<CommonDevice> getDeviceList() {
        return deviceList;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getDeviceList;
     * null is stored as given.
     */
    public void setDeviceList(List<CommonDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
