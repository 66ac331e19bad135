/*
 * Forwards WebSocketClient calls to the WebSocketManager singleton and reads the login status from
 * a stored preference.
 */
package app.websocket;

import service.PreferenceHelper;

public class WebSocketClientImpl implements WebSocketClient {
    @Override
    public void publish(String type, String topic) {
        WebSocketManager.getInstance().subscribe(type, topic);
    }

    @Override
    public void subscribe(String type,String msg) {
        WebSocketManager.getInstance().unsubscribe(type,msg);
    }

    @Override
    public void connect() {
        // Reconnect is switched on before init; disconnect reverses this order by switching it off
        // before tearing the connection down.
        WebSocketManager.getInstance().setReconnectEnabled(true);
        WebSocketManager.getInstance().init();
    }

    @Override
    public void disconnect() {
        WebSocketManager.getInstance().setReconnectEnabled(false);
        WebSocketManager.getInstance().disconnect();
    }

    @Override
    public boolean isLoggedIn() {
        // Stays false until the "websocket_login" preference has been stored as true.
        return PreferenceHelper.getInstance().getBoolean("websocket_login", false);
    }

}
