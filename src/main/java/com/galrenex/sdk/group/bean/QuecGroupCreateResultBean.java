/*
 * Holds the reply to a group creation: the created group device's model plus the member devices
 * that were and were not added.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.entity.QuecDeviceModel;

import java.util.List;

/**
 * description: 创建群组
 */
public class QuecGroupCreateResultBean implements QuecBaseModel {
    /**
     * Null until set.
     */
    private QuecDeviceModel groupDeviceInfo;

    /**
     * Both lists use QuecGroupDeviceBean, whose code and msg fields carry each device's outcome.
     */
    private List<QuecGroupDeviceBean> failList;
    private List<QuecGroupDeviceBean> successList;

    public List<QuecGroupDeviceBean> getFailList() {
        return failList;
    }

    public QuecDeviceModel getGroupDeviceInfo() {
        return groupDeviceInfo;
    }

    public List<QuecGroupDeviceBean> getSuccessList() {
        return successList;
    }

    public void setFailList(List<QuecGroupDeviceBean> failList) {
        this.failList = failList;
    }

    public void setGroupDeviceInfo(QuecDeviceModel groupDeviceInfo) {
        this.groupDeviceInfo = groupDeviceInfo;
    }

    public void setSuccessList(List<QuecGroupDeviceBean> successList) {
        this.successList = successList;
    }

}
