/*
 * Splits the result of a device batch operation into failed and successful DeviceListItem lists.
 * Both lists are null until set, and toString then prints null for them.
 */
package com.galrenex.business.family.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class OperateDeviceListRespModel implements Serializable, QuecBaseModel {

    private List<DeviceListItem> failureList;
    private List<DeviceListItem> successList;
    public List<DeviceListItem> getFailureList() {
        return failureList;
    }

    public List<DeviceListItem> getSuccessList() {
        return successList;
    }
    public void setFailureList(List<DeviceListItem> failureList) {
        this.failureList = failureList;
    }

    public void setSuccessList(List<DeviceListItem> successList) {
        this.successList = successList;
    }

    @Override
    public String toString() {
        // Each list prints its items through DeviceListItem.toString.
        return "OperateDeviceListRespModel{" +
                "failureList=" + failureList +
                ", successList=" + successList +
                '}';
    }
}
