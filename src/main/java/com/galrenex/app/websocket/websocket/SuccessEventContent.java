/*
 * Serializable result object wrapping one command-data string, with a getter, a setter and a
 * toString that prints it.
 */
package com.galrenex.app.websocket.websocket;

import java.io.Serializable;

import event.DevicePanelResult;

public class SuccessEventContent implements Serializable, DevicePanelResult {
    /**
     * The empty default is always replaced by the constructor argument, which may be null.
     */
    private String cmd_data = "";

    public SuccessEventContent(String cmd_data) {
        this.cmd_data = cmd_data;
    }

    public String getCmd_data() {
        return cmd_data;
    }

    public void setCmd_data(String cmd_data) {
        this.cmd_data = cmd_data;
    }

    @Override
    public String toString() {
        return "SuccessEventContent{" +
                "cmd_data='" + cmd_data + '\'' +
                '}';
    }
}
