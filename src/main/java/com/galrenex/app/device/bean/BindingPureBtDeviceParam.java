/*
 * Bean for the pure-Bluetooth bind request, filled through the setters and read through the
 * getters. All text fields start as null, and capabilitiesBitmask is a primitive int that starts
 * at 0. Set pk, dk and encryptedBindingCode before the signature is computed, because the
 * signature covers them and a later change would no longer match it.
 */
package com.galrenex.app.device.bean;

/**
 * Body of the pure-Bluetooth bind (deviceBindingByPureBt), signed over pk, dk and the encrypted binding code.
 */
public class BindingPureBtDeviceParam {

    private String pk;
    private String dk;
    private String fid;
    /**
     * Stored already encrypted, because this bean does no encryption itself.
     */
    private String encryptedBindingCode;
    private String random;
    /**
     * Set after the fields it covers, since this class never recomputes it.
     */
    private String signature;
    /**
     * The new and the old binding secret are kept as separate encrypted strings, and either one
     * stays null when not set.
     */
    private String encryptedNewBindingSecret;
    private String encryptedOldBindingSecret;
    /**
     * Each bit is one flag, and as a primitive it reads 0 until a flag is set.
     */
    private int capabilitiesBitmask;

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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getEncryptedBindingCode() {
        return encryptedBindingCode;
    }

    public void setEncryptedBindingCode(String encryptedBindingCode) {
        this.encryptedBindingCode = encryptedBindingCode;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getEncryptedNewBindingSecret() {
        return encryptedNewBindingSecret;
    }

    public void setEncryptedNewBindingSecret(String encryptedNewBindingSecret) {
        this.encryptedNewBindingSecret = encryptedNewBindingSecret;
    }

    public String getEncryptedOldBindingSecret() {
        return encryptedOldBindingSecret;
    }

    public void setEncryptedOldBindingSecret(String encryptedOldBindingSecret) {
        this.encryptedOldBindingSecret = encryptedOldBindingSecret;
    }

    public int getCapabilitiesBitmask() {
        return capabilitiesBitmask;
    }

    public void setCapabilitiesBitmask(int capabilitiesBitmask) {
        this.capabilitiesBitmask = capabilitiesBitmask;
    }
}
