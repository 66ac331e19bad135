/*
 * Groups the scene actions that target one device, together with that device's keys, name, type
 * code, gdid and logo image. QuecSceneInfoModel holds a list of these, one per device. The
 * noTSLData flag starts false and changes only through setNoTSLData.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecMetaDataModel implements QuecBaseModel, Serializable {

    /**
     * actionList is null until set, and the setter keeps the caller's own list rather than a copy.
     */
    private List<QuecSceneActionModel> actionList;

    private String deviceKey;
    private String deviceName;
    /**
     * deviceType is an int code whose values are not defined in this class, and it reads 0 until
     * set.
     */
    private int deviceType;
    private String gdid;

    /**
     * The setter is declared above its field; Java does not depend on member order, so this has no
     * effect.
     */
    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    private String logoImage;

    private String productKey;

    /**
     * The explicit false matches Java's default, so an instance built without setNoTSLData always
     * reads false.
     */
    private boolean noTSLData = false;

    public List<QuecSceneActionModel> getActionList() {
        return actionList;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getGdid() {
        return gdid;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getProductKey() {
        return productKey;
    }

    public boolean isNoTSLData() {
        return noTSLData;
    }

    public void setActionList(List<QuecSceneActionModel> actionList) {
        this.actionList = actionList;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setNoTSLData(boolean noTSLData) {
        this.noTSLData = noTSLData;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

}
