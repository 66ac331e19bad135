/*
 * Carries what is needed to open a device panel: device id, device token, panel id and a map of
 * extra properties. Every field has a plain getter and setter with no checks, so any of them may
 * be null until set. QuecLocalDevicePanelInfo extends it with local file fields.
 */
package com.galrenex.business.device.panel.api.entity;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.Map;

/**
 * 面板信息
 */
public class QuecDevicePanelInfo implements Serializable, QuecBaseModel {
    private String device;      // 设备号
    private String token;       // 设备Token
    private String panelId;// 面板Id
    private Map<String, Object> extraProps;  // 扩展参数

    public String getDevice() {
        return device;
    }

    public Map<String, Object> getExtraProps() {
        return extraProps;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getToken() {
        return token;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * The map is stored as passed, not copied, so later changes by the caller show through
     * getExtraProps.
     */
    public void setExtraProps(Map<String, Object> extraProps) {
        this.extraProps = extraProps;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
