/*
 * Generic TSL property bean. The reader chooses T to match dataType, so one class carries every
 * spec kind listed above. It also implements QuecBaseModel, so it can be used wherever that type
 * is expected.
 */
package com.galrenex.app.device.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One property of a product's thing model (TSL), as TslParser reads it from productTSL.
 * The element type of specs follows dataType: BooleanSpecs (BOOL), EnumSpecs (ENUM),
 * NumSpecs (INT/FLOAT/DOUBLE), TextSpecs (TEXT), ArraySpecs/ArrayStructSpecs (ARRAY),
 * ModelBasic members (STRUCT); DATE has none.
 */
public class ModelBasic<T> implements Serializable, QuecBaseModel {

    /**
     * Numeric id of the property, separate from code, which is the key that device values and
     * struct members are matched on.
     */
    private int id;
    private String code;
    private String name;
    private String dataType;
    private String subType;
    private String type;
    private String desc;
    /**
     * Primitive, so it reads 0 when the TSL leaves it out.
     */
    private int sort;
    /**
     * The element type must agree with dataType, because generics are erased and a wrong T fails
     * only when an element is read and cast.
     */
    private List<T> specs;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
}
