/*
 * Extends QuecDevicePanelInfo with an assets path, file name and module name for a panel held
 * locally, while keeping the inherited device, token, panel id and extra props. Setters store
 * values unchecked.
 */
package com.galrenex.business.device.panel.api.entity;

public class QuecLocalDevicePanelInfo extends QuecDevicePanelInfo {
    private String assetsPath;
    private String fileName;
    private String moduleName;

    public String getAssetsPath() {
        return assetsPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
