/*
 * Holds one scene action as plain fields whose getters and setters store and return values
 * unchanged, with no checks between them.
 */
package com.galrenex.sdk.scene.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * One device action of a scene: the TSL property (id, code, name, type, dataType, subType) and the
 * value to set. value holds a plain value, or for ARRAY and STRUCT a list of these models.
 */
public class QuecSceneActionModel implements QuecBaseModel, Serializable {

    /**
     * Because the field is an int, an action whose id was never set reads as 0.
     */
    private int id;
    private String code;
    private String name;
    private String type;
    private String subType;
    private String subName;
    private String dataType;
    private String unit;
    /**
     * Typed Object, so a reader has to look at dataType before casting it.
     */
    private Object value;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Any object is accepted, but Java serialization of this model throws NotSerializableException
     * unless the value's runtime type, and for lists their elements, is Serializable.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
