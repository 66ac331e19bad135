/*
 * Describes one scene: a numeric id and a separate string sceneId, a name, an icon, an execute
 * result code, and a list of per-device metadata entries, each holding that device's actions.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecSceneInfoModel implements QuecBaseModel, Serializable {

    /**
     * executeResult is a primitive int, so an unset value reads 0 and cannot be told apart from a
     * real code of 0.
     */
    private int executeResult;
    private String icon;
    /**
     * id and sceneId are separate fields, and nothing in this class keeps them consistent.
     */
    private int id;
    private List<QuecMetaDataModel> metaDataList;
    private String name;
    private String sceneId;

    public int getExecuteResult() {
        return executeResult;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public List<QuecMetaDataModel> getMetaDataList() {
        return metaDataList;
    }

    public String getName() {
        return name;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setExecuteResult(int executeResult) {
        this.executeResult = executeResult;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMetaDataList(List<QuecMetaDataModel> metaDataList) {
        this.metaDataList = metaDataList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

}
