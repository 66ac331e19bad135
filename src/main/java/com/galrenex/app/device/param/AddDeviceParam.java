/*
 * Carries a pk and dk pair as a serializable model; the constructor sets both, and either can be
 * replaced later through its setter.
 */
package com.galrenex.app.device.param;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class AddDeviceParam implements Serializable, QuecBaseModel {

    private String pk;

    private String dk;

    /**
     * Stores both arguments as given, with no null or format check.
     */
    public AddDeviceParam(String pk, String dk) {
        this.pk = pk;
        this.dk = dk;
    }

    public String getDk() {
        return dk;
    }

    public String getPk() {
        return pk;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
