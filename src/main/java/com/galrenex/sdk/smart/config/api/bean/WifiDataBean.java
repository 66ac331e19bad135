/*
 * Carries the device's answer to the Wi-Fi config command from TtlvResultParser to the cloud bind,
 * as plain fields with no checks.
 */
package com.galrenex.sdk.smart.config.api.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * What a device answers to the Wi-Fi config command: its pk and dk and the binding (auth) code
 * the cloud bind needs. effective is false while the answer is not (yet) valid.
 */
public class WifiDataBean implements QuecBaseModel {
    private boolean effective;
    /**
     * pk and dk may come back empty; RunPairDeviceClient then fills them from the scanned device
     * before the bind.
     */
    private String pk;
    private String dk;
    private String authCode;

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getDk() {
        return dk;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
