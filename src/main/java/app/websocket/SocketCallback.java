/*
 * Three callbacks per listener: login success, a device's subscription reply, and each raw text
 * message.
 */
package app.websocket;

import com.galrenex.app.websocket.websocket.cmd.SubscribeRespModel;

/**
 * Direct listener of WebSocketManager, next to the events it posts on the bus.
 */
public interface SocketCallback {
    void onLoginSuccess();

    void onDeviceSubscribed(SubscribeRespModel.DeviceData deviceData);

    void onMessage(String message);
}
