/*
 * Runs SmartConfigManager.jumpToSmartConfig end to end under Robolectric. setUp signs in and
 * records one BLE-reachable product, device and verified binding in the cloud. Whether a
 * BleDeviceStandIn advertises decides if the device is in range. Each test collects callback
 * results in a list and steps the clock with advance until a result, a BLE login or a started
 * activity shows up. The permissions, location, Bluetooth and network state from setUp must all be
 * in place before the call. tearDown closes screens and then drops every IoT channel, so no
 * connection carries over into the next test.
 */
package com.galrenex.business.smart.config.device.netConfig;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.opened;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.PairingTestSupport;
import com.galrenex.business.smart.config.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.iot.IotChannelController;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import devicestandin.BleDeviceStandIn;
import smartconfig.SmartConfigManager;

/**
 * Re-provisioning the Wi-Fi of a bound device (SmartConfigManager.jumpToSmartConfig, as a device panel asks): the
 * device is looked up in the cloud stand-in and reached over BLE; a device out of BLE range (no stand-in advertising)
 * is reported as the code does: connecting, then after 20 s the BLE-connect failure toast and result -2. A device in
 * range is connected, its screen lists the networks the device sees, and a network chosen with its password is sent
 * to the device, which joins it: the screen closes and reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetConfigManagerTest {
    /**
     * PK and DK name the device both in the cloud tables and in the in-range BleDeviceStandIn. KEY
     * is registered with the cloud in setUp and handed to that device in the second test, so both
     * sides hold the same value.
     */
    private static final String PK = "p0bulb";
    private static final String DK = "665544332211";
    private static final String KEY = "MDEyMzQ1Njc4OWFiY2RlZg==";

    /**
     * The rule's cloud is the one that setUp and both tests read, define and write through.
     */
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud);
        Application app = RuntimeEnvironment.getApplication();
        // Location and all three Bluetooth permissions are granted on the shadowed application
        // before the flow starts, so the flow finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the phone is online over its mobile network
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // install comes before any device advertises. The first test never creates a device at
        // all, and that alone is what leaves the device unreachable.
        BleDeviceStandIn.install(); // no device in range

        DeviceEndpoints.defineProduct(cloud, PK, "Bulb", "{}");
        DeviceEndpoints.registerDevice(cloud, PK, DK, "SN-BULB", KEY);
        cloud.table("devices").get(PK + "/" + DK).put("capabilitiesBitmask", 4); // reached over BLE
        // The binding links user u1 to the device under the key "u1/PK/DK", with seq 1 and
        // verified "1".
        Map<String, Object> binding = new HashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", PK);
        binding.put("dk", DK);
        binding.put("deviceName", "Bulb");
        binding.put("seq", 1L);
        binding.put("verified", "1");
        cloud.table("bindings").put("u1/" + PK + "/" + DK, binding);
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed before the channels are disconnected, so a BLE connection opened by
        // the in-range test ends with the test.
        PairingTestSupport.closeScreens();
        IotChannelController.getInstance().disconnectAll();
    }

    @Test
    public void deviceOutOfBleRangeIsReportedAfterTheConnectTimeout() throws Exception {
        // A copy-on-write list, because results::add may be called off the test thread while the
        // loop below reads isEmpty.
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        SmartConfigManager.getInstance().jumpToSmartConfig(host(), PK, DK, results::add);
        // the clock runs on while the device never answers: the 20 s BLE connect timeout ends the attempt
        for (int step = 0; step < 120 && results.isEmpty(); step++) {
            advance(500);
        }
        assertFalse(results.get(0).isSuccess());
        assertEquals(-2, results.get(0).getCode());
        // The latest toast must be the connect failure, so no other toast may follow it before
        // this check.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quec_smart_config_ble_connect_failed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNetworkAndItsPasswordReachTheDeviceInBleRangeAndTheScreenReportsSuccess() throws Exception {
        // Built with the same PK, DK and KEY registered in setUp. The MAC is the address the
        // device advertises under.
        BleDeviceStandIn device = new BleDeviceStandIn(PK, DK, KEY, "AA:BB:CC:DD:EE:07");
        // Each access point gets a name, a signal level, a password and a flag. Only Office's
        // password is typed later, so device.ssid should move from Home to Office.
        device.accessPoint("Home", -55, "home-pass", true).accessPoint("Office", -70, "office-pass", true).joined("Home");
        device.advertise();
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        SmartConfigManager.getInstance().jumpToSmartConfig(host(), PK, DK, results::add);
        // the clock runs on: a scan asked for within 800 ms of an earlier one's stop starts 800 ms later
        for (int step = 0; step < 20 && device.loginResult != 0; step++) {
            advance(500);
            Thread.sleep(50);
        }
        waitFor(() -> device.loginResult == 0);
        // the manager opens the screen 2 s after the BLE connection
        for (int step = 0; step < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; step++) {
            advance(500);
        }

        ActivityController<QuecDeviceNetConfigActivity> controller = opened(QuecDeviceNetConfigActivity.class);
        QuecDeviceNetConfigActivity screen = controller.get();
        // the device's own network shown as current, the other one it sees listed first
        waitFor(() -> "Home".equals(((TextView) screen.findViewById(R.id.tvName)).getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> {
            // Idling the main looper for 20 ms on every poll lets the list lay out its rows.
            // Without that, findViewHolderForAdapterPosition can keep returning null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(0) != null && "Office".equals(((TextView)
                    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_phone)).getText().toString());
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row opens a popup window, not a dialog, so its view is read through
        // getLatestPopupWindow.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.etPwd)).setText("office-pass");
        popup.findViewById(R.id.tvConnect).performClick();

        waitFor(screen::isFinishing);
        // The device now holds Office, the network chosen, in place of Home, which it had joined
        // before.
        assertEquals("Office", device.ssid);
        // The screen is taken through pause, stop and destroy before the result list is read, so
        // the check runs after the screen's lifecycle has ended.
        controller.pause().stop().destroy();
        assertTrue(results.get(0).isSuccess());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quec_device_config_success),
                ShadowToast.getTextOfLatestToast());
    }
}
