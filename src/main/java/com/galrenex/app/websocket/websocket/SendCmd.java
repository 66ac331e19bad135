/*
 * Wraps a command for sending: cmd names it and data holds its payload. Both are null until set,
 * and the class only stores them, with plain getters and setters.
 */
package com.galrenex.app.websocket.websocket;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 下发命令外层: {"cmd": "...", "data": ...}
 */
public class SendCmd implements Serializable, QuecBaseModel {
    private String cmd;
    /**
     * Declared as Object, so Gson writes the runtime type (a command bean or a list of them).
     */
    private Object data;

    public String getCmd() {
        return cmd;
    }

    public Object getData() {
        return data;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
