/*
 * Holds product settings for a device: a Bluetooth activation flag, a product name, a binding mode
 * and a logo address, each behind a plain getter and setter.
 */
package com.galrenex.sdk.smart.config.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * 产品信息
 */
public class ProductInfo implements QuecBaseModel {


    /**
     * 是否激活蓝牙,只有激活了蓝牙,下面的配网,绑定等配置信息才有用
     */
    private Boolean activeBluetooth ;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 绑定方式 0: 查询绑定编号 1: 确定绑定
     */
    private int bindingMode;
    /**
     * 绑定业务产品 Logo 图片 url
     */
    private String productLogo;

    /**
     * The field is a boxed Boolean, so this returns null until it is set, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    public Boolean getActiveBluetooth() {
        return activeBluetooth;
    }

    /**
     * A primitive int, so it reads 0 until setBindingMode is called; no setter limits it to 0 or
     * 1.
     */
    public int getBindingMode() {
        return bindingMode;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setActiveBluetooth(Boolean activeBluetooth) {
        this.activeBluetooth = activeBluetooth;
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
