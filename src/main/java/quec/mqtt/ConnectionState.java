/*
 * Lists the three connection states the MQTT client wrapper records.
 */
package quec.mqtt;

public enum ConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECT
}
