/*
 * Range, step and unit of a numeric TSL property, all kept as strings, so a reader parses them and
 * handles null or non-numeric text itself. Nothing here checks that min is below max or that step
 * fits the type.
 */
package com.galrenex.app.device.bean;

import java.io.Serializable;

/**
 * Specs of an INT, FLOAT or DOUBLE property; the cloud sends every field as text.
 */
public class NumSpecs implements Serializable {

    private String min;
    private String max;
    private String step;
    private String unit;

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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
