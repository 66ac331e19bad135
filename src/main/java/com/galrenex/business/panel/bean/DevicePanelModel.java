/*
 * Data holder describing a device panel: dk, pk, panelId and i18ntime at the top, with nested
 * version info for a downloadable file and panel settings that carry a list of keyed attributes.
 * Every member is a plain getter or setter with no checks, so unset strings and objects are null
 * and unset ints are 0.
 */
package com.galrenex.business.panel.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class DevicePanelModel implements QuecBaseModel {

    private String dk;
    /**
     * Public, so it can be read or written directly as well as through its getter and setter; both
     * reach the same field.
     */
    public String i18ntime;
    private String panelId;
    private String pk;
    /**
     * Null until set, so callers reaching panelSettings through it must check each level.
     */
    private ResultVersionInfoBean resultVersionInfo;

    public String getDk() {
        return dk;
    }

    public String getI18ntime() {
        return i18ntime;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getPk() {
        return pk;
    }

    public ResultVersionInfoBean getResultVersionInfo() {
        return resultVersionInfo;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setI18ntime(String i18ntime) {
        this.i18ntime = i18ntime;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setResultVersionInfo(ResultVersionInfoBean resultVersionInfo) {
        this.resultVersionInfo = resultVersionInfo;
    }

    /**
     * Static nested, so it can be created without a DevicePanelModel instance.
     */
    public static class ResultVersionInfoBean implements QuecBaseModel {
        private String filehash;
        /**
         * Stored as an int, so it holds sizes up to 2,147,483,647.
         */
        private int filesize;
        /**
         * Public like i18ntime, so direct access and getPanelSettings() return the same object.
         */
        public PanelSettings panelSettings;
        private String rntype;
        private String type;
        /**
         * uiid defaults to 0 when never set, while uiver, a string, stays null.
         */
        private int uiid;
        private String uiver;

        private String url;

        public String getFilehash() {
            return filehash;
        }

        public int getFilesize() {
            return filesize;
        }

        public PanelSettings getPanelSettings() {
            return panelSettings;
        }

        public String getRntype() {
            return rntype;
        }

        public String getType() {
            return type;
        }

        public int getUiid() {
            return uiid;
        }

        public String getUiver() {
            return uiver;
        }

        public String getUrl() {
            return url;
        }

        public void setFilehash(String filehash) {
            this.filehash = filehash;
        }

        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setPanelSettings(PanelSettings panelSettings) {
            this.panelSettings = panelSettings;
        }

        public void setRntype(String rntype) {
            this.rntype = rntype;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUiid(int uiid) {
            this.uiid = uiid;
        }

        public void setUiver(String uiver) {
            this.uiver = uiver;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class PanelSettings implements QuecBaseModel {
        /**
         * Not initialized, so getPanelAttr() returns null until a list is set; the setter keeps
         * the list passed in, not a copy.
         */
        private List<PanelAttrDto> panelAttr;


        private String subPanelName;
        private String subType;

        public List<PanelAttrDto> getPanelAttr() {
            return panelAttr;
        }

        public String getSubPanelName() {
            return subPanelName;
        }

        public String getSubType() {
            return subType;
        }

        public void setPanelAttr(List<PanelAttrDto> panelAttr) {
            this.panelAttr = panelAttr;
        }

        public void setSubPanelName(String subPanelName) {
            this.subPanelName = subPanelName;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

    }

    /**
     * Each entry pairs a configKey with its configType and configValue, plus an order number.
     */
    public static class PanelAttrDto implements QuecBaseModel {
        private String configKey;
        private String configType;
        private String configValue;
        /**
         * Only stored here; nothing in this class sorts panelAttr by it.
         */
        private int order;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigType() {
            return configType;
        }

        public String getConfigValue() {
            return configValue;
        }

        public int getOrder() {
            return order;
        }

        public void setConfigKey(String configKey) {
            this.configKey = configKey;
        }

        public void setConfigType(String configType) {
            this.configType = configType;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }

        public void setOrder(int order) {
            this.order = order;
        }

    }

}
