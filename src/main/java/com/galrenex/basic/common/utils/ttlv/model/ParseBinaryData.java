/*
 * Carries one binary read's result: the bytes and the offset where the next read starts, each null
 * or 0 until its setter runs.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * Bytes read from a length-prefixed binary value, with the offset just after them.
 */
public class ParseBinaryData implements Serializable, QuecBaseModel {
    private byte[] data;
    private int offset;

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
