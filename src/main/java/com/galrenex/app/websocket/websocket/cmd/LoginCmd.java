/*
 * Holds the token of the login command, null until set; it is a plain bean with one getter and one
 * setter.
 */
package com.galrenex.app.websocket.websocket.cmd;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 登录命令
 */
public class LoginCmd implements Serializable, QuecBaseModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
