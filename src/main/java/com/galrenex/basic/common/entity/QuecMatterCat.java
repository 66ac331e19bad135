/*
 * Holds a privilege string and a long cat in public fields, which are read and written directly
 * without accessors; toString prints both.
 */
package com.galrenex.basic.common.entity;

import java.io.Serializable;

public class QuecMatterCat implements QuecBaseModel, Serializable {
    public String privilege;
    public long cat;

    @Override
    public String toString() {
        return "QuecMatterCat{" +
                "privilege='" + privilege + '\'' +
                ", cat=" + cat +
                '}';
    }
}
