/*
 * Holds a data-point message: the action, the data list and the device it concerns, plus a numeric
 * tag, extra channel data and a protocol set later through public fields.
 */
package com.galrenex.sdk.iot.protocol.inter.model.data;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.util.List;

import call.Protocol;

/**
 * 消息
 */
public class MessageModel extends QuecIotDataPointsModel implements Cloneable {
    private long tag;
    public QuecDeviceModel device;
    public QuecIotChannelExtraData extraData;
    public Protocol protocol;

    /**
     * The device must be non-null. Its pk and dk are copied now, while toString reads them from
     * the device again.
     */
    public MessageModel(long tag, QuecDeviceModel device, DataPointAction opt, List<DataModel> dataList) {
        this.action = opt;
        this.dps = dataList;
        this.pk = device.getPk();
        this.dk = device.getDk();
        this.device = device;
        this.tag = tag;
    }

    public DataPointAction getMsgType() {
        return action;
    }

    public long getTag() {
        return tag;
    }

    /**
     * The int argument widens into the long field.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "tag=" + tag +
                ", device=" + device.getPk() + "_" + device.getDk() +
                ", protocol=" + protocol +
                '}';
    }
}
