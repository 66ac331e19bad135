/*
 * Pairs a list of decoded TTLVData entries with an int offset, the same data-plus-offset shape as
 * ParseNumData but fixed to a list.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class ParseStructData implements Serializable, QuecBaseModel {
    /**
     * Uses the raw TTLVData type, so one list can mix entries whose data values differ in type.
     */
    private List<TTLVData> data;
    private int offset;

    public List<TTLVData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public void setData(List<TTLVData> data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
