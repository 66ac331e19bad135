/*
 * Plain holder pairing a productKey with an appPanelPath. It has only the default constructor, and
 * both fields stay null until set, with no validation.
 */
package com.galrenex.business.device.group.model;

/**
 * One product's panel entry: which native panel (appPanelPath) the app shows for the product key.
 */
public class ProductPanelPathData {

    private String productKey;
    private String appPanelPath;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getAppPanelPath() {
        return appPanelPath;
    }

    public void setAppPanelPath(String appPanelPath) {
        this.appPanelPath = appPanelPath;
    }
}
