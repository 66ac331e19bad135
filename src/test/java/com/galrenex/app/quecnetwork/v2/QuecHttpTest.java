/*
 * Sends requests through the QuecHttp singleton to CloudStandIn and checks result parsing, the
 * headers added to each request, token refresh and the TokenInvalid event. setUp gives QuecBaseApp
 * its context and initialises CacheConfigManager before any request. It also registers the test
 * with the default EventBus so that onTokenInvalid can capture the event, and tearDown unregisters
 * it so that no finished test instance stays subscribed. Each request is waited on by pumping the
 * main looper, where the callbacks are delivered.
 */
package com.galrenex.app.quecnetwork.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.app.quecnetwork.bean.TokenInvalid;
import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.token.ApiServiceFactory;
import cache.CacheConfigManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandIn.Raw;
import cloudstandin.CloudStandInRule;
import http.HttpMethod;

/**
 * Requests through QuecHttp (HttpService's client and interceptors) to the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuecHttpTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    /**
     * Holds the last TokenInvalid posted to the bus; null means none was posted during this test.
     */
    private final AtomicReference<TokenInvalid> tokenInvalid = new AtomicReference<>();

    @Subscribe
    public void onTokenInvalid(TokenInvalid event) {
        tokenInvalid.set(event);
    }

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        // What the Application's onCreate does first (a no-op once it has).
        if (QuecBaseApp.getInstance() == null) {
            QuecBaseApp.setContext(RuntimeEnvironment.getApplication());
        }
        CacheConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** A user the account endpoints would have stored, signed in with tokens the cloud issued. */
    private String signIn(String uid, long accessSeconds) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nikeName", "Nick " + uid);
        user.put("email", uid + "@example.org");
        // Stored in the users table so that the userInfo endpoint has a record to return for this
        // uid.
        cloud.table("users").put(uid, user);
        // accessSeconds sets the access token's lifetime; 0 makes the token already expired, which
        // the refresh test relies on.
        Map<String, Object> tokens = cloud.sessions.issue(uid, accessSeconds);
        String access = token(tokens, "accessToken");
        TokenManager.INSTANCE.saveToken(access, token(tokens, "refreshToken"),
                expiry(tokens, "accessToken"), expiry(tokens, "refreshToken"));
        return access;
    }

    @SuppressWarnings("unchecked")
    private static String token(Map<String, Object> tokens, String which) {
        return (String) ((Map<String, Object>) tokens.get(which)).get("token");
    }

    @SuppressWarnings("unchecked")
    private static long expiry(Map<String, Object> tokens, String which) {
        return (Long) ((Map<String, Object>) tokens.get(which)).get("expirationTime");
    }

    private static QuecResult<QuecUserModel> userInfo() {
        AtomicReference<QuecResult<QuecUserModel>> result = new AtomicReference<>();
        QuecHttp.INSTANCE.requestWithCallback("/enduserapi/userInfo", HttpMethod.GET,
                QuecUserModel.class, null, null, result::set);
        // Same ten-second poll as in the other tests: idle runs the queued main-thread callback,
        // and a timeout fails the assertNotNull.
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer delivered on the main thread", result.get());
        return result.get();
    }

    @Test
    public void requestReturnsParsedDataWithTheHeadersTheAppSets() {
        // Headers put into the shared factory map must go out on every request; the recorded call
        // below is checked for 4711.
        ApiServiceFactory.getInstance().getHeaders().put("appId", "4711");
        String access = signIn("u1", 3600);

        QuecResult<QuecUserModel> result = userInfo();

        assertTrue(result.toString(), result.isSuccess());
        assertEquals("u1", result.getData().getUid());
        assertEquals("Nick u1", result.getData().getNikeName());
        CloudStandIn.Call call = cloud.lastCall("/enduserapi/userInfo");
        // The Authorization header must carry the raw access token, with no scheme prefix.
        assertEquals(access, call.header("Authorization"));
        assertEquals("4711", call.header("appId"));
        assertNotNull(call.header("X-Q-Language"));
        assertNotNull(call.header("quec-random-url"));
        // Only the form of app-info is checked: its value must start like a JSON array.
        assertTrue(call.header("app-info").startsWith("["));
    }

    @Test
    public void errorEnvelopeReachesTheCallbackAndInvalidTokenIsPosted() {
        // This token was never issued by the cloud and there is no refresh token, so the cloud
        // rejects the request.
        TokenManager.INSTANCE.saveToken("not-issued", "", 0, 0);

        QuecResult<QuecUserModel> result = userInfo();

        assertFalse(result.isSuccess());
        // The error envelope's code and message must reach the callback unchanged, TokenInvalid
        // must be posted on the bus, and the stored token must be cleared.
        assertEquals(5106, result.getCode());
        assertEquals("token invalid", result.getMsg());
        assertNotNull("TokenInvalid not posted", tokenInvalid.get());
        assertEquals("", TokenManager.INSTANCE.getToken2());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        // Zero seconds makes the access token already expired when userInfo runs, so the client
        // must call refreshToken and then retry with the new token.
        String expired = signIn("u3", 0);

        QuecResult<QuecUserModel> result = userInfo();

        assertTrue(result.toString(), result.isSuccess());
        assertEquals("u3", result.getData().getUid());
        assertNotNull(cloud.lastCall("/enduserapi/refreshToken"));
        String renewed = TokenManager.INSTANCE.getToken2();
        assertNotEquals(expired, renewed);
        assertEquals(renewed, cloud.lastCall("/enduserapi/userInfo").header("Authorization"));
    }

    @Test
    public void aGatewayErrorPageFailsABooleanRequest() {
        // The route answers with an HTML error page instead of a JSON envelope; enqueueBoolean
        // must still answer, with a failure.
        cloud.route("POST", "/enduserapi/feedback", call ->
                new Raw(502, "text/html", "<html>Bad Gateway</html>".getBytes(StandardCharsets.UTF_8)));
        AtomicReference<QuecResult<Boolean>> result = new AtomicReference<>();

        QuecHttp.INSTANCE.enqueueBoolean("/enduserapi/feedback", HttpMethod.POST, null, null, result::set);
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertNotNull("no answer delivered on the main thread", result.get());
        assertFalse(result.get().isSuccess());
    }
}
