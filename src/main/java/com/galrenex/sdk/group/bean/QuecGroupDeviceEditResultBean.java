/*
 * Holds the reply to a batch edit of a group's devices, split into devices that failed and devices
 * that succeeded.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

/**
 * @description: 群组编辑批量信息返回 相当于http.response
 */
public class QuecGroupDeviceEditResultBean implements QuecBaseModel {
    /**
     * Both lists hold QuecGroupDeviceCheckBean, the type that transform produces from plain group
     * device beans. Either list is null until set.
     */
    private List<QuecGroupDeviceCheckBean> failList;
    private List<QuecGroupDeviceCheckBean> successList;

    public List<QuecGroupDeviceCheckBean> getFailList() {
        return failList;
    }

    public List<QuecGroupDeviceCheckBean> getSuccessList() {
        return successList;
    }

    public void setFailList(List<QuecGroupDeviceCheckBean> failList) {
        this.failList = failList;
    }

    public void setSuccessList(List<QuecGroupDeviceCheckBean> successList) {
        this.successList = successList;
    }

}
