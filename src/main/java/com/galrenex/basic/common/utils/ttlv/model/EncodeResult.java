/*
 * Carries the result of an encoding step: a short command word, a full int key, the encoded bytes
 * and a short packet id, each set and read through plain accessors with no checks.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class EncodeResult implements Serializable, QuecBaseModel {
    private short cmd; // 操作命令字

    private int cmdKey; // 操作完整key
    /**
     * Stays null until setCmdData is called, so callers reading getCmdData must handle a missing
     * payload.
     */
    private byte[] cmdData = null; // 编码后的数据
    private short packetId;

    public short getCmd() {
        return cmd;
    }

    public byte[] getCmdData() {
        return cmdData;
    }

    public int getCmdKey() {
        return cmdKey;
    }

    public short getPacketId() {
        return packetId;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    /**
     * Stores the caller's array reference itself, so later writes to that array show through
     * getCmdData.
     */
    public void setCmdData(byte[] cmdData) {
        this.cmdData = cmdData;
    }

    public void setCmdKey(int cmdKey) {
        this.cmdKey = cmdKey;
    }

    public void setPacketId(short packetId) {
        this.packetId = packetId;
    }
}
