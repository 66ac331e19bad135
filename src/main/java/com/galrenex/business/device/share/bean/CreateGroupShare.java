/*
 * Carries the parameters for creating a share of a device group: the group ID, a cover flag and
 * two expiry times. It is a mutable, Serializable QuecBaseModel bean that can be built with the
 * four-argument constructor, or with the no-argument constructor followed by the setters. The
 * setters do no validation.
 */
package com.galrenex.business.device.share.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 创建群分享实体
 *
 */
public class CreateGroupShare implements Serializable, QuecBaseModel {

    /**
     * 接受分享的过期时间
     */
    private long acceptingExpireAt;

    /**
     * 群组id
     */
    private String groupId;

    /**
     * 是否覆盖
     */
    private int coverMark;

    /**
     * 分享的过期时间
     */
    private long sharingExpireAt;

    /**
     * The parameter order is accepting expiry, group ID, cover flag, sharing expiry. Both expiries
     * are longs, so passing them in the wrong order still compiles.
     */
    public CreateGroupShare(long acceptingExpireAt, String groupId, int coverMark, long sharingExpireAt) {
        this.acceptingExpireAt = acceptingExpireAt;
        this.groupId = groupId;
        this.coverMark = coverMark;
        this.sharingExpireAt = sharingExpireAt;
    }

    public long getAcceptingExpireAt() {
        return acceptingExpireAt;
    }

    public int getCoverMark() {
        return coverMark;
    }

    public String getGroupId() {
        return groupId;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSharingExpireAt(long sharingExpireAt) {
        this.sharingExpireAt = sharingExpireAt;
    }

    /**
     * This constructor leaves the expiries and the cover flag at 0 and the group ID null until the
     * setters fill them.
     */
    public CreateGroupShare() {
    }
}
