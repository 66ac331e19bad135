/*
 * Carries one WebSocket event as a type and its text data. Both are final and set only by the
 * constructor, so a posted event cannot change; toString quotes both values for logging.
 */
package com.galrenex.app.websocket.websocket;

import java.io.Serializable;

/**
 * WebSocket event posted on the event bus: a type such as "websocket_login_success" and the
 * frame's data as text.
 */
public class SocketEvent implements Serializable {
    private final String type;
    private final String data;

    public SocketEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SocketEvent{" +
                "type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
