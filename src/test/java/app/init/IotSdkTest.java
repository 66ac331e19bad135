/*
 * Checks that IotSdk.init can be called again for a different region. The region settings (base
 * and WebSocket URLs, service type, domain secret, endpoint codes) are rewritten on each call,
 * while the base setup (BLE client, delayed network listener) runs only once. Private static state
 * is reset by reflection to mimic a new process. A connected mobile network is faked through
 * Robolectric's ConnectivityManager shadow, and the main looper is advanced so the delayed
 * listener registration runs.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.polidea.rxandroidble2.RxBleClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.config.ServerConfig;
import app.config.UserSession;
import app.endpoint.ServerEndpoints;
import cache.CacheConfigManager;
import cloud.CloudServiceType;
import ttlv.util.BleClientHolder;

@RunWith(RobolectricTestRunner.class)
public class IotSdkTest {

    @Test
    public void regionsApplyOnEveryInitWhileBaseSetupRunsOnce() throws Exception {
        // Start as a fresh process would: no base setup done, no BLE client yet.
        Field initialized = IotSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The field is static, so it is set on null. Without this reset, a value left by an
        // earlier test in the same JVM would skip the base setup.
        initialized.set(null, false);
        Field bleClient = BleClientHolder.class.getDeclaredField("bleClient");
        bleClient.setAccessible(true);
        // The field belongs to the holder singleton. Clearing it means the first init must build a
        // client, so the assertSame further down really shows reuse.
        bleClient.set(BleClientHolder.getInstance(), null);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Mobile data counts as online without any probe of a host.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // A snapshot taken before init, so callbacks added by the SDK can be told apart from ones
        // already registered.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(cm).getNetworkCallbacks());

        // Europe region. The values asserted below are what init derives for it, with the secret
        // stored in UserSession as given.
        IotSdk.INSTANCE.init(app, "domain-eu", "secret-eu", CloudServiceType.QuecCloudServiceTypeEurope);
        assertEquals("https://iot-api.quecteleu.com", ServerConfig.baseUrl);
        assertEquals("wss://iot-south.quecteleu.com:8443/ws/v2", ServerConfig.getWsSouthUrl());
        assertEquals(1, UserSession.getInstance().getServiceType());
        assertEquals("secret-eu", UserSession.getInstance().getDomainSecret());
        // The endpoint codes differ by region (C4 here, U6 after the second init), which shows
        // they are rebuilt rather than kept.
        assertEquals("C4", ServerEndpoints.getInstance().getDataStorageUrl());
        assertEquals("E2", ServerEndpoints.getInstance().getDeviceGroupUrl());
        RxBleClient client = BleClientHolder.getInstance().getBleClient();
        assertNotNull(client);

        // The initialized flag is not reset, so this call takes the repeat path.
        IotSdk.INSTANCE.init(app, "domain-us", "secret-us", CloudServiceType.QuecCloudServiceTypeNorthAmerica);
        assertEquals("https://iot-api.quectelus.com", ServerConfig.baseUrl);
        assertEquals("https://iot-api.quectelus.com/v2/binding", ServerConfig.getBindingUrl());
        assertEquals("https://iot-bootstrap.landecia.com", ServerConfig.getBootstrapUrl());
        // The service type follows the region: 1 for Europe, 2 for North America.
        assertEquals(2, UserSession.getInstance().getServiceType());
        assertEquals("domain-us", ServerEndpoints.getInstance().getUserDomain());
        assertEquals("U6", ServerEndpoints.getInstance().getDataStorageUrl());
        assertEquals("U8", ServerEndpoints.getInstance().getBindingUrl());
        // The second call skipped the base setup: the BLE client is the one the first call made.
        assertSame(client, BleClientHolder.getInstance().getBleClient());

        // The network listener is registered 2 s after setup, and stores what it hears as isOnline.
        assertEquals(before, new HashSet<>(shadowOf(cm).getNetworkCallbacks()));
        // The registration was posted with a 2 s delay. Until the looper is advanced this far, the
        // callback set equals the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Set<ConnectivityManager.NetworkCallback> added = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        added.removeAll(before);
        assertFalse(added.isEmpty());
        // Forced to false so the wait below can only pass if the callback writes true.
        CacheConfigManager.getInstance().putBoolean("isOnline", false);
        for (ConnectivityManager.NetworkCallback callback : added) {
            // Invoked by hand, because the shadow never fires network callbacks on its own.
            callback.onAvailable(cm.getActiveNetwork());
        }
        // The write need not happen on this thread, so the flag is polled every 10 ms for up to 5
        // s.
        long end = System.currentTimeMillis() + Duration.ofSeconds(5).toMillis();
        while (!CacheConfigManager.getInstance().getBoolean("isOnline", false) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(CacheConfigManager.getInstance().getBoolean("isOnline", false));
    }
}
