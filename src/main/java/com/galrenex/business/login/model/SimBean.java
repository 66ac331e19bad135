/*
 * Plain holder recording whether a SIM is present, a country ISO string and a content string.
 */
package com.galrenex.business.login.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class SimBean implements QuecBaseModel {
    /**
     * This is a primitive, so it reads false until setHasSIM(true) is called. Its getter uses the
     * boolean is- prefix, giving isHasSIM.
     */
    private boolean hasSIM;
    private String countryIso;
    private String content;

    public boolean isHasSIM() {
        return hasSIM;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getContent() {
        return content;
    }

    public void setHasSIM(boolean hasSIM) {
        this.hasSIM = hasSIM;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
