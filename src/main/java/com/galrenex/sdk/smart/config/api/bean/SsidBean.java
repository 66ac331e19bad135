/*
 * Deprecated pair of network name and password strings, each stored and returned unchanged through
 * a plain getter and setter.
 */
package com.galrenex.sdk.smart.config.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

@Deprecated
public class SsidBean implements QuecBaseModel {

    /**
     * ssid 名称.
     */
    private String ssid;
    /**
     * ssid 密码
     */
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
}
