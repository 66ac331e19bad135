/*
 * Holds two lists of DeviceListItem, failureList and successList, as a serializable model with
 * getters, setters and a toString.
 */
package com.galrenex.app.smart_home_sdk.bean;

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

    /**
     * Stores the given list reference unchanged, and both lists stay null until they are set.
     */
    public void setFailureList(List<DeviceListItem> failureList) {
        this.failureList = failureList;
    }

    public void setSuccessList(List<DeviceListItem> successList) {
        this.successList = successList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so its items appear in DeviceListItem form,
        // and a null list prints as failureList=null.
        return "OperateDeviceListRespModel{" +
                "failureList=" + failureList +
                ", successList=" + successList +
                '}';
    }
}
