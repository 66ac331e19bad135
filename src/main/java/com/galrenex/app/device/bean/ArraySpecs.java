/*
 * Holds the specs of an ARRAY TSL property as strings, in the form the cloud sends them, and
 * ArrayStructSpecs extends it for struct elements. All fields are public and can also be reached
 * through the getters and setters.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * Specs of an ARRAY property: the element count and the element data type.
 */
public class ArraySpecs implements Serializable {

    /**
     * Kept as text, so a caller must parse the count itself, and it stays null when not set.
     */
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

    /**
     * Bounds of a numeric element, when the TSL gives them.
     */
    public String min;
    /**
     * Text like min, and both stay null when the TSL gives no bounds.
     */
    public String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
