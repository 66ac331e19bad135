package com.galrenex.business.message.center.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MsgStatData implements QuecBaseModel {
    private int read;
    private int unRead;

    public int getRead() {
        return read;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
