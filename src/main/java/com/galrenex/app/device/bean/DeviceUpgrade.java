/*
 * Holds a fid string and a list of AddDeviceParam entries. The list is stored and returned by
 * reference without copying, so edits made through getDeviceList change this bean. The list is
 * null, not empty, until setDeviceList is called.
 */
package com.galrenex.app.device.bean;

import com.galrenex.app.device.param.AddDeviceParam;
import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class DeviceUpgrade implements Serializable, QuecBaseModel {

    /**
     * deviceList : [{"deviceKey":"string","productKey":"string"}]
     * fid : string
     */

    private List<AddDeviceParam> deviceList;
    private String fid;

    public List<AddDeviceParam> getDeviceList() {
        return deviceList;
    }

    public String getFid() {
        return fid;
    }

    public void setDeviceList(List<AddDeviceParam> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
