/*
 * Checks QuecRNDeviceModule the way a React Native panel calls it: each promise must resolve or
 * reject with the expected code, and device events must reach the host. Before each test, setUp
 * issues a session for user u1 and saves its token, defines the product with a single power
 * property, registers the device, writes a binding row, and only then gets the module from
 * RnTestHost. Each test sets the network state through Robolectric shadows: onWifi for the LAN
 * path and onMobileData for cloud calls. lampOnTheLan also starts a LAN device and connects the
 * module's channel. tearDown undoes the module, the bus registration, the channels, the token and
 * the device, so the next test starts clean.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.galrenex.app.device.bean.RefreshUnbindDeviceEvent;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.device.panel.api.events.QuecDeviceModelUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.iot.IotChannelController;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.PanelEndpoints;
import devicestandin.LanDeviceStandIn;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;
import router.DeviceRouter;

/**
 * What a device panel asks of its device through QuecRNDeviceModule: data points over the device's
 * channel, and the device's cloud side (info, name, share, timers, history, thing model, upgrade
 * plan, unbinding).
 */
public class QuecRNDeviceModuleTest extends RnTestBase {
    private static final String PK = "p11111";
    private static final String DK = "lan-dev-1";
    /**
     * KEY is the Base64 form of a 16-character text, given both to the LAN device and to the
     * panel's device model so that both sides use the same auth key.
     */
    private static final String KEY = Base64.encodeToString("0123456789abcdef".getBytes(), Base64.NO_WRAP);

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * One host per test instance; its module and its recorded events are what the assertions read.
     */
    private final RnTestHost host = new RnTestHost();
    private QuecRNDeviceModule module;
    private CloudStandIn cloud;
    private LanDeviceStandIn device;
    /** What the module tells the home list it unbound. */
    private final List<RefreshUnbindDeviceEvent> unbindEvents = new CopyOnWriteArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        cloud = cloudRule.cloud();
        // The issued session holds an accessToken map, and its token and expirationTime are saved
        // so the module's cloud calls carry u1's token.
        Map<String, Object> access = (Map<String, Object>) cloud.sessions.issue("u1").get("accessToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), "", (Long) access.get("expirationTime"), 0L);
        // The thing model has one BOOL property, id 1 with code power, which getTsl later returns
        // and writeDps writes.
        DeviceEndpoints.defineProduct(cloud, PK, "Lamp", "{\"properties\":[{\"id\":1,\"code\":\"power\","
                + "\"dataType\":\"BOOL\",\"name\":\"Power\",\"specs\":[]}]}");
        DeviceEndpoints.registerDevice(cloud, PK, DK, "SN1", "auth1");
        Map<String, Object> binding = new java.util.LinkedHashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", PK);
        binding.put("dk", DK);
        binding.put("deviceName", "Lamp");
        binding.put("seq", 1L);
        // The row key is uid/pk/dk; managesTheDeviceInTheCloud checks that this same key is gone
        // after unbinding.
        cloud.table("bindings").put("u1/" + PK + "/" + DK, binding);
        // The module is fetched only after the cloud, the token and the binding are in place.
        module = host.module("QuecRNDeviceModule");
    }

