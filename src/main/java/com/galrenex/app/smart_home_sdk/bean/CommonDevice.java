/*
 * Holds a pk, a dk and an integer type as a serializable model with plain getters and setters.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class CommonDevice implements Serializable, QuecBaseModel {

    //设备pk
    private String pk;
    //设备dk
    private String dk;
    //设备类型
    private int type;

    public String getDk() {
        return dk;
    }

    public String getPk() {
        return pk;
    }

    /**
     * Returns 0 if setType was never called, since that is the int default.
     */
    public int getType() {
        return type;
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

    @Override
    public String toString() {
        // Strings are quoted and a null field prints as null, e.g. CommonDevice{pk='a', dk='null',
        // type=1}.
        return "CommonDevice{" +
                "pk='" + pk + '\'' +
                ", dk='" + dk + '\'' +
                ", type=" + type +
                '}';
    }
}
