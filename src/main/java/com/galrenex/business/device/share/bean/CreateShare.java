/*
 * Carries the parameters for creating a share of a single device, identified by its product key
 * and device key, together with a cover flag and two expiry times. It is a mutable, Serializable
 * QuecBaseModel bean. Callers either use the five-argument constructor or start from the
 * no-argument constructor and call the setters, none of which check their values.
 */
package com.galrenex.business.device.share.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 创建设备分享实体
 */

public class CreateShare implements Serializable, QuecBaseModel {

    /**
     * 接受分享的过期时间
     */
    private long acceptingExpireAt;

    /**
     * 是否覆盖
     */
    private int coverMark;

    /**
     * 设备标识
     */
    private String dk;

    /**
     * 产品标识
     */
    private String pk;

    /**
     * 分享的过期时间
     */
    private long sharingExpireAt;

    /**
     * This constructor leaves pk and dk null and the numeric fields at 0 until the setters fill
     * them.
     */
    public CreateShare() {
    }

    /**
     * The parameters put pk before dk, the reverse of the field order. Both are Strings, so
     * swapping them compiles without error, and the two expiry longs carry the same risk.
     */
    public CreateShare(long acceptingExpireAt, String pk, String dk, int coverMark, long sharingExpireAt) {
        this.acceptingExpireAt = acceptingExpireAt;
        this.pk = pk;
        this.dk = dk;
        this.coverMark = coverMark;
        this.sharingExpireAt = sharingExpireAt;
    }

    public long getAcceptingExpireAt() {
        return acceptingExpireAt;
    }

    public int getCoverMark() {
        return coverMark;
    }

    public String getDk() {
        return dk;
    }

    public String getPk() {
        return pk;
    }

    public long getSharingExpireAt() {
        return sharingExpireAt;
    }

    public void setAcceptingExpireAt(long acceptingExpireAt) {
        this.acceptingExpireAt = acceptingExpireAt;
    }

    public void setCoverMark(int coverMark) {
        this.coverMark = coverMark;
    }

    /**
     * No check is made here, so a null or empty device key is stored as given.
     */
    public void setDk(String dk) {
        this.dk = dk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setSharingExpireAt(long sharingExpireAt) {
        this.sharingExpireAt = sharingExpireAt;
    }
}
