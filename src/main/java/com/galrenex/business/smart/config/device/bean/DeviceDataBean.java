/*
 * Groups three string fields, dk, pk and moduleType, behind getters and setters; all start as
 * null, and the setters accept any value, including null or empty strings.
 */
package com.galrenex.business.smart.config.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class DeviceDataBean implements QuecBaseModel {
    private String dk;
    private String moduleType;
    private String pk;

    public String getDk() {
        return dk;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPk() {
        return pk;
    }

    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
