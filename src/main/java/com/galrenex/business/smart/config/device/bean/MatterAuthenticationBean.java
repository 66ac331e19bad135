/*
 * Collects the data for one Matter attestation: dk, pk, a binding code, an integer attestation
 * result, an AttestationInfo from the chip.devicecontroller library, a long devicePointer and an
 * integer type.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import chip.devicecontroller.AttestationInfo;

public class MatterAuthenticationBean implements QuecBaseModel {
    private String dk;
    private String pk;
    private String bindingCode;
    /**
     * attestationResult reads 0 until set, and nothing limits it to any particular set of values.
     */
    private int attestationResult;

    /**
     * deviceInfo stays null until setDeviceInfo is called.
     */
    private AttestationInfo deviceInfo;

    /**
     * The bean only stores this long and never reads through it or acts on it.
     */
    private long devicePointer;

    /**
     * type is the only field with an explicit initializer, and that value equals the int default,
     * so a bean that never receives setType reports 0.
     */
    private int type = 0;


    public int getAttestationResult() {
        return attestationResult;
    }

    public String getBindingCode() {
        return bindingCode;
    }

    public AttestationInfo getDeviceInfo() {
        return deviceInfo;
    }

    public long getDevicePointer() {
        return devicePointer;
    }

    public String getDk() {
        return dk;
    }

    public String getPk() {
        return pk;
    }

    public int getType() {
        return type;
    }

    public void setAttestationResult(int attestationResult) {
        this.attestationResult = attestationResult;
    }

    public void setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
    }

    public void setDeviceInfo(AttestationInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDevicePointer(long devicePointer) {
        this.devicePointer = devicePointer;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setType(int type) {
        this.type = type;
    }
}
