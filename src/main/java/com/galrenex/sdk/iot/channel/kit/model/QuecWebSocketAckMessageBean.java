/*
 * Holds an acknowledgement record keyed by product key, device key and message id, with a status,
 * a ticket and created, sent and ack times. The numeric fields are boxed Long, so a field that was
 * never filled stays null rather than 0. Callers must check for null before unboxing or comparing
 * any of them, since unboxing null throws NullPointerException.
 */
package com.galrenex.sdk.iot.channel.kit.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecWebSocketAckMessageBean implements QuecBaseModel {
    /**
     * The three times are Long values with no unit given, so compare two of them, for example
     * ackAt minus sentAt, only after checking that both are non-null.
     */
    private Long ackAt;

    private Long createdAt;

    private String deviceKey;

    private Long msgId;

    private String productKey;

    private Long sentAt;

    private String status;

    private String ticket;

    public Long getAckAt() {
        return ackAt;
    }

    public void setAckAt(Long ackAt) {
        this.ackAt = ackAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public Long getSentAt() {
        return sentAt;
    }

    public void setSentAt(Long sentAt) {
        this.sentAt = sentAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
