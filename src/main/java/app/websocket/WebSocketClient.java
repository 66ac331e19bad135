/*
 * Contract for a WebSocket connection covering topic messaging, connecting and disconnecting, and
 * a login status query.
 */
package app.websocket;

public interface WebSocketClient {

    void publish(String topic, String msg);

    void subscribe(String type, String topic);

    void connect();

    void disconnect();

    /**
     * @return login status
     **/
    boolean isLoggedIn();
}
