/*
 * Wraps one Paho MqttClient that each connect call creates afresh, closing any earlier one, and
 * reports the outcome through an optional ConnectionListener instead of throwing. The state field
 * records CONNECTING, CONNECTED or DISCONNECT. Connect, disconnect and close are synchronized with
 * each other, while subscribe, unsubscribe and publish are not and use whatever client is current.
 * Incoming messages and lost connections arrive through one shared MqttCallback that forwards them
 * to the listener. Subscribe, unsubscribe and publish failures pass through checkError, which
 * treats a "client not connected" reason as a lost connection.
 */
package quec.mqtt;

import app.log.Logger2;
import util.Exceptions;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.ByteArrayUtils;

import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class QuecMqttClient {
    /**
     * Null before the first connect and after a successful close; every public method checks it
     * before use.
     */
    private MqttClient client;
    /**
     * Written by connect, disconnect and notifyConnectionLost only, and read back by getState
     * without asking Paho, so it can differ from isConnected.
     */
    private ConnectionState state = ConnectionState.DISCONNECT;
    /**
     * Optional; every use checks for null, so no events are delivered before setListener is
     * called.
     */
    private ConnectionListener listener;

    /**
     * onConnectRefused fires only for a NOT_AUTHORIZED connect failure and onError for any other
     * connect failure. onDisconnect comes from a lost connection or checkError, not from
     * disconnect().
     */
    public interface ConnectionListener {
        void onConnected();
        void onDisconnect();
        void onConnectRefused();
        void onError(Throwable error);
        void onMessageArrived(String topic, byte[] message);
    }

    /**
     * Shared by connectionLost and checkError, so both paths set DISCONNECT and notify the
     * listener the same way.
     */
    private void notifyConnectionLost() {
        state = ConnectionState.DISCONNECT;
        if (listener != null) {
            listener.onDisconnect();
        }
    }

    /**
     * One instance is attached to every client that connect creates; connect detaches it from a
     * replaced client before tearing that client down.
     */
    private final MqttCallback callback = new MqttCallback() {
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // Only logs; publish reports success as soon as client.publish returns, not from here.
            Logger2.info("QuecMqttClient", "deliveryComplete token:" + Arrays.toString(token.getTopics()));

        }

        @Override
        public void connectionLost(Throwable cause) {
            Logger2.info("QuecMqttClient", "connectionLost:" + Exceptions.describe(cause));
            notifyConnectionLost();
        }


        @Override
        public void messageArrived(String topicSub, MqttMessage message) {
            // Any exception from logging or from the listener is caught and logged, so none leaves
            // messageArrived.
            try {
                // Payloads on topics ending in "bus" are logged as hex, others decoded as UTF-8;
                // the listener gets the raw bytes either way.
                Logger2.info("QuecMqttClient", "messageArrived topicSub:" + topicSub + " message:" +
                        (topicSub.endsWith("bus") ? ByteArrayUtils.toHexString(message.getPayload()) : new String(message.getPayload(), StandardCharsets.UTF_8)));
                if (listener != null) {
                    listener.onMessageArrived(topicSub, message.getPayload());
                }
            } catch (Exception e) {
                Logger2.error("QuecMqttClient", "messageArrived topic:" + topicSub + " Exception:" + Exceptions.describe(e));
            }
        }

    };

    /**
     * Only REASON_CODE_CLIENT_NOT_CONNECTED changes state; any other failure leaves state and
     * listener untouched.
     */
    private void checkError(MqttException mqttException) {
        if (mqttException.getReasonCode() == MqttException.REASON_CODE_CLIENT_NOT_CONNECTED) {
            Logger2.error("QuecMqttClient", "checkError");
            notifyConnectionLost();
        }
    }

    public interface ActionCallback {
        void onSuccess();
        void onFailure(Throwable error);
    }
    /**
     * A null client fails the callback; a null topics array does nothing and fires no callback.
     * Success is reported as soon as client.subscribe returns.
     */
    public void subscribeTopics(String[] topics,ActionCallback callback){
        Logger2.info("QuecMqttClient", "subscribe topics2: " + Arrays.toString(topics));
         if(client==null){
             if (callback != null) {
                 callback.onFailure(new Throwable("client is null"));
             }
             return;
         }
        if (topics != null) {
            try {
                client.subscribe(topics);
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                e.printStackTrace();
                Logger2.error("QuecMqttClient", "subscribe topics :" + Arrays.toString(topics) + " MqttException:" + Exceptions.describe(e));
                checkError(e);
            }
        }
    }

    /**
     * Not synchronized; the new listener takes effect for the next event raised.
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * If close throws, the client reference is kept so the close can be retried. The state is not
     * changed here. Synchronized with connect, as disconnect is.
     */
    public synchronized void close() {
        if (client == null) {return;}
        try {
            client.close();
            client = null;
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "close MqttException:" + Exceptions.describe(e));
        }
    }

    /**
     * Blocks until the broker answers or the timeouts expire. It ends in CONNECTED with
     * onConnected, or in DISCONNECT with onConnectRefused or onError; it never throws.
     */
    public synchronized void connect(String brokerUrl, String clientID, String mqUsername, String mqPassword) {
        try {
            Logger2.info("QuecMqttClient", "mqtt begin connect clientId:" + clientID + " url:" + brokerUrl);
            // Set before the old client is torn down, so getState reads CONNECTING for the whole
            // attempt.
            state = ConnectionState.CONNECTING;
            if (client != null) {
                // The field is cleared before teardown, so if disconnect or close of the old
                // client throws, the error is only logged, connect goes on, and the old instance
                // is not kept.
                MqttClient old = client;
                client = null;
                try {
                    // Detached first so no later event from the old client reaches the listener or
                    // changes state.
                    old.setCallback(null);
                    if (old.isConnected()) {
                        old.disconnect();
                    }
                    old.close();
                } catch (MqttException e) {
                    Logger2.error("QuecMqttClient", "close previous client MqttException:" + Exceptions.describe(e));
                }
            }
            // MemoryPersistence keeps in-flight message state in memory only, so it does not
            // survive the process.
            client = new MqttClient(brokerUrl, clientID, new MemoryPersistence());
            MqttConnectOptions opts = new MqttConnectOptions();
            opts.setUserName(mqUsername);
            opts.setPassword(mqPassword.toCharArray());
            // With a clean session the broker discards earlier subscriptions, so callers must
            // subscribe again after each connect.
            opts.setCleanSession(true);
            opts.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);

            // Connection timeout is 30 seconds and keep-alive 40 seconds, both in seconds as Paho
            // expects.
            opts.setConnectionTimeout(30);
            opts.setKeepAliveInterval(40);
            // The wait for the broker's answer gets the same 30 s, so a connect always ends.
            client.setTimeToWait(30 * 1000L);
            client.setCallback(callback);
            client.connect(opts);
            // Reached only if client.connect returned without throwing.
            state = ConnectionState.CONNECTED;
            Logger2.info("QuecMqttClient", "mqtt connect success clientId:" + clientID + " url:" + brokerUrl);
            if (listener != null) {
                listener.onConnected();
            }
        } catch (MqttException e) {
            // An unknown host is logged at info level as a network error, but the listener still
            // gets onError below.
            if (e.getCause() != null && e.getCause() instanceof UnknownHostException) {
                Logger2.info("QuecMqttClient", "network error");
            } else
                Logger2.error("QuecMqttClient", "connect MqttException url:" + brokerUrl + " clientId:" + clientID + " userName:" + mqUsername + " password:***");
            state = ConnectionState.DISCONNECT;
            if (listener != null) {
                if (e.getReasonCode() == MqttException.REASON_CODE_NOT_AUTHORIZED) {
                    listener.onConnectRefused();
                } else {
                    listener.onError(e);
                }
            }
        } catch (Exception e) {
            Logger2.error("QuecMqttClient", "connect MqttException url:" + brokerUrl + " clientId:" + clientID + " userName:" + mqUsername + " password:***");
            state = ConnectionState.DISCONNECT;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * The state is set first, so it reads DISCONNECT even if the disconnect call throws. The
     * client is kept for a later close or connect. Synchronized with connect: a Paho disconnect
     * issued while its connect is in flight can leave both waiting forever.
     */
    public synchronized void disconnect() {
        if(client==null){return;}
        try {
            Logger2.warn("QuecMqttClient", "MQTT disconnect!");
            state = ConnectionState.DISCONNECT;
            client.disconnect();
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "disconnect MqttException:" + Exceptions.describe(e));
        }
    }

    /**
     * Unlike subscribeTopics, a null client returns here without invoking the callback at all.
     */
    public void subscribeTopic(String topic, ActionCallback callback) {
        Logger2.info("QuecMqttClient", "subscribe topics: " + topic);
         if(client==null){return;}
        try {
            client.subscribe(topic);
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "subscribe topic:" + topic + " MqttException:" + Exceptions.describe(e));
            if (callback != null) {
                callback.onFailure(e);
            }
            checkError(e);
            return;
        }
        // onSuccess is called outside the try, so an exception thrown by the callback is not
        // treated as a subscribe failure.
        if (callback != null) {
            callback.onSuccess();
        }

    }

    /**
     * Takes no callback: a failure is only logged and passed to checkError.
     */
    public void unsubscribeTopics(String[] topics) {
        String topicStr = Arrays.toString(topics);

        Logger2.info("QuecMqttClient", "unsubscribe topics2: " + topicStr);
         if(client==null){return;}
        try {
            Logger2.warn("QuecMqttClient", "MQTT unsubscribe topic2:" + topicStr);
            client.unsubscribe(topics);
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "unsubscribe topic2:" + topicStr + " MqttException:" + Exceptions.describe(e));
            checkError(e);
        }
    }

    /**
     * callBack is called without a null check, so callers must pass one; success is reported as
     * QuecResult(true, 0).
     */
    public void publishBytes(String publishTopic, byte[] payload, QuecSimpleCallBack callBack) {
        if (client == null) {
            callBack.onResult(new QuecResult<>(false, null, QuecResult.FAILURE_CODE, "client is null"));return;
        }
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setPayload(payload);
        try {
            Logger2.info("QuecMqttClient", "publish topic:" + publishTopic + " message:" + ByteArrayUtils.toHexString(payload));
            client.publish(publishTopic, mqttMessage);
            callBack.onResult(new QuecResult<>(true, 0));
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "sendMessage MqttException:" + Exceptions.describe(e));
            Logger2.error("QuecMqttClient", "sendMessage payload hex:" + ByteArrayUtils.toHexString(payload));
            // checkError runs before the callback, so on a not-connected failure the state already
            // reads DISCONNECT when the caller sees the result.
            checkError(e);
            callBack.onResult(new QuecResult<>(e));
        }
    }

    /**
     * Asks Paho directly, so after a failed disconnect this can return true while getState reads
     * DISCONNECT.
     */
    public boolean isConnected() {
        if(client==null){return false;}
        return client.isConnected();
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * Same flow as publishBytes, with the string encoded as UTF-8 before sending.
     */
    public void publish(String msgTopic, String msg, QuecSimpleCallBack callBack) {
        if (client == null) {callBack.onResult(new QuecResult<>(false, null, QuecResult.FAILURE_CODE, "client is null"));return;}
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setPayload(msg.getBytes(StandardCharsets.UTF_8));
        try {
            Logger2.info("QuecMqttClient", "publish topic:" + msgTopic + " message:" + msg);
            client.publish(msgTopic, mqttMessage);
            callBack.onResult(new QuecResult<>(true, 0));
        } catch (MqttException e) {
            Logger2.error("QuecMqttClient", "sendMessage MqttException:" + Exceptions.describe(e));
            Logger2.error("QuecMqttClient", "sendMessage message:" + msg);
            // Also logged as hex of the UTF-8 bytes, so characters that do not print in the log
            // can still be read.
            Logger2.error("QuecMqttClient", "sendMessage message hex:" + ByteArrayUtils.toHexString(msg.getBytes(StandardCharsets.UTF_8)));
            checkError(e);
            callBack.onResult(new QuecResult<>(e));
        }
    }


}
