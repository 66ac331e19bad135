/*
 * Holds a raw command as a short command word, an optional packet id and the payload as an opaque
 * byte array instead of TTLVData entries.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class QuecTtlvTransparentModel implements Serializable, QuecBaseModel {
    private short cmd;
    /**
     * Boxed and null by default, unlike the int packetID in QuecTtlvCommandModel, so a missing
     * packet id can be told apart from 0.
     */
    private Integer packetID = null;
    private byte[] payloads;

    public short getCmd() {
        return cmd;
    }

    public Integer getPacketID() {
        return packetID;
    }

    public byte[] getPayloads() {
        return payloads;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public void setPacketID(Integer packetID) {
        this.packetID = packetID;
    }

    public void setPayloads(byte[] payloads) {
        this.payloads = payloads;
    }
}
