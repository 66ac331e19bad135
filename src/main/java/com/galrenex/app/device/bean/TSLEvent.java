/*
 * Plain bean for one TSL event, with the same shape as TSLService: numeric id, code, display name,
 * type and subType. The text fields stay null until set, and id starts at 0.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * An event of a product's thing model (TSL events); subType is INFO, WARN or ERROR.
 */
public class TSLEvent implements Serializable {

    private int id;
    private String code;
    private String name;
    private String type;
    /**
     * Severity as text, and nothing here checks it against INFO, WARN or ERROR.
     */
    private String subType;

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
}
