/*
 * Represents one scene execution log entry: the scene's id, name and icon, the execution id and
 * time, an overall result code, and one QuecSceneLogExecutionModel per device, each with its
 * action results. Every field is boxed or a reference, so any getter may return null when the
 * field was never set.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class QuecSceneLogItemModel implements QuecBaseModel {

    List<QuecSceneLogExecutionModel> executionList ;
    /**
     * The overall result is stored separately from the per-device results in executionList;
     * nothing here derives one from the other.
     */
    Integer executionResult ;

    Long executionId ; // 日志ID
    /**
     * No time unit is defined for this value in this class.
     */
    Long executionTime ; // 执行时间

    String sceneIcon ;
    String sceneId ;
    String sceneName ;

    public Long getExecutionId() {
        return executionId;
    }

    public List<QuecSceneLogExecutionModel> getExecutionList() {
        return executionList;
    }

    public Integer getExecutionResult() {
        return executionResult;
    }

    public Long getExecutionTime() {
        return executionTime;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setExecutionId(Long executionId) {
        this.executionId = executionId;
    }

    public void setExecutionList(List<QuecSceneLogExecutionModel> executionList) {
        this.executionList = executionList;
    }

    public void setExecutionResult(Integer executionResult) {
        this.executionResult = executionResult;
    }

    public void setExecutionTime(Long executionTime) {
        this.executionTime = executionTime;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
