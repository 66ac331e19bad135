/*
 * Plain data holder for a binding result: an integer binding mode, a product name and a product
 * logo, each read and written through getter and setter pairs with no validation.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * Subclassed by Device3rdBingdingResult, which adds key fields; bindingMode reads 0 until
 * setBindingMode is called.
 */
public class DeviceBingdingResult implements QuecBaseModel {
    /**
     * 绑定模式
     */
    private int bindingMode;

    private String productLogo;

    private String productName;

    public int getBindingMode() {
        return bindingMode;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setBindingMode(int bindingMode) {
        this.bindingMode = bindingMode;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
