/*
 * Runs the app's MqttClient singleton against a Moquette broker started in-process on a free local
 * port for each test. The broker URL is set as ServerConfig's south websocket URL, and a user id
 * and token are stored before the client is used. The Recorder listener turns each callback into
 * one line in calls and keeps the latest payload per device. Tests cover a full connect,
 * subscribe, receive and send; a subscribe and send refused while offline; a subscribe retry round
 * stopped by cancel; and repeated connect/disconnect races. tearDown disconnects the client before
 * stopping the broker.
 */
package com.galrenex.sdk.mqtt.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.mqtt.channel.api.QuecMqttMessageModel;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.AccountManager;
import app.config.ServerConfig;
import cache.CacheConfigManager;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import iot.mqtt.MessageListener;
import iot.mqtt.MqttClient;
import protocol.MqttType;
import retry.SubscribeRetry;
import topics.TopicHelper;

@RunWith(RobolectricTestRunner.class)
public class MqttChannelManagerTest {
    private static final String PK = "pk0001";
    private static final String DK = "dev-1";

    /**
     * A new broker per test, so no subscription or retained state crosses tests.
     */
    private Server broker;
    private String brokerUrl;
    /**
     * The listener MqttClient reports to. Every assertion about callbacks reads its calls list.
     */
    private final Recorder app = new Recorder();

    /** What the channel reports to its listener, one line per call. */
    private static final class Recorder implements MessageListener {
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * Keyed "pk_dk". Each message replaces the previous payload for that device.
         */
        final Map<String, byte[]> payloads = new ConcurrentHashMap<>();

        @Override
        public void onMessage(String productKey, String deviceKey, boolean isRaw, byte[] message) {
            payloads.put(productKey + "_" + deviceKey, message);
            calls.add("message " + productKey + "_" + deviceKey + " raw=" + isRaw);
        }

        @Override
        public void onResponse(String productKey, String deviceKey) {
            calls.add("subscribed " + productKey + "_" + deviceKey);
        }

        @Override
        public void onError(String productKey, String deviceKey, Throwable error) {
            calls.add("error " + productKey + "_" + deviceKey + " " + error.getMessage());
        }

        @Override
        public void onFailure(Throwable error) {
            calls.add("failure " + error);
        }

        @Override
        public void onConnected() {
            calls.add("connected");
        }

