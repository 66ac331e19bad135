/*
 * Describes one country entry, as held in CountryBean's list: an int id plus eight String fields.
 * Each field has a plain getter and setter with no checks. It implements Serializable, so entries
 * can pass through Java serialization.
 */
package com.galrenex.sdk.iot.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecCountryModel implements Serializable,QuecBaseModel {

    /**
     * This is a primitive int, so an entry whose id was never set reads as 0 rather than null.
     * That default cannot be told apart from a real id of 0.
     */
    private int id;
    private String initials;
    private String en;
    private String val;
    private String internationalCode;
    /**
     * Stored as a String, the same type as QuecPublicConfigBean's mcc, so the two can be compared
     * with equals without any conversion.
     */
    private String mcc;
    private String iso;
    private String einitials;
    private String config;

    public String getConfig() {
        return config;
    }

    public String getEinitials() {
        return einitials;
    }

    public String getEn() {
        return en;
    }

    public int getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public String getInternationalCode() {
        return internationalCode;
    }

    public String getIso() {
        return iso;
    }

    public String getMcc() {
        return mcc;
    }

    public String getVal() {
        return val;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setEinitials(String einitials) {
        this.einitials = einitials;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setInternationalCode(String internationalCode) {
        this.internationalCode = internationalCode;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
