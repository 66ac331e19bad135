package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * Specs of an ARRAY property: the element count and the element data type.
 */
public class ArraySpecs implements Serializable {

    public String size;
    public String dataType;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
