/*
 * Four stages of the WebSocket connection, from connecting to a user exit.
 */
package app.websocket;

/**
 * State of the WebSocket: WS_EXIT follows a user disconnect and stops every retry until init().
 */
public enum ConnectionState {
    CONNECTING,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    WS_EXIT
}
