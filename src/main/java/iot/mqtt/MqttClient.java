/*
 * Exposes one shared MqttChannel, and each of its methods forwards its arguments unchanged to a
 * delegate obtained from MqttChannelManager.getInstance(). Where a method returns a value, it
 * returns the delegate's value. Callers reach the client only through getInstance, because the
 * constructor is private. The client, and with it the delegate, is built the first time
 * getInstance touches SingletonHolder, so the manager is looked up once and the same delegate
 * serves every later call.
 */
package iot.mqtt;

import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.sdk.mqtt.channel.MqttChannelManager;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

/**
 * 将所有调用转交给 MqttChannelManager 的单例 client 类
 */
public class MqttClient implements MqttChannel {

    /**
     * Fetched once, when the single MqttClient is constructed; every override below calls this
     * same object.
     */
    private final MqttChannel delegate = MqttChannelManager.getInstance();

    public static MqttClient getInstance() {
        return SingletonHolder.instance;
    }

    private MqttClient(){

    }

    @Override
    public void sendMessage(QuecMqttMessageModel mqttRequestModel, QuecSimpleCallBack mqttCallback) {
        delegate.sendMessage(mqttRequestModel,mqttCallback);
    }

    @Override
    public void sendRawMessage(QuecMqttMessageModel rawMessage) {
        delegate.sendRawMessage(rawMessage);
    }

    @Override
    public void subscribe(String topic, String subTopic) {
        delegate.subscribe(topic,subTopic);
    }

    @Override
    public void setListener(MessageListener messageListener) {
        delegate.setListener(messageListener);
    }

    @Override
    public void sendRequest(QuecMqttMessageModel mqttRequestModel, QuecSimpleCallBack callback) {
        delegate.sendRequest(mqttRequestModel,callback);
    }

    @Override
    public void publish(String topic, String sn, byte[] payload, QuecSimpleCallBack callBack) {
        delegate.publish(topic,sn,payload,callBack);
    }

    @Override
    public void connect() {
        delegate.connect();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public void publishQuietly(String topic, String sn, byte[] data) {
        delegate.publishQuietly(topic,sn,data);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public void publishWithCallback(String topic, String sn, byte[] data, QuecSimpleCallBack len) {
        delegate.publishWithCallback(topic,sn,data,len);
    }

    @Override
    public void unsubscribe(String topic, String subTopic) {
        delegate.unsubscribe(topic,subTopic);
    }

    @Override
    public void reconnect() {
        delegate.reconnect();
    }

    /**
     * The JVM initializes this holder class only on first use inside getInstance, so the
     * MqttClient is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final MqttClient instance = new MqttClient();
    }
}
