/*
 * Describes one device entry by dk, pk and fid with a msg string. It is the element type of the
 * success and failure lists in OperateDeviceListRespModel.
 */
package com.galrenex.app.smart_home_sdk.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DeviceListItem implements Serializable, QuecBaseModel {

    private String dk;

    private String pk;

    private String fid;

    private String msg;

    public String getDk() {
        return dk;
    }

    public String getFid() {
        return fid;
    }

    public String getMsg() {
        return msg;
    }

    public String getPk() {
        return pk;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    @Override
    public String toString() {
        // All four strings are quoted, so a null field prints inside the quotes, e.g.
        // DeviceListItem{dk='d', pk='p', fid='f', msg='null'}.
        return "DeviceListItem{" +
                "dk='" + dk + '\'' +
                ", pk='" + pk + '\'' +
                ", fid='" + fid + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
