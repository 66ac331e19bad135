/*
 * Holds the product details used for binding: a logo address, a name and an integer binding mode,
 * each behind a plain getter and setter.
 */
package com.galrenex.sdk.smart.config.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * 绑定业务产品信息
 */
public class DeviceBindingResult implements QuecBaseModel {

    /**
     * 绑定业务产品 Logo 图片 url
     */
    private String productLogo;
    /**
     * 绑定业务产品 名称
     */
    private String productName;
    /**
     * 绑定方式
     0: 查询绑定编号
     1: 确定绑定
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

    /**
     * No check keeps the value to the documented 0 or 1; any int, such as 2, is stored and later
     * returned as is.
     */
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
