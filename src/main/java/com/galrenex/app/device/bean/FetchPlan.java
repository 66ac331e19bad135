/*
 * Holds deviceKey, productKey, signType and signature strings, with a plain getter and setter for
 * each. Nothing here computes or checks the signature, so whatever string a caller sets is carried
 * as it is, and unset fields stay null.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class FetchPlan implements Serializable, QuecBaseModel {
    private String deviceKey;
    private String productKey;
    private String signType;
    private String signature;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignature() {
        return signature;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