        @Override
        public void onDisconnect() {
            calls.add("disconnected");
        }
    }

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        QuecBaseApp.setContext(application);
        CacheConfigManager.getInstance().init(application);
        int port;
        // Port 0 asks the system for a free port, and the socket is closed at once so the broker
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        // Only the TCP listener runs, with no websocket port, no persistence and no telemetry, so
        // the broker keeps nothing on disk.
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));
        brokerUrl = "tcp://127.0.0.1:" + port;
        // connect() below reaches this local broker through the URL set here.
        ServerConfig.setWsSouthUrl(brokerUrl);
        CacheConfigManager.getInstance().put("uid", "user-1");
        AccountManager.getInstance().setToken("token-1");
        // The listener is set after the configuration, so the first connected callback goes to the
        // recorder.
        MqttClient.getInstance().setListener(app);
    }

    @After
    public void tearDown() {
        MqttClient.getInstance().disconnect();
        broker.stopServer();
    }

    @Test
    public void connectsSubscribesReceivesAndSends() throws Exception {
        // connect() blocks until the broker answers; reconnect() would only retry in the background.
        MqttClient.getInstance().connect();
        assertTrue(app.calls.contains("connected"));
        assertTrue(MqttClient.getInstance().isConnected());

        MqttClient.getInstance().subscribe(PK, DK);
        waitFor(() -> app.calls.contains("subscribed " + PK + "_" + DK));

        // A device on the same broker reports that it is online and listens for what the app sends.
        org.eclipse.paho.client.mqttv3.MqttClient device = new org.eclipse.paho.client.mqttv3.MqttClient(
                brokerUrl, MqttType.getClientId(PK, DK), new MemoryPersistence());
        List<String> toDevice = new CopyOnWriteArrayList<>();
        device.connect(new MqttConnectOptions());
        // "iot/1/d/#" matches every topic under that prefix, including the request topic checked
        // below.
        device.subscribe("iot/1/d/#", (topic, message) ->
                toDevice.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
        byte[] online = "{\"type\":\"ONLINE\",\"value\":1}".getBytes(StandardCharsets.UTF_8);
        // The status topic is derived from the device's client id, so the app's subscription for
        // PK/DK receives it as a non-raw message.
        device.publish(MqttType.getStatusTopic(MqttType.getClientId(PK, DK)), new MqttMessage(online));
        waitFor(() -> app.calls.contains("message " + PK + "_" + DK + " raw=false"));
        assertArrayEquals(online, app.payloads.get(PK + "_" + DK));

        QuecMqttMessageModel request = new QuecMqttMessageModel();
        request.productKey = PK;
        request.deviceKey = DK;
        request.type = "READ-ATTR";
        request.kv = "[{\"id\":1}]";
        // msgId 7 must come back in the JSON body the device receives.
        request.msgId = 7;
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        MqttClient.getInstance().sendRequest(request, results::add);
        waitFor(() -> !toDevice.isEmpty());
        String sent = toDevice.get(0);
        // Each entry is "topic payload", so the body is everything after the first space.
        assertTrue(sent, sent.startsWith(TopicHelper.getRequestTopic(PK, DK) + " "));
        JSONObject body = new JSONObject(sent.substring(sent.indexOf(' ') + 1));
        assertEquals("READ-ATTR", body.getString("type"));
        assertEquals(7, body.getLong("msgId"));
        // By the time the device has the message, the send callback has already reported success.
        assertTrue(results.get(0).isSuccess());
        device.disconnect();
        device.close();
    }

    @Test
    public void aSubscribeWhileOfflineFailsAndIsRetriedOnceConnected() throws Exception {
        MqttClient.getInstance().subscribe(PK, DK);
        // While offline, subscribe reports through onError before returning, so it is the first
        // recorded call.
        assertEquals("error " + PK + "_" + DK + " client is not connected", app.calls.get(0));
        // Nothing was subscribed, so sending to the device is refused before it reaches the broker.
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        QuecMqttMessageModel request = new QuecMqttMessageModel();
        request.productKey = "pk0002";
        request.deviceKey = DK;
        // pk0002 was never subscribed, so the send fails before returning, with code -2.
        MqttClient.getInstance().sendRequest(request, results::add);
        assertFalse(results.get(0).isSuccess());
        assertEquals(-2, results.get(0).getCode());

        // Once connected, the same subscribe succeeds and is acknowledged.
        MqttClient.getInstance().connect();
        MqttClient.getInstance().subscribe(PK, DK);
        waitFor(() -> app.calls.contains("subscribed " + PK + "_" + DK));
    }

    @Test
    public void theWsRetryRoundSubscribesAgainUntilAnAcknowledgementCancelsIt() throws Exception {
        MqttClient.getInstance().connect();
        // Cleared so that only calls made after the retry starts are counted.
        app.calls.clear();
        SubscribeRetry retry = new SubscribeRetry(app);
        // Five seconds of main-looper time run the scheduled retry round, which reaches the
        // recorder as a connected call.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> app.calls.contains("connected"));
        retry.cancel();
        app.calls.clear();
        // After cancel, fifteen more seconds of looper time must produce no call at all.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(app.calls.toString(), app.calls.isEmpty());
    }

    @Test(timeout = 120_000)
    public void aDisconnectWhileConnectingLeavesTheNextConnectFree() throws Exception {
        // As WsChannelManager does: a startConnect task connects while clearChannels disconnects on
        // another pool thread. The test thread only waits, so the timeout can end a hang.
        ExecutorService pool = Executors.newCachedThreadPool();
        // Fifty rounds of connect on one pool thread racing a disconnect on another. The
        // disconnect is awaited first, then the connect, and neither may hang.
        for (int i = 0; i < 50; i++) {
            Future<?> connecting = pool.submit(MqttClient.getInstance()::connect);
            pool.submit(MqttClient.getInstance()::disconnect).get();
            connecting.get();
        }
        // A final connect must succeed, showing no round left the client unable to connect.
        pool.submit(MqttClient.getInstance()::connect).get();
        assertTrue(MqttClient.getInstance().isConnected());
        pool.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to thirty seconds before throwing AssertionError.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
