/*
 * Counterpart of ModelBasic for the joined JSON answer. It keeps id, code, name, the data types
 * and specs, drops type, desc and sort, and adds attributeValue. The value is always text here,
 * unlike QuecProductTSLPropertyModel, where it is an Object.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A TSL property with the device's value as text, built while the TSL and the business values are
 * joined into one JSON answer (DeviceServiceImpl); a STRUCT holds its members as ModelBridgeBasic.
 */
public class ModelBridgeBasic<T> implements Serializable {

    private int id;
    private String code;
    private String name;
    private String dataType;
    private String subType;
    /**
     * For a STRUCT, T is ModelBridgeBasic itself, so members can nest inside members.
     */
    private List<T> specs;
    /**
     * Stays null until set, so a reader must check it before use.
     */
    private String attributeValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public List<T> getSpecs() {
        return specs;
    }

    public void setSpecs(List<T> specs) {
        this.specs = specs;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
