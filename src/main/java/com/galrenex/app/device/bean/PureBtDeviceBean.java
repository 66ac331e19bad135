/*
 * Holds a pk and dk pair of strings.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class PureBtDeviceBean implements Serializable, QuecBaseModel {

    private String pk;
    private String dk;

    public PureBtDeviceBean() {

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

    /**
     * Takes pk first and dk second. Because both are plain Strings, swapping the arguments
     * silently stores each value in the other field.
     */
    public PureBtDeviceBean(String pk, String dk) {
        this.pk = pk;
        this.dk = dk;
    }
}
