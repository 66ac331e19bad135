/*
 * Generic serializable envelope that holds an integer code, a message string and a payload of type
 * T, each read and written through plain accessors with no checks.
 */
package com.galrenex.business.login.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

public class BaseResultData<T> implements Serializable, QuecBaseModel {


    public int getCode() {
        return code;
    }

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private int code;
    /**
     * Starts null until setData is called, for any type T.
     */
    private T Data;
    private String msg;
}
