/*
 * Plain holder for a group share code and its expiry values, with one getter and one setter per
 * field and no checks. Every value, the timestamp included, is kept as the String it was set to,
 * so any parsing or time comparison is left to callers. QuecGroupShareInfoBean carries it beside
 * the user details.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecGroupShareInfo implements QuecBaseModel{
    /**
     * 共享过期时间
     */
    private String sharingExpireAt;

    /**
     * 共享码有效期时间戳ts形式
     */
    private String sharingExpireAtTs;

    /**
     * 共享码
     */
    private String shareCode;

    /**
     * 共享码过期时间
     */
    private String acceptingExpireAt;


    public String getAcceptingExpireAt() {
        return acceptingExpireAt;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSharingExpireAt() {
        return sharingExpireAt;
    }

    public String getSharingExpireAtTs() {
        return sharingExpireAtTs;
    }

    public void setAcceptingExpireAt(String acceptingExpireAt) {
        this.acceptingExpireAt = acceptingExpireAt;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setSharingExpireAt(String sharingExpireAt) {
        this.sharingExpireAt = sharingExpireAt;
    }

    public void setSharingExpireAtTs(String sharingExpireAtTs) {
        this.sharingExpireAtTs = sharingExpireAtTs;
    }

}
