/*
 * Result type of the join between a TSL property and the device value: the property's id, code,
 * name, data types, sort order and specs together with the value. attributeValue is an Object, so
 * a number, text, boolean or nested structure keeps its own type.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A TSL property joined with the device's value for it (TslConverter): the model fields, its specs
 * (or, for a STRUCT, the members as property models) and the attribute value, if the device has one.
 */
public class QuecProductTSLPropertyModel<T> implements Serializable, QuecBaseModel {

    private int id;
    private String code;
    private String name;
    private String dataType;
    private String subType;
    /**
     * Primitive, so it reads 0 when it is not copied from the source property.
     */
    private int sort;
    /**
     * For a STRUCT, T is this class itself, so each member carries its own value.
     */
    private List<T> specs;
    /**
     * Stays null when the device has no value for the property, so a reader must check it before
     * use.
     */
    private Object attributeValue;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<T> getSpecs() {
        return specs;
    }

    public void setSpecs(List<T> specs) {
        this.specs = specs;
    }

    public Object getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(Object attributeValue) {
        this.attributeValue = attributeValue;
    }
}
