/*
 * Keeps one MQTT client connection for the signed-in user and routes traffic for many devices
 * through it, each device tracked by a subscribe manager keyed "productKey_deviceKey". connect()
 * reads the uid and token and installs a connection listener. That listener hands incoming
 * messages to the common handler or splits the topic into product and device keys for the
 * MessageListener. Disconnects, errors and refusals clear all session state and start a 5-second
 * retry timer. The send methods look up the device's manager through withChannel, call
 * updatePrimary or updateSecondary, then publish on a TopicHelper topic, so subscribe must come
 * first for each device or sends fail with code -2.
 */
package com.galrenex.sdk.mqtt.channel;

import quec.mqtt.ConnectionState;
import quec.mqtt.QuecMqttClient;

import kotlin.Unit;

import iot.mqtt.MessageListener;
import iot.mqtt.MqttChannel;

import android.text.TextUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.ByteArrayUtils;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import app.network.api.ApiService;
import app.network.api.Callback2;

import app.log.Logger2;

import app.token.ApiServiceFactory;

import app.config.ServerConfig;
import app.config.UserSession;

import lifecycle.AppStateListener;

import cache.CacheConfigManager;

import topics.TopicHelper;

import org.json.JSONObject;

public class MqttChannelManager implements MqttChannel {
    private final QuecMqttClient client = new QuecMqttClient();
    /**
     * Emptied by clearSession on every disconnect, error or refusal, so each device has to be
     * subscribed again after a reconnect.
     */
    private final ConcurrentHashMap<String, QuecMqttSubscribeManager> channels = new ConcurrentHashMap<>();
    /**
     * Last payload seen per topic ending in "onl_", replayed to the listener when subscribe finds
     * the device already subscribed.
     */
    private final ConcurrentHashMap<String, byte[]> onlineCache = new ConcurrentHashMap<>();
    private MessageListener listener;
    /**
     * Only disconnect() sets this false, and connect() sets it true once past its state check;
     * while it is false startReconnect does nothing.
     */
    private volatile boolean autoReconnect = true;
    private int reconnectCount = 0;
    /**
     * Counts refused connections since the last successful one; with maxRetryCount 1, the first
     * refusal makes failCount 1 and fetches user info, while the second makes it 2 and cancels
     * retries.
     */
    private int failCount = 0;
    private int maxRetryCount = 1;
    /**
     * Read again from the cache on each connect and used to subscribe the common topics once
     * connected; clearSession sets it to null.
     */
    private String uid = null;
    /**
     * Non-null means a retry schedule is running; the foreground listener also uses it to decide
     * whether to restart retries.
     */
    private Timer reconnectTimer;

    public static MqttChannelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * On return to the foreground, an existing retry timer is replaced, so a new attempt runs at
     * once because the first run has no delay.
     */
    private MqttChannelManager() {
        QuecBaseApp.getInstance().addOnAppStateChangeListener(new AppStateListener() {
            @Override
            public void onAppForeground() {
                super.onAppForeground();
                Logger2.info("QuecMqttChannelManager", "onAppForeground");
                if (reconnectTimer != null) {
                    restartReconnect();
                }
            }
        });
    }

    /**
     * For example "abc123" and "dev1" give "abc123_dev1"; subscribe builds the same string inline,
     * so both forms must stay identical.
     */
    private String buildChannelKey(String productKey, String deviceKey) {
        return productKey + "_" + deviceKey;
    }

