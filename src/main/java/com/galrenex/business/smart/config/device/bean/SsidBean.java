/*
 * Stores an ssid and pwd pair as two strings.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class SsidBean implements QuecBaseModel {

    /**
     * The empty constructor leaves both fields null for callers that fill them through setters,
     * while the two-argument constructor below sets both at once.
     */
    public SsidBean(){

    }
    private String  ssid;
    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public SsidBean(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }
}
