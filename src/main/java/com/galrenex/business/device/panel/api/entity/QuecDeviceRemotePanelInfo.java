/*
 * Adds the panel package URL and the RN module name to the base panel info, and both stay null
 * until their setters run.
 */
package com.galrenex.business.device.panel.api.entity;

/**
 * 远程面板：面板包的下载地址与 RN 模块名
 */
public class QuecDeviceRemotePanelInfo extends QuecDevicePanelInfo {
    private String url;
    private String moduleName;

    public String getUrl() {
        return url;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
