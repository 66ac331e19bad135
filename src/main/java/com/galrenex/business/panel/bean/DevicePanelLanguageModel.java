/*
 * Holds a pk with its i18n text and i18ntime for a device panel, all as strings. The constructor
 * sets all three to empty strings, so getters return "" rather than null until a setter runs,
 * though a setter may still store null.
 */
package com.galrenex.business.panel.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DevicePanelLanguageModel implements QuecBaseModel {
    private String i18n;
    private String i18ntime;
    private String pk;
    public DevicePanelLanguageModel() {
        super();
        setI18n("");
        setPk("");
        setI18ntime("");
    }

    public String getI18n() {
        return i18n;
    }

    public String getI18ntime() {
        return i18ntime;
    }

    public String getPk() {
        return pk;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public void setI18ntime(String i18ntime) {
        this.i18ntime = i18ntime;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

}
