/*
 * Deprecated holder of a product logo, a product name and an integer binding mode, each with a
 * plain getter and setter; it has the same three fields as bean.DeviceBindingResult.
 */
package com.galrenex.sdk.smart.config.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

@Deprecated
public class DeviceBingdingResult implements QuecBaseModel {

    /**
     * productName : GZ1C
     * bindingMode : 0
     */
    private String productLogo;
    private String productName;
    /**
     * A primitive int, so it reads 0 until setBindingMode is called.
     */
    private int bindingMode;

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
