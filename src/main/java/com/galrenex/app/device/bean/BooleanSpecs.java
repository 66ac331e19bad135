/*
 * Describes one allowed value of a BOOL property, and through EnumSpecs one ENUM value as well.
 * value holds the raw text that matches the device value, and name holds the text shown for it.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * One value of a BOOL property ("true"/"false") with its display name.
 */
public class BooleanSpecs implements Serializable {

    private String dataType;
    private String name;
    private String value;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
