/*
 * Carries one message request from a view model to a login screen, which reads type to choose what
 * to show. The code and msg fields start at 0 and null.
 */
package com.galrenex.business.login.model;

/**
 * What a login screen should tell the user: type picks the message (3 bad phone, 4 bad email,
 * 5 the server's answer), code and msg are the server's.
 */
public class ToastModel {
    private int type;
    private int code;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
