/*
 * Holds one device's part of a scene execution log: the device's keys, name and logo, a result
 * code, and the per-action results for that device. QuecSceneLogItemModel holds a list of these,
 * and each entry holds a list of QuecSceneLogActionModel.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class QuecSceneLogExecutionModel implements QuecBaseModel {


    List<QuecSceneLogActionModel> actionResultList ;
    String deviceKey ;
    String deviceName ;
    /**
     * executionResult is a boxed Integer that stays null until set, so unboxing it into an int
     * before then throws NullPointerException.
     */
    Integer executionResult ;
    String logoImage ;
    String productKey ;

    public List<QuecSceneLogActionModel> getActionResultList() {
        return actionResultList;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getProductKey() {
        return productKey;
    }

    /**
     * Despite the is prefix, this getter returns the Integer code, not a boolean.
     */
    public Integer isExecutionResult() {
        return executionResult;
    }

    public void setActionResultList(List<QuecSceneLogActionModel> actionResultList) {
        this.actionResultList = actionResultList;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExecutionResult(Integer executionResult) {
        this.executionResult = executionResult;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
