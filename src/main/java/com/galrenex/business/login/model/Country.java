/*
 * Serializable record for one country entry with eight string fields and an int id. Each field is
 * read and written independently through plain getters and setters, with no validation or
 * cross-field rules. toString writes all nine fields in declaration order, so it can render the
 * whole entry as text.
 */
package com.galrenex.business.login.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class Country implements Serializable, QuecBaseModel {

    private String config;
    /**
     * This is a primitive, so an entry whose setId was never called reports 0 rather than null.
     * The string fields, by contrast, start out null.
     */
    private int id;
    private String val;
    private String en;
    private String internationalCode;
    private String iso;
    private String initials;
    private String einitials;
    private String mcc;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getInternationalCode() {
        return internationalCode;
    }

    public void setInternationalCode(String internationalCode) {
        this.internationalCode = internationalCode;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getEinitials() {
        return einitials;
    }

    public void setEinitials(String einitials) {
        this.einitials = einitials;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    @Override
    public String toString() {
        // Concatenation renders a null string field as the text null inside the quotes, for
        // example iso='null'. As a result, the output cannot tell an unset field from one holding
        // the literal word null. Any field added to the class must also be appended here, or it
        // will be left out of the text.
        return "Country{" +
                "config='" + config + '\'' +
                ", id=" + id +
                ", val='" + val + '\'' +
                ", en='" + en + '\'' +
                ", internationalCode='" + internationalCode + '\'' +
                ", iso='" + iso + '\'' +
                ", initials='" + initials + '\'' +
                ", einitials='" + einitials + '\'' +
                ", mcc='" + mcc + '\'' +
                '}';
    }
}
