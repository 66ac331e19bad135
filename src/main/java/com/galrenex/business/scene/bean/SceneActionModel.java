/*
 * Serializable bean that pairs a ModelBasic with a QuecSceneActionModel so both travel together as
 * one action entry. Both fields start null and change only through the setters. Serializing it
 * also writes both held objects, so their classes must be serializable whenever set.
 */
package com.galrenex.business.scene.bean;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;

import java.io.Serializable;

public class SceneActionModel implements Serializable, QuecBaseModel{
    private ModelBasic modelBasic;
    private QuecSceneActionModel quecSceneActionModel;
    public ModelBasic getModelBasic() {
        return modelBasic;
    }

    public void setModelBasic(ModelBasic modelBasic) {
        this.modelBasic = modelBasic;
    }



    public QuecSceneActionModel getQuecSceneActionModel() {
        return quecSceneActionModel;
    }

    public void setQuecSceneActionModel(QuecSceneActionModel quecSceneActionModel) {
        this.quecSceneActionModel = quecSceneActionModel;
    }
}
