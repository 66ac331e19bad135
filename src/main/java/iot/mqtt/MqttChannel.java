/*
 * Declares the connect, subscribe and publish operations of an MQTT channel, plus setListener for
 * routing events to a MessageListener. MqttClient implements it by forwarding every call to the
 * object returned from MqttChannelManager.getInstance().
 */
package iot.mqtt;

import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

public interface MqttChannel {
        void sendMessage(QuecMqttMessageModel message, QuecSimpleCallBack mqttCallback);

        void sendRawMessage(QuecMqttMessageModel rawMessage);

        void subscribe(String subTopic, String qos);

        void setListener(MessageListener messageListener);

        void sendRequest(QuecMqttMessageModel message, QuecSimpleCallBack callback);

        /**
         * Of the publish variants, publish and publishWithCallback take a QuecSimpleCallBack and
         * publishQuietly takes none.
         */
        void publish(String topic, String seq, byte[] payload, QuecSimpleCallBack callBack);

        void publishQuietly(String topic, String seq, byte[] payload);

        void connect();

        void disconnect();

        boolean isConnected();

        void publishWithCallback(String topic, String seq, byte[] payload, QuecSimpleCallBack len);

        void unsubscribe(String subTopic, String qos);

        void reconnect();
}
