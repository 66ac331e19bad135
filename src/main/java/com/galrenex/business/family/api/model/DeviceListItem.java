/*
 * Holds four strings for one device entry in a batch operation result, as kept in the success and
 * failure lists of OperateDeviceListRespModel. All start null and are set only through the
 * setters.
 */
package com.galrenex.business.family.api.model;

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
        // Any field never set prints as null between the quotes, for example dk='null'.
        return "DeviceListItem{" +
                "dk='" + dk + '\'' +
                ", pk='" + pk + '\'' +
                ", fid='" + fid + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
