/*
 * Wraps one scene's QuecSceneInfoModel with an fid and an isCommon flag, as a plain Serializable
 * bean.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecSceneModel  implements Serializable , QuecBaseModel {

    private String fid;
    private boolean isCommon;
    private QuecSceneInfoModel sceneInfo;

    public String getFid() {
        return fid;
    }

    public QuecSceneInfoModel getSceneInfo() {
        return sceneInfo;
    }

    /**
     * Under JavaBeans naming, the getter isIsCommon and the setter setIsCommon give a property
     * named isCommon, matching the field.
     */
    public boolean isIsCommon() {
        return isCommon;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setIsCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    public void setSceneInfo(QuecSceneInfoModel sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

}
