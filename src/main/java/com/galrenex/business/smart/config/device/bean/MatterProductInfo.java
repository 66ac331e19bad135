/*
 * Holds display data for a Matter product, a logo URL and a product name, together with a numeric
 * deviceTypeId.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MatterProductInfo implements QuecBaseModel {
    private String logoUrl;
    private String productName;
    /**
     * deviceTypeId is a long rather than an int, so values above Integer.MAX_VALUE still fit; it
     * reads 0 until set.
     */
    private long deviceTypeId;

    public long getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setDeviceTypeId(long deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
