/*
 * Bundles a device model with a TTLV encoder and a decoder for one BLE connection. Each setter
 * returns this, so the object can be built in one chained call.
 */
package com.galrenex.sdk.iot.channel.kit.chanel.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ttlv.DecodeTools;
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder;

public class QuecBleConnect implements QuecBaseModel {
    QuecDeviceModel deviceModel;
    TtlvEncoder encodeTools;
    DecodeTools decodeTools;

    public String getChannelId() {
        // Reads the channel id from the device model, so setDeviceModel must already have been
        // given a non-null model, or this throws NullPointerException.
        return deviceModel.getChannelId();
    }

    public QuecDeviceModel getDeviceModel() {
        return deviceModel;
    }

    public TtlvEncoder getEncodeTools() {
        return encodeTools;
    }

    public QuecBleConnect setDecodeTools(DecodeTools decodeTools) {
        this.decodeTools = decodeTools;
        return this;
    }

    public QuecBleConnect setDeviceModel(QuecDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public QuecBleConnect setEncodeTools(TtlvEncoder encodeTools) {
        this.encodeTools = encodeTools;
        return this;
    }
}
