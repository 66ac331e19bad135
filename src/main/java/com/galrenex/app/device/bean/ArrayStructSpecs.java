/*
 * Adds the struct member list to ArraySpecs, and each member is a ModelBasic whose specs list
 * holds elements of type T.
 */
package com.galrenex.app.device.bean;

import java.util.List;

/**
 * Specs of an ARRAY whose elements are STRUCTs: the struct members follow the size and type.
 */
public class ArrayStructSpecs<T> extends ArraySpecs {

    private List<ModelBasic<T>> specs;

    public List<ModelBasic<T>> getSpecs() {
        return specs;
    }

    public void setSpecs(List<ModelBasic<T>> specs) {
        this.specs = specs;
    }
}
