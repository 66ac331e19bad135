/*
 * Carries a single scene id for a batch common-scene change and is Serializable, so it can go
 * through Java serialization with the request.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * One scene of a batch common-scene change, as listed in QuecAddCommonSceneIdModel.
 */
public class QuecAddCommonSceneModel implements QuecBaseModel, Serializable {

    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
