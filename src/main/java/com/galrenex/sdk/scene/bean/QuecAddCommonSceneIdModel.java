/*
 * Splits the outcome of adding common scenes into a list of failed entries and a list of
 * successful entries.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecAddCommonSceneIdModel implements QuecBaseModel, Serializable {

    /**
     * Both lists are null, not empty, until set, and each is kept as the caller's own list rather
     * than a copy.
     */
    private List<QuecAddCommonSceneModel> failList;

    private List<QuecAddCommonSceneModel> successList;

    public List<QuecAddCommonSceneModel> getFailList() {
        return failList;
    }

    public List<QuecAddCommonSceneModel> getSuccessList() {
        return successList;
    }

    public void setFailList(List<QuecAddCommonSceneModel> failList) {
        this.failList = failList;
    }

    public void setSuccessList(List<QuecAddCommonSceneModel> successList) {
        this.successList = successList;
    }


}
