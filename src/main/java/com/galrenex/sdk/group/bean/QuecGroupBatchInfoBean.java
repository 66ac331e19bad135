/*
 * Holds one group's outcome from a batch group edit: a status code, the group id and a message.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * @description: 群组编辑返回
 */
public class QuecGroupBatchInfoBean implements QuecBaseModel {
    /**
     * Zero until set.
     */
    private int code;
    private String gdid;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getGdid() {
        return gdid;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
