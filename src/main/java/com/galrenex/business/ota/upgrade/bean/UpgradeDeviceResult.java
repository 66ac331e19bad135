/*
 * Groups DeviceResult entries into a fail list and a success list. Both lists are null until set,
 * and nothing here checks that a result appears in only one of them.
 */
package com.galrenex.business.ota.upgrade.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class UpgradeDeviceResult implements QuecBaseModel {

    private List<DeviceResult> failList;
    private List<DeviceResult> successList;

    public List<DeviceResult> getFailList() {
        return failList;
    }

    public List<DeviceResult> getSuccessList() {
        return successList;
    }

    public void setFailList(List<DeviceResult> failList) {
        this.failList = failList;
    }

    public void setSuccessList(List<DeviceResult> successList) {
        this.successList = successList;
    }

}
