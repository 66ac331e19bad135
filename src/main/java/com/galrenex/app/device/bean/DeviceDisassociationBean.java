/*
 * Holds a fid string with one deviceKey and productKey pair, the flat single-device counterpart of
 * the entries in DeviceAssociationBean. Each field is null until its setter runs, and nothing
 * checks that all three are present.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 描述 设备绑定参数（设备接触绑定)
 */
public class DeviceDisassociationBean implements QuecBaseModel, Serializable {

    /**
     * fid : string
     * deviceKey : string
     * productKey : string
     */

    private String fid;
    private String deviceKey;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getFid() {
        return fid;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