    /** The phone joins a Wi-Fi network (this machine's loopback is its address). */
    private void onWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Loopback is used as the Wi-Fi address, so the phone and a LAN device started on this
        // machine share one host.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // The active network is reported as connected Wi-Fi, so the app sees the phone on a Wi-Fi
        // network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The phone is on mobile data; the app keeps that as "isOnline" (its network listener, which
     * IotSdk registers once per process, stores it).
     */
    private void onMobileData() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The isOnline flag is written straight into the cache as well as the shadow being set,
        // since the app reads that flag from the cache.
        CacheConfigManager.getInstance().putBoolean("isOnline", true);
    }

    @After
    public void tearDown() throws Exception {
        // The module is destroyed first; then the bus registration, the open channels, the saved
        // token and the LAN device are cleared in turn.
        module.onCatalystInstanceDestroy();
        EventBus.getDefault().unregister(this);
        // this class runs in its own sandbox: a channel left open keeps broadcasting for, and reconnecting to, p11111/lan-dev-1 all run
        IotChannelController.getInstance().disconnectAll();
        // An empty token with zero expiry clears the saved session so the next test starts without
        // it.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
        // device is set only by lampOnTheLan, so cloud-only tests have nothing to stop here.
        if (device != null) {
            device.stop();
        }
    }

    /** The panel's lamp, on the LAN, with its channel up. */
    private void lampOnTheLan() throws Exception {
        onWifi();
        // The device is started before the panel's model is posted and the channel is connected,
        // so it is already listening when the module connects.
        device = new LanDeviceStandIn(PK, DK, KEY).start();
        // the panel's device (the panel service hands it to the modules)
        QuecDeviceModel lamp = new QuecDeviceModel(PK, DK);
        lamp.setAuthKey(KEY);
        // The auth key, capability bitmask and verified flag are copied onto the model that the
        // panel service hands to the modules.
        lamp.setCapabilitiesBitmask(2);
        lamp.setVerified("1");
        DeviceRouter.getInstance().postEvent(RuntimeEnvironment.getApplication(), new QuecDeviceModelUpdateEvent(lamp));

        // connectChannel returns before the channel is up; waitFor polls for up to 30 seconds
        // until the host has at least one onDeviceOnlineState event.
        module.connectChannel(2);
        waitFor(() -> !host.events("onDeviceOnlineState").isEmpty());
    }

    @Test
    public void writesDataPointsOverTheDevicesChannel() throws Exception {
        lampOnTheLan();
        TestPromise online = new TestPromise();
        module.getOnlineState(online);
        // Any online state other than "0" shows the channel came up.
        assertNotEquals("0", online.map().getString("onlineState"));

        TestPromise written = new TestPromise();
        // Numbers from JS arrive as doubles, so id is 1.0, and the value true is sent as a string.
        module.writeDps(JavaOnlyArray.of(JavaOnlyMap.of("id", 1.0, "code", "power", "dataType", "1", "value", "true")), written);
        written.await();
        assertTrue(written.message, written.resolved);
        // The device's property map shows the write arrived as Boolean true under id 1.
        assertEquals(Boolean.TRUE, device.properties.get(1));

        TestPromise read = new TestPromise();
        module.readDps(JavaOnlyArray.of(JavaOnlyMap.of("id", 1.0, "code", "power", "dataType", "1")), read);
        read.await();
        assertTrue(read.message, read.resolved);
        // the device was asked to read (17) and answered (18)
        assertEquals(17, device.received.get(device.received.size() - 1).getCmd());
    }

    @Test
    public void managesTheDeviceInTheCloud() {
        onMobileData();
        TestPromise renamed = new TestPromise();
        // Each call is awaited before the next one, so the rename is stored before the info is
        // read back.
        module.updateDeviceName(PK, DK, "Desk lamp", renamed);
        assertTrue(renamed.await().message, renamed.resolved);
        TestPromise info = new TestPromise();
        module.getDeviceInfoByDeviceKey(PK, DK, info);
        assertEquals("Desk lamp", info.await().map().getMap("data").getString("deviceName"));

        TestPromise shared = new TestPromise();
        // acceptingExpireTime is 600000 ms, ten minutes, ahead of now and is passed as a double
        // the way JS sends it; the resolved data has to be a non-empty string.
        module.setShareInfoByOwnerWithDeviceKey(JavaOnlyMap.of("productKey", PK, "deviceKey", DK,
                "acceptingExpireTime", (double) (System.currentTimeMillis() + 600_000), "coverMark", 1.0), shared);
        assertTrue(shared.await().message, shared.resolved);
        assertFalse(shared.map().getString("data").isEmpty());

        TestPromise unbound = new TestPromise();
        // Unbinding must remove the binding row that setUp wrote.
        module.unbindDeviceWithDeviceKey(PK, DK, unbound);
        assertTrue(unbound.await().message, unbound.resolved);
        assertNull(cloud.table("bindings").get("u1/" + PK + "/" + DK));
    }

    @Test
    public void readsTimersHistoryThingModelAndUpgradePlan() {
        onMobileData();
        TestPromise added = new TestPromise();
        // The timer is created first, and the ruleId it returns is the one the list must contain.
        module.addCornJob(JavaOnlyMap.of("productKey", PK, "deviceKey", DK, "type", "single", "enabled", true,
                "timers", JavaOnlyArray.of(JavaOnlyMap.of("time", "07:30", "action", "power:true"))), added);
        String ruleId = added.await().map().getMap("data").getString("ruleId");
        TestPromise timers = new TestPromise();
        // page and pageSize are doubles because JS numbers arrive that way.
        module.getCronJobList(JavaOnlyMap.of("productKey", PK, "deviceKey", DK, "page", 1.0, "pageSize", 10.0), timers);
        JavaOnlyMap timer = (JavaOnlyMap) timers.await().map().getMap("data").getArray("list").getMap(0);
        assertEquals(ruleId, timer.getString("ruleId"));
        assertEquals("07:30", timer.getArray("timers").getMap(0).getString("time"));

        // Two reports 600000 ms apart, both inside the queried range of 1.6e12 to 1.8e12; the
        // later one, false, is expected at index 1, so the list comes back in time order.
        PanelEndpoints.reportHistory(cloud, PK, DK, "power", "true", 1_700_000_000_000L);
        PanelEndpoints.reportHistory(cloud, PK, DK, "power", "false", 1_700_000_600_000L);
        TestPromise history = new TestPromise();
        module.getPropertyDataListWithParams(JavaOnlyMap.of("productKey", PK, "deviceKey", DK, "attributeCode", "power",
                "startTimestamp", 1.6e12, "endTimestamp", 1.8e12, "pageNumber", 1.0, "pageSize", 10.0), history);
        JavaOnlyArray values = (JavaOnlyArray) history.await().map().getMap("data").getArray("list");
        assertEquals(2, values.size());
        assertEquals("false", values.getMap(1).getString("propertyValue"));

        TestPromise tsl = new TestPromise();
        module.getTsl(PK, tsl);
        assertEquals("power", tsl.await().map().getArray("data").getMap(0).getString("code"));

        TestPromise noPlan = new TestPromise();
        module.checkDeviceUpdatePlan(JavaOnlyMap.of("productKey", PK, "deviceKey", DK), noPlan);
        // Before a plan is released the module rejects with code -9999; once releaseUpgradePlan
        // has run, the same query resolves with data true.
        assertEquals("-9999", noPlan.await().code);
        PanelEndpoints.releaseUpgradePlan(cloud, PK, DK, 31L, "Lamp 2.1", "Faster start");
        TestPromise plan = new TestPromise();
        module.checkDeviceUpdatePlan(JavaOnlyMap.of("productKey", PK, "deviceKey", DK), plan);
        assertTrue(plan.await().map().getBoolean("data"));
    }

    @Test
    public void answersTheDeviceStateQuery() throws Exception {
        lampOnTheLan();
        // The device is given an access point named Home and joined to it before the state query.
        device.accessPoint("Home", -40, "secret", true).joined("Home");
        TestPromise state = new TestPromise();
        module.getDeviceStateInfo(PK, DK, state);
        assertTrue(state.await().message, state.resolved);
        // The state query both resolves and emits exactly one onDeviceStatusUpdate event.
        assertEquals(1, host.events("onDeviceStatusUpdate").size());
    }

    @Test
    public void rejectsWhenTheCloudRequestFails() {
        onMobileData();
        // Both endpoints answer 502 with an empty body, and the bind call and the event list each
        // reject with code -3.
        cloud.route("POST", "/enduserapi/bindDeviceBt", call -> new CloudStandIn.Raw(502, "text/plain", new byte[0]));
        cloud.route("POST", "/enduserapi/v2/deviceEventList", call -> new CloudStandIn.Raw(502, "text/plain", new byte[0]));
        TestPromise bound = new TestPromise();
        module.bindDeviceByPSWAuthCode(JavaOnlyMap.of("authCode", "auth1", "productKey", PK, "deviceKey", DK), bound);
        assertEquals("-3", bound.await().code);
        TestPromise events = new TestPromise();
        module.listDeviceEvent(JavaOnlyMap.of("productKey", PK, "deviceKey", DK, "codeList", JavaOnlyArray.of("alarm")), events);
        assertEquals("-3", events.await().code);
    }

    @Test
    public void rejectsTheDeviceListOfflineWithNoSavedList() {
        // With no active network and no saved list, the page query rejects with code -1.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TestPromise list = new TestPromise();
        module.getDeviceListWithPageNumber(1, 10, list);
        assertEquals("-1", list.await().code);
    }

    @Test
    public void unbindingTellsTheHomeListWhichDevice() {
        onMobileData();
        // the panel shows another device
        DeviceRouter.getInstance().postEvent(RuntimeEnvironment.getApplication(), new QuecDeviceModelUpdateEvent(new QuecDeviceModel(PK, "lan-dev-2")));
        // The test registers itself here, and tearDown's unregister removes it again.
        EventBus.getDefault().register(this);
        TestPromise unbound = new TestPromise();
        module.unbindDeviceWithDeviceKey(PK, DK, unbound);
        assertTrue(unbound.await().message, unbound.resolved);
        // The channel id is pk_dk, which here is p11111_lan-dev-1.
        assertEquals(PK + "_" + DK, unbindEvents.get(0).getChannelId());
    }

    @Subscribe
    public void onEvent(RefreshUnbindDeviceEvent event) {
        unbindEvents.add(event);
    }

    /**
     * Polls done every 10 ms for up to 30 seconds. Each turn idles the main looper so posted
     * callbacks run, then sleeps so background threads can progress; it throws AssertionError on
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
