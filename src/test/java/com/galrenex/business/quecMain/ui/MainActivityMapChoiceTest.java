package com.galrenex.business.quecMain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrenex.oem.config.common.QuecOemBasicConfigModel;
import com.galrenex.oem.config.QuecOemAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;

import app.location.LocationProxy;
import app.map.init.MapSdkInitializer;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import geosearch.GeoSearchManager;

/**
 * The main page picks the map SDK by the OEM config's area and keys (MainActivity.initMap).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMapChoiceTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private QuecOemBasicConfigModel shippedBasic;
    private String shippedBaiduKey;
    private String shippedGaodeKey;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        CloudStandIn cloud = cloudRule.cloud();
        Map<String, Object> user = new HashMap<>();
        user.put("uid", "u1");
        cloud.table("users").put("u1", user);
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // The login state is kept in the local cache as well as in the token manager.
        CacheConfigManager.getInstance().put("uid", "u1");
        CacheConfigManager.getInstance().put("isLogin", true);
        // The keys are strings on a shared third-platform object, so holding their values is
        // enough to undo setBaiduMapKey and setGaodeMapKey afterwards.
        shippedBasic = QuecOemAppConfig.INSTANCE.getBasic();
        shippedBaiduKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getBaiduMapKey();
        shippedGaodeKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getGaodeMapKey();
    }

    @After
    public void shippedConfig() {
        QuecOemAppConfig.INSTANCE.setBasic(shippedBasic);
        QuecOemAppConfig.INSTANCE.getThirdPlatform().setBaiduMapKey(shippedBaiduKey);
        QuecOemAppConfig.INSTANCE.getThirdPlatform().setGaodeMapKey(shippedGaodeKey);
    }

    @Test
    public void chinaTakesTheGaodeKeyBeforeBaiduAndElsewhereGoogle() throws Exception {
        // a China app with only a Baidu key: the Baidu map
        area("china");
        QuecOemAppConfig.INSTANCE.getThirdPlatform().setBaiduMapKey("baidu-key");
        // An empty Gaode key counts as absent: with it the test expects 1, the result for a Baidu
        // key alone.
        QuecOemAppConfig.INSTANCE.getThirdPlatform().setGaodeMapKey("");
        assertEquals(1, mapTypeOfMainPage());

        // with a Gaode key as well: the AMap (its SDKs call their own hosts once their clients are built:
        // pointed here)
        AMapUtilCoreApi.setNetProxy((host, path) -> "127.0.0.1");
        QuecOemAppConfig.INSTANCE.getThirdPlatform().setGaodeMapKey("gaode-key");
        assertEquals(3, mapTypeOfMainPage());

        // outside China: Google's
        area("europe");
        // Only the area changes here and both keys stay set, so the move from 3 to 2 depends on
        // the area alone.
        assertEquals(2, mapTypeOfMainPage());
    }

    @Test
    public void outsideChinaTheMainPageAsksFcmForItsTokenWhichFailsOffline() throws Exception {
        area("europe");
        // Starting from an empty value lets the final check tell whether a token was ever stored.
        CacheConfigManager.getInstance().put("fcm_token", "");
        try (ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Firebase started from the app's google-services values; without network the token call fails
            assertEquals("galrenex-ioe", FirebaseApp.getInstance().getOptions().getProjectId());
            CompletableFuture<Boolean> answered = new CompletableFuture<>();
            // With Runnable::run as the executor, the listener runs on whichever thread completes
            // the task, so get does not wait on the paused main looper.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(Runnable::run, t -> answered.complete(t.isSuccessful()));
            // false means the task finished without success; if it never finishes, get throws
            // TimeoutException after 30 seconds instead.
            assertFalse(answered.get(30, TimeUnit.SECONDS));
            // Lets any main-thread handling of the failed token run before the cache is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", CacheConfigManager.getInstance().getString("fcm_token", ""));
        }
    }

    private int mapTypeOfMainPage() throws Exception {
        // the map singletons live as long as the process: each launch here starts them afresh
        for (Class<?> type : new Class<?>[]{MapSdkInitializer.class, GeoSearchManager.class, LocationProxy.class}) {
            // Reads a private static field named instance through reflection and sets it to null;
            // getDeclaredField throws NoSuchFieldException if the field is missing.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        try (ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Read while the page is still open; the activity is closed only after the return
            // value has been computed.
            return MapSdkInitializer.getInstance(app).getInitType();
        }
    }

    /**
     * Builds a new basic model that copies every field except area, because the config takes the
     * model as a whole rather than a single field.
     */
    private void area(String area) {
        QuecOemBasicConfigModel basic = shippedBasic;
        QuecOemAppConfig.INSTANCE.setBasic(new QuecOemBasicConfigModel(basic.getBundleId(), basic.getAppVersion(),
                basic.getAppVersionCode(), basic.getAppName(), area, basic.getAppTypeId()));
    }
}
