/*
 * Holds three strings, each with a getter and setter, and renders them together in toString.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class TSLProfile implements Serializable, QuecBaseModel {

    /**
     * tslVersion : 4.4.1
     * productKey : null
     * version : 00
     */

    /**
     * 物模型的tsl版本
     */
    private String tslVersion;

    /**
     * 产品pk
     */
    private String productKey;

    /**
     * 本地物模型文件版本
     */
    private String version;

    public String getProductKey() {
        return productKey;
    }

    public String getTslVersion() {
        return tslVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setTslVersion(String tslVersion) {
        this.tslVersion = tslVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each value is wrapped in single quotes even when it is null. A bean with productKey unset
     * therefore prints productKey='null', which looks the same as the literal text null; fields
     * appear in tslVersion, productKey, version order.
     */
    @Override
    public String toString() {
        return "TSLProfile{" +
                "tslVersion='" + tslVersion + '\'' +
                ", productKey='" + productKey + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
