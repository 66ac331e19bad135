/*
 * Holds a product name, a product logo and a binding mode as three plain strings.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class ProductInfo implements QuecBaseModel {
    private String productLogo;
    private String productName;
    /**
     * bindingMode is a String here but an int in DeviceBingdingResult, so moving the value between
     * the two classes needs a parse or format step.
     */
    private String bindingMode;

    public String getBindingMode() {
        return bindingMode;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setBindingMode(String bindingMode) {
        this.bindingMode = bindingMode;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
