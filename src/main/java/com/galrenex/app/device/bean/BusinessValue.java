/*
 * Bean in which all three fields are text, so numbers and booleans arrive as strings and the
 * reader must parse them. It is matched to a TSL property through resourceCode.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * One entry of customizeTslInfo (getDeviceBusinessAttributes): the value a device last reported
 * for a TSL property, keyed by the property code. "resourceValce" is the field name the cloud sends.
 */
public class BusinessValue implements Serializable {

    /**
     * The property code this value belongs to, matched against ModelBasic.getCode.
     */
    private String resourceCode;
    private String resourceValce;
    /**
     * The data type reported with the value, kept as text like the other fields.
     */
    private String dataType;

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceValce() {
        return resourceValce;
    }

    public void setResourceValce(String resourceValce) {
        this.resourceValce = resourceValce;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
