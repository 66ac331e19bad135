/*
 * Represents one entry as an int id, an int type code, a data value of type T and a ttlv flag. The
 * fields are public and also exposed through getters and setters, so either route reads and writes
 * the same state.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class TTLVData<T> implements Serializable, QuecBaseModel {
    public int id;
    public int type;
    public T data;
    /**
     * Defaults to true; only the four-argument constructor or setTtlv can make it false.
     */
    public boolean ttlv = true;

    /**
     * Leaves ttlv at its default of true, so new TTLVData(1, 2, x) gives the same result as new
     * TTLVData(1, 2, x, true).
     */
    public TTLVData(int id, int type, T data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public TTLVData(int id, int type, T data, boolean ttlv) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.ttlv = ttlv;
    }

    public T getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isTtlv() {
        return ttlv;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTtlv(boolean ttlv) {
        this.ttlv = ttlv;
    }

    public void setType(int type) {
        this.type = type;
    }
}
