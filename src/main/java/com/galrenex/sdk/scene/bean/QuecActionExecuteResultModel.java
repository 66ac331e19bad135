/*
 * Summarizes one run of scene actions: an overall result flag, success and fail counts, and the
 * list of actions that failed, each with a reason.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecActionExecuteResultModel implements QuecBaseModel,Serializable {
    /**
     * The fields are boxed, so any getter may return null when a value was never set, and unboxing
     * that null into boolean or int throws NullPointerException.
     */
    Boolean executeResult;
    Integer failCount;
    Integer successCount;
    /**
     * Nothing ties failCount to the size of failActionList; each is set independently.
     */
    List<QuecFailActionModel> failActionList;

    public Boolean getExecuteResult() {
        return executeResult;
    }

    public List<QuecFailActionModel> getFailActionList() {
        return failActionList;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setExecuteResult(Boolean executeResult) {
        this.executeResult = executeResult;
    }

    public void setFailActionList(List<QuecFailActionModel> failActionList) {
        this.failActionList = failActionList;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }
}
