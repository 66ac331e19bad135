/*
 * Abstract holder pairing a parsed value of type T with an int offset; getFType recovers T at
 * runtime from the concrete subclass's generic superclass declaration.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ParseNumData<T> implements Serializable, QuecBaseModel {
    private T data;
    private int offset;

    public T getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Works only when the runtime class directly extends ParseNumData with a plain class argument:
     * for class X extends ParseNumData<Long> it returns Long.class. A type-variable or
     * parameterized argument, or a direct superclass without type arguments, makes a cast throw
     * ClassCastException.
     */
    public Class<?> getFType() {
        Type type = getClass().getGenericSuperclass();
        Type trueType = ((ParameterizedType) type).getActualTypeArguments()[0];
        return (Class<?>) trueType;
    }
}
