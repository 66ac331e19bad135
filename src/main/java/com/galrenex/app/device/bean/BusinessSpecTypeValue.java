/*
 * Unlike BusinessValue, the value here is an Object, so a struct member keeps the type it had in
 * the JSON instead of becoming text.
 */
package com.galrenex.app.device.bean;

/**
 * The value of one STRUCT member, taken from the struct's JSON value while it is converted.
 */
public class BusinessSpecTypeValue {

    private Object resourceValce;

    public Object getResourceValce() {
        return resourceValce;
    }

    public void setResourceValce(Object resourceValce) {
        this.resourceValce = resourceValce;
    }
}
