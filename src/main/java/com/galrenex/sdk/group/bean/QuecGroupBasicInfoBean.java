/*
 * Holds basic group-device fields: family and room ids, the group id, its name and a common-use
 * flag.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecGroupBasicInfoBean implements QuecBaseModel {
    private String fid;
    private String frid;
    private String gdid;
    /**
     * Boxed Boolean, so it may be null; unboxing the result of isCommonUsed in a caller would then
     * throw.
     */
    private Boolean isCommonUsed;
    private String groupDeviceName;

    public String getFid() {
        return fid;
    }

    public String getFrid() {
        return frid;
    }

    public String getGdid() {
        return gdid;
    }

    public String getGroupDeviceName() {
        return groupDeviceName;
    }

    public Boolean isCommonUsed() {
        return isCommonUsed;
    }

    public void setCommonUsed(Boolean commonUsed) {
        isCommonUsed = commonUsed;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFrid(String frid) {
        this.frid = frid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setGroupDeviceName(String groupDeviceName) {
        this.groupDeviceName = groupDeviceName;
    }
}