    /**
     * Synchronized so that only one timer exists at a time. The task runs immediately and then
     * every 5000 ms, calling connect only while the client reports DISCONNECT; onConnected stops
     * it through cancelReconnect.
     */
    private synchronized void startReconnect() {
        Logger2.debug("QuecMqttChannelManager", "startReconnect, isAutoReconnect: "
                + autoReconnect + " ,timer: " + (reconnectTimer == null));
        if (autoReconnect && reconnectTimer == null) {
            reconnectTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ConnectionState state = client.getState();
                    if (state == ConnectionState.DISCONNECT) {
                        reconnectCount++;
                        Logger2.debug("QuecMqttChannelManager", "ws over mqtt reconnect: " + reconnectCount);
                        connect();
                    }
                }
            };
            reconnectTimer.schedule(timerTask, 0, 5000);
        }
    }

    /**
     * Cancelling first nulls the timer, which is what lets startReconnect build a new one.
     */
    private synchronized void restartReconnect() {
        Logger2.info("QuecMqttChannelManager", "restartReconnect");
        cancelReconnect();
        startReconnect();
    }

    /**
     * Nulling the field is required, because startReconnect refuses to create a timer while one is
     * set.
     */
    private synchronized void cancelReconnect() {
        reconnectCount = 0;
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        reconnectTimer = null;
    }

    /**
     * Called after the server refuses the connection. User info is fetched before retrying: a
     * failed request or an unparsable reply restarts retries, a reply with code 200 restarts them,
     * and any other code does not call startReconnect.
     */
    private void refreshTokenAndReconnect() {
        // 超过最大重试次数后停止重连
        failCount++;
        if (maxRetryCount < failCount) {
            cancelReconnect();
        } else {
            ApiServiceFactory.getInstance().create(ApiService.class).fetchUserInfo(new Callback2() {
                @Override
                public void onFailure(Throwable throwable) {
                    Logger2.error(throwable.getMessage());
                    startReconnect();
                }

                @Override
                public void onSuccess(String resultStr) {
                    Logger2.info("QuecMqttChannelManager", "websocket refreshNewToken queryUserInfo--:" + resultStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            startReconnect();
                        }
                    } catch (Exception e) {
                        Logger2.error(e.getMessage());
                        startReconnect();
                    }
                }
            });
        }
    }

    /**
     * Two callbacks are involved: callBack receives the -2 failure when no manager exists for the
     * device, and callback receives the manager otherwise, so it never runs for an unsubscribed
     * device.
     */
    private void withChannel(String productKey, String deviceKey,
                             QuecSimpleCallBack callBack,ChannelCallback callback) {
        String channelKey = buildChannelKey(productKey, deviceKey);
        QuecMqttSubscribeManager channel = channels.get(channelKey);
        if (channel == null) {
            logWithPrefix(channelKey, "manager is null!");
            callBack.onResult(new QuecResult<>(false, null, -2, "manager is null!"));
            return;
        }
        callback.onChannelFound(channel);
    }

    /**
     * The client is closed here as well, and the next connect re-reads uid from the cache.
     */
    private void clearSession() {
        uid = null;
        channels.clear();
        client.close();
        onlineCache.clear();
    }

    private void log(String log) {
        Logger2.info("QuecMqttChannelManager", log);
    }

    private void logWithPrefix(String channelKey, String log) {
        log("[" + channelKey + "] " + log);
    }

    @Override
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void connect() {
        // Makes repeated calls from the retry timer harmless while a connection is already in
        // progress or up.
        if (client.getState() != ConnectionState.DISCONNECT) {
            return;
        }
        autoReconnect = true;
        uid = CacheConfigManager.getInstance().getString("uid", "");
        String token = UserSession.getInstance().getToken();
        // A missing uid or token returns without scheduling retries, although autoReconnect has
        // already been set true.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String sendTopic = TopicHelper.getUserTopic(uid);
        String hostUrl = ServerConfig.getWsSouthUrl();
        // A new listener is installed on every connect, replacing the previous one.
        client.setListener(new QuecMqttClient.ConnectionListener() {
            @Override
            public void onConnectRefused() {
                log("onTokenError");
                clearSession();
                refreshTokenAndReconnect();
            }

            @Override
            public void onMessageArrived(String topic, byte[] payload) {
                //缓存在线状态，重复订阅时直接返回
                if (topic.endsWith("onl_")) {
                    // Caching happens before the common handler, so online payloads are kept even
                    // when that handler consumes the message.
                    onlineCache.put(topic, payload);
                }

                // Messages that the common handler reports as handled are not forwarded any
                // further.
                if (QuecMqttCommonSubscribeManager.INSTANCE.handleMessage(listener, topic, payload)) {
                    return;
                }
                // Topics without one of these suffixes carry binary data, which is logged as hex.
                // All the others are decoded as UTF-8 text.
                boolean isRaw = !(topic.endsWith("ack_")
                        || topic.endsWith("bid_")
                        || topic.endsWith("bus_")
                        || topic.endsWith("inf_")
                        || topic.endsWith("loc_")
                        || topic.endsWith("onl_")
                        || topic.endsWith("ota_")
                        || topic.endsWith("sys_"));
                String content = isRaw ? ByteArrayUtils.toHexString(payload) : new String(payload, StandardCharsets.UTF_8);
                // The topic must have at least four segments; the fourth, minus its first two
                // characters, is the id. For example, "xxABC123dev01" gives productKey "ABC123"
                // and deviceKey "dev01".
                String[] subTopics = topic.split("/");
                String id = subTopics[3].substring(2);
                String productKey = id.substring(0, 6);
                String deviceKey = id.substring(6);
                logWithPrefix(productKey + "_" + deviceKey, "onReceiveData " + content);
                if (listener != null) {
                    listener.onMessage(productKey, deviceKey, isRaw, payload);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Session state is cleared and retries are started before the listener is told of
                // the failure.
                log("onConnectFailed: " + t.getMessage());
                clearSession();
                startReconnect();
                if (listener != null) {
                    listener.onFailure(t);
                }
            }

            @Override
            public void onConnected() {
                log("onConnected");
                // Resets both counters, so a later refusal gets a fresh token-refresh attempt.
                failCount = 0;
                reconnectCount = 0;
                cancelReconnect();
                if (listener != null) {
                    listener.onConnected();
                }
                //每次连上的时候都需要重新订阅
                QuecMqttCommonSubscribeManager.INSTANCE.subscribe(client, uid);
            }

            @Override
            public void onDisconnect() {
                log("onDisconnect");
                // Handled the same way as onError: clear the session, retry, then notify.
                clearSession();
                startReconnect();
                if (listener != null) {
                    listener.onDisconnect();
                }
            }
        });

        client.connect(hostUrl, sendTopic, null, token);
    }

    /**
     * Reuses the device's manager if present, otherwise creates and stores one, then subscribes.
     * The first lambda reports the subscribe result; the second runs when the log marks the device
     * as previously subscribed, answering at once and replaying any cached online payload as
     * non-raw.
     */
    @Override
    public void subscribe(String productKey, String deviceKey) {
        String channelKey = productKey + "_" + deviceKey;
        logWithPrefix(channelKey, "subscribe");
        QuecMqttSubscribeManager subscribeManager = channels.get(channelKey);
        if (subscribeManager == null) {
            subscribeManager = new QuecMqttSubscribeManager(client, productKey, deviceKey);
            channels.put(channelKey, subscribeManager);
        }
        subscribeManager.subscribeCommon((success, throwable) -> {
            if (success) {
                logWithPrefix(channelKey, "onSubscribeSuccess");
                if (listener != null) {
                    listener.onResponse(productKey, deviceKey);
                }
            } else {
                logWithPrefix(channelKey, "onSubscribeFailed: " + throwable);
                if (listener != null) {
                    listener.onError(productKey, deviceKey, throwable);
                }
            }
            return null;
        }, () -> {
            logWithPrefix(channelKey, "之前已经订阅,直接返回");
            if (listener != null) {
                listener.onResponse(productKey, deviceKey);
            }
            String topic = TopicHelper.getDeviceTopic(productKey, deviceKey);
            String onlineTopic = TopicHelper.getOnlineTopic(topic);
            byte[] cache = onlineCache.get(onlineTopic);
            if (listener != null && cache != null) {
                logWithPrefix(channelKey, " 返回在线缓存状态：" + new String(cache, StandardCharsets.UTF_8));
                listener.onMessage(productKey, deviceKey, false, cache);
            }
            return null;
        });
    }

    /**
     * unsubscribeAll runs only if a manager exists, and a missing one is just logged; the cached
     * online state and the map entry are removed in either case.
     */
    @Override
    public void unsubscribe(String productKey, String deviceKey) {
        withChannel(productKey, deviceKey, (result) -> {
            if (!result.isSuccess()) {
                Logger2.info("QuecMqttChannelManager", "unsubscribe: find manager fail");
            }
        }, QuecMqttSubscribeManager::unsubscribeAll);

        String channelKey = buildChannelKey(productKey, deviceKey);
        String topic = TopicHelper.getDeviceTopic(productKey, deviceKey);
        String onlineTopic = TopicHelper.getOnlineTopic(topic);
        onlineCache.remove(onlineTopic);
        channels.remove(channelKey);
    }

    @Override
    public void publish(String productKey, String deviceKey, byte[] payload, QuecSimpleCallBack callBack) {
        // After updatePrimary(true, ...) completes, the bytes go to the TTLV topic whatever flag
        // is reported, and the publish outcome goes to callBack.
        withChannel(productKey, deviceKey, callBack, (channel) -> channel.updatePrimary(true, (aBoolean, throwable) -> {
            String sendTopic = TopicHelper.getTtlvTopic(productKey, deviceKey);
            client.publishBytes(sendTopic, payload, callBack);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void publishQuietly(String productKey, String deviceKey, byte[] payload) {
        publish(productKey, deviceKey, payload, (result) -> {
            Logger2.info("QuecMqttChannelManager", "sendTtlvData: " + result.isSuccess());
        });
    }

    @Override
    public void sendRequest(QuecMqttMessageModel model, QuecSimpleCallBack callBack) {
        // Publishes the JSON model on the request topic only when updatePrimary reports true.
        // Otherwise callBack gets the throwable, or code -3 when there is none.
        withChannel(model.productKey, model.deviceKey, callBack, (channel) -> channel.updatePrimary(false, (aBoolean, throwable) -> {
            if (aBoolean) {
                String sendTopic = TopicHelper.getRequestTopic(model.productKey, model.deviceKey);
                String payload = GsonUtil.INSTANCE.toJson2(model);
                client.publish(sendTopic, payload, callBack);
            } else {
                if (throwable != null) {
                    callBack.onResult(new QuecResult<>(throwable));
                } else {
                    callBack.onResult(new QuecResult<>(false, null, -3, "unknown error!"));
                }
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void sendMessage(QuecMqttMessageModel model, QuecSimpleCallBack callBack) {
        // Uses updateSecondary and then publishes the JSON model to the message topic, with no
        // check of the reported flag.
        withChannel(model.productKey, model.deviceKey, callBack, (channel) -> channel.updateSecondary(false, (aBoolean, throwable) -> {
            String sendTopic = TopicHelper.getMessageTopic(model.productKey, model.deviceKey);
            String payload = GsonUtil.INSTANCE.toJson2(model);
            client.publish(sendTopic, payload, callBack);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void sendRawMessage(QuecMqttMessageModel model) {
        // Goes through sendRequest, so the model is sent as JSON on the request topic and the
        // result is only logged.
        sendRequest(model, (result) -> {
            Logger2.info("QuecMqttChannelManager", "sendMessage: " + result.isSuccess());
        });
    }

    @Override
    public void reconnect() {
        // Has no effect if a timer is already running or if disconnect() has turned auto-reconnect
        // off.
        startReconnect();
    }

    @Override
    public void disconnect() {
        // The flag is cleared before the client disconnects, so any onDisconnect that follows
        // cannot restart the timer.
        autoReconnect = false;
        cancelReconnect();
        client.disconnect();
        clearSession();
    }

    @Override
    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public void publishWithCallback(String productKey, String deviceKey, byte[] payload, QuecSimpleCallBack callBack) {
        // Like publish, but prepares the channel with updateSecondary and sends the bytes to the
        // binary topic.
        withChannel(productKey, deviceKey, callBack, (channel) ->
                channel.updateSecondary(false, (aBoolean, throwable) -> {
                    String sendTopic = TopicHelper.getBinaryTopic(productKey, deviceKey);
                    client.publishBytes(sendTopic, payload, callBack);
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Receives the manager that withChannel found for the device.
     */
    private interface ChannelCallback {
        void onChannelFound(QuecMqttSubscribeManager channel);
    }

    /**
     * Holder class, so the single instance, and its foreground listener, is created on the first
     * getInstance call; class initialization makes this thread-safe.
     */
    private static class SingletonHolder {
        private static final MqttChannelManager INSTANCE = new MqttChannelManager();
    }
}
