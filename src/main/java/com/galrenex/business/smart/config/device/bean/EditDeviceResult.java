/*
 * Returns two lists together as one result, one of FailureDevice entries and one of SuccessDevice
 * entries.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class EditDeviceResult implements QuecBaseModel {
    /**
     * Both lists stay null until set, so callers must null-check before iterating; the setters
     * store the passed list reference rather than a copy.
     */
    private List<FailureDevice> failureList;
    private List<SuccessDevice> successList;

    public List<FailureDevice> getFailureList() {
        return failureList;
    }

    public List<SuccessDevice> getSuccessList() {
        return successList;
    }

    public void setFailureList(List<FailureDevice> failureList) {
        this.failureList = failureList;
    }

    public void setSuccessList(List<SuccessDevice> successList) {
        this.successList = successList;
    }
}
