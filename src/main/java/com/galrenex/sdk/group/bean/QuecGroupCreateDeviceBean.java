/*
 * Identifies one device by its device key and product key, for the device lists of group create
 * and edit requests.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecGroupCreateDeviceBean implements QuecBaseModel {

    private String deviceKey;
    private String productKey;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
