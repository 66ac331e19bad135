/*
 * Names a device by pk and dk together with the frid it leaves and the frid it moves to, as a
 * serializable model.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class MoveDeviceToRoom implements Serializable, QuecBaseModel {

    //设备PK
    private String pk;
    //设备DK
    private String dk;
    //原房间ID
    private String oldFrid;
    //新房间ID
    private String newFrid;

    public String getDk() {
        return dk;
    }

    public String getNewFrid() {
        return newFrid;
    }

    public String getOldFrid() {
        return oldFrid;
    }

    public String getPk() {
        return pk;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    /**
     * There is no check that newFrid differs from oldFrid, and equal or null values are stored as
     * given.
     */
    public void setNewFrid(String newFrid) {
        this.newFrid = newFrid;
    }

    public void setOldFrid(String oldFrid) {
        this.oldFrid = oldFrid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
