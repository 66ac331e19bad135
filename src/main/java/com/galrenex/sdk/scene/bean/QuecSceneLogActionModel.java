/*
 * Records one action's outcome within a scene execution log: the action itself, its creation time
 * as a string, a reason text and a success flag.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecSceneLogActionModel implements QuecBaseModel {

    QuecSceneActionModel action ;
    /**
     * createTime is a String, so its format depends on whoever sets it; nothing here parses it.
     */
    String createTime ;
    String reason ;
    /**
     * result is a primitive boolean, so it reads false until set.
     */
    boolean result ;

    public QuecSceneActionModel getAction() {
        return action;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public boolean isResult() {
        return result;
    }

    public void setAction(QuecSceneActionModel action) {
        this.action = action;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
