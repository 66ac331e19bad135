/*
 * Describes one command as an int command word, a packet id, a list of TTLVData payload entries,
 * and an AES key and IV kept as strings. Every field is a plain mutable property, and nothing
 * checks ranges, list contents or key and IV lengths.
 */
package com.galrenex.basic.common.utils.ttlv.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;
import java.util.List;

public class QuecTtlvCommandModel implements Serializable, QuecBaseModel {
    private int cmd;
    /**
     * Starts at 1 rather than 0, so a model built without setPacketID still carries packet id 1.
     */
    private int packetID = 1;
    /**
     * Null until setPayloads is called; the list reference is stored as given, so later changes to
     * that list are seen here.
     */
    private List<TTLVData> payloads;
    /**
     * Null unless set; key and IV are independent properties, and nothing enforces that both are
     * present together.
     */
    private String encryptAesKey;
    private String encryptAesIV;

    public int getCmd() {
        return cmd;
    }

    public String getEncryptAesIV() {
        return encryptAesIV;
    }

    public String getEncryptAesKey() {
        return encryptAesKey;
    }

    public int getPacketID() {
        return packetID;
    }

    public List<TTLVData> getPayloads() {
        return payloads;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setEncryptAesIV(String encryptAesIV) {
        this.encryptAesIV = encryptAesIV;
    }

    public void setEncryptAesKey(String encryptAesKey) {
        this.encryptAesKey = encryptAesKey;
    }

    public void setPacketID(int packetID) {
        this.packetID = packetID;
    }

    public void setPayloads(List<TTLVData> payloads) {
        this.payloads = payloads;
    }
}
