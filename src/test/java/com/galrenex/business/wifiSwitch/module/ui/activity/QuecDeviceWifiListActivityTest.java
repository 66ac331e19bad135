package com.galrenex.business.wifiSwitch.module.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.iot.IotChannelController;
import cache.CacheConfigManager;
import cloudstandin.CloudStandInRule;
import devicestandin.BleDeviceStandIn;
import devicestandin.WifiLanDeviceStandIn;
import wifiswitch.WifiSwitchUiService;

/**
 * Switching a device's Wi-Fi from its panel, through the Wi-Fi switch service and the Wi-Fi list route the module
 * registers at start: the device (a LAN stand-in on this machine) reports its network and the access points it
 * sees; a network and its password are sent; the outcome is read back from the device's status.
 */
@RunWith(RobolectricTestRunner.class)
public class QuecDeviceWifiListActivityTest {
    private static final String PK = "p0wifi";
    private static final String KEY = Base64.encodeToString("0123456789abcdef".getBytes(), Base64.NO_WRAP);

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private String dk;
    private WifiLanDeviceStandIn device;
    private ActivityController<QuecDeviceWifiListActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // No cloud MQTT broker in this job: the app's start (the smart-config module's device service) reconnects its
        // MQTT channel whenever the app comes to the foreground; those reconnects are stopped here.
        iot.mqtt.MqttClient.getInstance().disconnect();
        // The phone is on a Wi-Fi network whose address is this machine's loopback.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Its Bluetooth radio is the stand-in, with no device in range (the app tries Bluetooth when a Wi-Fi link fails).
        BleDeviceStandIn.install();

        // digits: over BLE the device advertises its key as hex bytes
        dk = String.format("%012d", Math.floorMod(System.nanoTime(), 1_000_000_000_000L));
        device = new WifiLanDeviceStandIn(PK, dk, KEY)
                .accessPoint("Home", -55, "home-pass", true)
                .accessPoint("Office", -70, "office-pass", true)
                .accessPoint("Cafe", -85, "", false)
                .joined("Home");
        device.start();

