/*
 * Callbacks that a caller registers through MqttChannel.setListener for incoming messages,
 * responses, errors and connection changes.
 */
package iot.mqtt;

public interface MessageListener {
    void onMessage(String topic, String seq, boolean isTimeout, byte[] message);

    void onResponse(String topic, String responce);

    void onError(String seq, String topic, Throwable error);

    void onFailure(Throwable error);

    void onConnected();

    void onDisconnect();
}
