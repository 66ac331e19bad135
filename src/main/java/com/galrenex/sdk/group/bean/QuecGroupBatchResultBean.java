/*
 * Splits a batch group edit reply into groups that failed and groups that succeeded, each entry
 * with its own code and message.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

/**
 * @description: 群组编辑返回
 */
public class QuecGroupBatchResultBean implements QuecBaseModel {

    /**
     * Either list is null until its setter is called; getters return the stored list itself.
     */
    private List<QuecGroupBatchInfoBean> failList;
    private List<QuecGroupBatchInfoBean> successList;

    public List<QuecGroupBatchInfoBean> getFailList() {
        return failList;
    }

    public List<QuecGroupBatchInfoBean> getSuccessList() {
        return successList;
    }

    public void setFailList(List<QuecGroupBatchInfoBean> failList) {
        this.failList = failList;
    }

    public void setSuccessList(List<QuecGroupBatchInfoBean> successList) {
        this.successList = successList;
    }

}
