/*
 * Holds a nullable Long value with an int count as a mutable serializable bean; both fields are
 * public, so callers may bypass the accessors, and toString prints count before value.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class DoubleNeedValue implements Serializable, QuecBaseModel {
    public Long value;
    public int count;

    public int getCount() {
        return count;
    }

    public Long getValue() {
        return value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DoubleNeedValue{" +
                "count=" + count +
                ", value=" + value +
                '}';
    }
}
