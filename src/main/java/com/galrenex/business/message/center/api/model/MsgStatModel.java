package com.galrenex.business.message.center.api.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MsgStatModel implements QuecBaseModel {
    private MsgStatData device;
    private MsgStatData smart;
    private MsgStatData system;

    public MsgStatData getDevice() {
        return device;
    }

    public MsgStatData getSmart() {
        return smart;
    }

    public MsgStatData getSystem() {
        return system;
    }

    public void setDevice(MsgStatData device) {
        this.device = device;
    }

    public void setSmart(MsgStatData smart) {
        this.smart = smart;
    }

    public void setSystem(MsgStatData system) {
        this.system = system;
    }
}
