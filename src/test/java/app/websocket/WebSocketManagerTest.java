package app.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrenex.app.websocket.websocket.SocketEvent;
import com.galrenex.app.websocket.websocket.SuccessEventContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.config.AccountManager;
import app.config.ServerConfig;
import app.device.DeviceServiceManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandinws.CloudStandInWs;
import com.galrenex.basic.common.base.QuecBaseApp;
import service.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();
    /**
     * Copy-on-write so await can iterate the list while the subscriber is adding to it.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private CloudStandIn http;
    private CloudStandInWs cloud;

    /**
     * The parameter type is Object, so every event posted to the default bus is recorded.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QuecBaseApp.setContext(app);
        CacheConfigManager.getInstance().init(app);
        DeviceServiceManager.getInstance().init(app);
        http = cloudRule.cloud();
        // The WebSocket end accepts the tokens the HTTP cloud signed in with.
        cloud = CloudStandInWs.start(http.sessions::uidOf);
        ServerConfig.setWsUrl(cloud.url());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The manager is a singleton shared across tests. Reconnect is switched off before
        // disconnecting.
        WebSocketManager.getInstance().setReconnectEnabled(false);
        WebSocketManager.getInstance().disconnect();
        EventBus.getDefault().unregister(this);
        cloud.stopQuietly();
    }

    /** Signs uid in at the cloud and hands its access token to the app, as a login does. */
    private String signIn(String uid) {
        http.table("users").put(uid, new HashMap<>(Collections.singletonMap("uid", uid)));
        // issue returns a map whose accessToken entry is itself a map holding the token string.
        Map<?, ?> access = (Map<?, ?>) http.sessions.issue(uid).get("accessToken");
        String token = (String) access.get("token");
        AccountManager.getInstance().setToken(token);
        return token;
    }

    @Test
    public void logsInSubscribesAndPassesOnAPushedMessage() throws Exception {
        signIn("user-1");

        WebSocketManager.getInstance().setReconnectEnabled(true);
        WebSocketManager.getInstance().init();

        SocketEvent login = await(SocketEvent.class, e -> e.getType().equals("websocket_login_success"));
        assertEquals(200, new JSONObject(login.getData()).getInt("code"));
        // The server resolved the token to user-1, so the token was accepted.
        assertEquals("user-1", cloud.clients().get(0).uid);
        assertTrue(PreferenceHelper.getInstance().getBoolean("websocket_login", false));

        // Device key first, then product key. The server files the subscription under
        // "pk0001_dev-1".
        WebSocketManager.getInstance().subscribe("dev-1", "pk0001");
        await(SuccessEventContent.class, e -> e.getCmd_data().contains("subscribe_resp"));
        List<String> types = cloud.clients().get(0).subscriptions.get("pk0001_dev-1");
        assertTrue(types.contains("ONLINE"));

        // push returns how many clients it reached. 1 means the one subscribed client.
        assertEquals(1, cloud.push("pk0001", "dev-1", "ONLINE", null, Collections.singletonMap("value", 1)));
        SocketEvent online = await(SocketEvent.class, e -> e.getType().equals("webSocket_device_online"));
        JSONObject data = new JSONObject(online.getData());
        assertEquals("dev-1", data.getString("deviceKey"));
        // The pushed payload map arrives under "data".
        assertEquals(1, data.getJSONObject("data").getInt("value"));
    }

    @Test
    public void aRejectedTokenIsRetriedWithTheCurrentOne() throws Exception {
        AccountManager.getInstance().setToken("never-issued");

        WebSocketManager.getInstance().init();
        // Refused (4008): the app waits 3 s, then checks its session with the cloud and logs in
        // again with the token it holds by then.
        waitFor(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().equals(Duration.ZERO));
        assertEquals("never-issued", cloud.clients().get(0).token);
        assertEquals(null, cloud.clients().get(0).uid);
        // The default is true, so false shows the flag was actually written false.
        assertFalse(PreferenceHelper.getInstance().getBoolean("websocket_login", true));
        // Neither login success nor any other SocketEvent was posted for the refusal.
        assertFalse(events.stream().anyMatch(e -> e instanceof SocketEvent));

        // The held token changes while the 3 s retry is still pending.
        String token = signIn("user-2");
        // Advances the clock past the scheduled retry so it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(SocketEvent.class, e -> e.getType().equals("websocket_login_success"));
        assertEquals("user-2", cloud.clients().get(0).uid);
        // The session check sent the new token, not the refused one.
        assertEquals(token, http.lastCall("/enduserapi/userInfo").header("Authorization"));
    }

    private interface Match<T> {
        boolean test(T t);
    }

    private <T> T await(Class<T> type, Match<T> match) throws InterruptedException {
        // A one-element array lets the lambda hand the match back out.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Object e : events) {
                if (type.isInstance(e) && match.test(type.cast(e))) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /**
     * Each round idles the main looper, where posted work runs, then sleeps 20 ms to let other
     * threads progress. After 10 s it fails with AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