        QuecDeviceModel model = new QuecDeviceModel(PK, dk);
        model.setAuthKey(KEY);
        model.setCapabilitiesBitmask(QuecIotChannelTypeMask.getChannelTypeWifi());
        // the device is the one open in its panel, which keeps it as the current device
        CacheConfigManager.getInstance().putString("quecDeviceModel", new Gson().toJson(model));
        // The channel manager keeps the Application of the first start call (an earlier test's, whose phone has no
        // Wi-Fi address): forget it, as a new process would, so this start stores this test's.
        Field context = ChannelManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(ChannelManager.getInstance(), null);
        IotChannelController.getInstance().connectDevice(app, model, DataSendMode.QuecIotDataSendModeWifi);
        waitFor(() -> wifiOnline() && device.logins == 1);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        IotChannelController.getInstance().disconnectAll();
        device.stop();
    }

    private boolean wifiOnline() {
        return ChannelManager.getInstance().isChannelOnline(PK + "_" + dk, QuecIotChannelTypeMask.getChannelTypeWifi());
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the app's clock run on, a step at a time, giving the device's answers time to come in. */
    private static void advance(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The panel asks the Wi-Fi switch service for the device's Wi-Fi list. */
    private QuecDeviceWifiListActivity openWifiList() {
        FragmentActivity panel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WifiSwitchUiService.getInstance().showSwitchDialog(panel, PK, dk, "", "", true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the Wi-Fi list route opens a screen", started);
        controller = Robolectric.buildActivity(QuecDeviceWifiListActivity.class, started).setup().visible();
        QuecDeviceWifiListActivity screen = controller.get();
        waitFor(() -> screen.wifiListAdapter.getData().size() == 3);
        return screen;
    }

    private static List<String> ssids(QuecDeviceWifiListActivity screen) {
        List<String> names = new ArrayList<>();
        for (WifiApInfo info : screen.wifiListAdapter.getData()) {
            names.add(info.getSsid());
        }
        return names;
    }

    private static void tapRow(QuecDeviceWifiListActivity screen, String ssid) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        int position = ssids(screen).indexOf(ssid);
        waitFor(() -> {
            // a frame lays the list out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Types the password into the popup the row opened and taps Connect. */
    private void connectWith(String password) {
        View content = popup().getContentView();
        ((EditText) content.findViewById(R.id.etPwd)).setText(password);
        content.findViewById(R.id.tvConnect).performClick();
    }

    private String switchSentToDevice() {
        return device.received.stream().filter(c -> c.getCmd() == 0x7055)
                .map(c -> new String((byte[]) c.getPayloads().get(0).getData(), StandardCharsets.UTF_8))
                .findFirst().orElse(null);
    }

    @Test
    public void aNetworkAndItsPasswordMoveTheDeviceThereAndItsChannelComesBack() throws Exception {
        QuecDeviceWifiListActivity screen = openWifiList();
        TextView current = screen.findViewById(R.id.tvName);
        assertEquals("Home", current.getText().toString());
        assertEquals("Office", ssids(screen).get(0));
        assertEquals("Cafe", ssids(screen).get(1));
        assertTrue(screen.wifiListAdapter.getData().get(2).isInput());

        tapRow(screen, "Office");
        assertEquals(app.getString(R.string.quec_wifi_input_title, "Office"),
                ((TextView) popup().getContentView().findViewById(R.id.tvTitle)).getText().toString());
        connectWith("office-pass");

        waitFor(() -> "Office".equals(current.getText().toString())
                && screen.findViewById(R.id.ivIcon).getVisibility() == View.VISIBLE);
        assertEquals("Office", switchSentToDevice());
        assertEquals("Office", device.ssid);
        // the network the device left heads the list
        assertEquals("Home", ssids(screen).get(0));
        assertEquals(-55L, screen.wifiListAdapter.getData().get(0).getRssi());
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "Home".equals(((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString()));

        // the channel to the device is closed and opened again on its new network
        advance(2000);
        waitFor(() -> device.logins == 2 && wifiOnline());
    }

    @Test
    public void aWrongPasswordLeavesTheDeviceWhereItWasAndTheFailureIsShown() throws Exception {
        QuecDeviceWifiListActivity screen = openWifiList();
        TextView current = screen.findViewById(R.id.tvName);
        tapRow(screen, "Office");
        connectWith("not-the-password");
        waitFor(() -> "Office".equals(switchSentToDevice()));
        assertEquals("Office", current.getText().toString());

        advance(2000);
        waitFor(() -> device.logins == 2 && wifiOnline());
        advance(60_000);

        // the failure popup: its one button, no way on to setting the device up again
        waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.tvSure) != null
                && popup().getContentView().findViewById(R.id.tvClose) == null);
        assertEquals(app.getString(R.string.quec_good),
                ((TextView) popup().getContentView().findViewById(R.id.tvSure)).getText().toString());
        assertEquals("Home", device.ssid);
        assertEquals("Home", current.getText().toString());
        assertEquals("Office", ssids(screen).get(0));
    }

    @Test
    public void anOpenNetworkIsConfirmedAndADeviceThatDoesNotComeBackEndsInTheTimeout() throws Exception {
        QuecDeviceWifiListActivity screen = openWifiList();
        tapRow(screen, "Cafe");
        connectWith("");
        ShadowDialog confirm = shadowOf(ShadowDialog.getLatestDialog());
        assertNull("nothing is sent before the empty password is confirmed", switchSentToDevice());
        // a confirm button ignores a tap within 800 ms (wall clock) of the last one, in any earlier test too
        Thread.sleep(850);
        ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        assertTrue(confirm.hasBeenDismissed());
        waitFor(() -> "Cafe".equals(switchSentToDevice()));

        advance(62_000);

        // the timeout popup, which offers to set the device up again
        waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.tvClose) != null);
        assertEquals(0, ChannelManager.getInstance().getOnlineState(PK + "_" + dk));
        assertEquals("Home", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void withoutALinkToTheDeviceTheUserIsAskedHowToReachItFirst() throws Exception {
        QuecDeviceWifiListActivity screen = openWifiList();
        // the app drops its links to the devices
        IotChannelController.getInstance().disconnectAll();
        waitFor(() -> !wifiOnline());

        // a row asks how to reach the device instead of for a password
        tapRow(screen, "Office");
        View content = popup().getContentView();
        assertNull(content.findViewById(R.id.etPwd));
        // over the same Wi-Fi: the phone's Wi-Fi settings
        content.findViewById(R.id.clWifi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // the panel is asked the same before it opens the list
        FragmentActivity panel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WifiSwitchUiService.getInstance().showSwitchDialog(panel, PK, dk, "", "", true);
        assertNull("no Wi-Fi list without a link", shadowOf(app).getNextStartedActivity());
        assertNotNull(popup().getContentView().findViewById(R.id.clBle));
    }

    @Test
    public void aBleLinkThatComesUpAfterTheLastCheckOfTheWaitIsReportedAsSuccess() throws Exception {
        // the phone may use Bluetooth, and the device open in the panel also speaks BLE
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        QuecDeviceModel model = new QuecDeviceModel(PK, dk);
        model.setAuthKey(KEY);
        model.setCapabilitiesBitmask(QuecIotChannelTypeMask.getChannelTypeWifi() | QuecIotChannelTypeMask.getChannelTypeBle());
        CacheConfigManager.getInstance().putString("quecDeviceModel", new Gson().toJson(model));
        QuecDeviceWifiListActivity screen = openWifiList();
        IotChannelController.getInstance().disconnectAll();
        waitFor(() -> !wifiOnline());

        // in BLE range, it turns the app's logins down (the app tries again) until it is let in
        AtomicBoolean refusing = new AtomicBoolean(true);
        new BleDeviceStandIn(PK, dk, KEY, "AA:BB:CC:DD:EE:31") {
            @Override
            protected void onCommand(QuecTtlvCommandModel command) throws Exception {
                if (command.getCmd() == 0x7034 && refusing.get()) {
                    reply(command, 0x7035, payload(3, 2, 1L));
                } else {
                    super.onCommand(command);
                }
            }
        }.advertise();
        tapRow(screen, "Office");
        popup().getContentView().findViewById(R.id.clBle).performClick();
        // the 30 s wait checks the link every 3 s; it comes up after the last check, at 27 s
        advance(28_000);
        refusing.set(false);
        waitFor(() -> ChannelManager.getInstance().isChannelConnected(PK + "_" + dk, QuecIotChannelTypeMask.getChannelTypeBle()));
        advance(2_500);

        assertEquals(app.getString(R.string.quec_wifi_channel_ble_success), ShadowToast.getTextOfLatestToast());
    }
}
