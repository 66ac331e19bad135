/*
 * Plain mutable holder with no logic: a type code and an optional message text, set and read
 * through the accessors.
 */
package com.galrenex.business.personal.center.model;

/**
 * A message for the screen: type 2 shows msg, type 3 the nickname tip.
 */
public class ToastModel {
    /**
     * Defaults to 0, which is neither 2 nor 3, until setType is called.
     */
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
