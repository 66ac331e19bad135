/*
 * Pairs a QuecGroupShareInfo with a QuecGroupUserInfo in one object. Each field stays null until
 * its setter runs, so callers should check before reading nested values.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecGroupShareInfoBean implements QuecBaseModel {


    private QuecGroupShareInfo shareInfo;

    private QuecGroupUserInfo userInfo;

    public QuecGroupShareInfo getShareInfo() {
        return shareInfo;
    }

    public QuecGroupUserInfo getUserInfo() {
        return userInfo;
    }

    public void setShareInfo(QuecGroupShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setUserInfo(QuecGroupUserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
