/*
 * Holds two lists of DataBean entries, each pairing an id with a failure message, kept apart as a
 * success list and a failure list. Either list is null until its setter runs.
 */
package com.galrenex.business.message.center.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class MarkReadData implements QuecBaseModel {

    private List<DataBean> failureList;

    private List<DataBean> successList;


    /**
     * Entry pairing an id with a failure message string; both fields stay null until set.
     */
    public static class DataBean implements QuecBaseModel {
        private String failureMsg;
        private String id;

        public String getFailureMsg() {
            return failureMsg;
        }

        public String getId() {
            return id;
        }

        public void setFailureMsg(String failureMsg) {
            this.failureMsg = failureMsg;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    public List<DataBean> getFailureList() {
        return failureList;
    }

    public List<DataBean> getSuccessList() {
        return successList;
    }

    public void setFailureList(List<DataBean> failureList) {
        this.failureList = failureList;
    }

    public void setSuccessList(List<DataBean> successList) {
        this.successList = successList;
    }
}
