/*
 * Runs SmartConfigManager.jumpToDeviceSearch when the pairing setting carries a two-item
 * catalogue: a door sensor with netWay 5 and a plug with netWay 1. Each item is tied to a guidance
 * through its guidanceId. setUp publishes the catalogue and both guidances, and item and step
 * build the maps that publishPairingSetting and publishGuidance take. The first test walks the
 * door sensor's two reset steps into HandBindActivity. The second sets the phone's Wi-Fi,
 * advertises a plug, and goes from the Wi-Fi dialog through the one-step guide until the plug is
 * bound and the edit page is started.
 */
package com.galrenex.business.smart.config.handConfig.ui;

import com.galrenex.business.smart.config.PairingTestSupport;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.opened;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.device.edit.EditDeviceActivity;
import com.galrenex.oem.config.QuecOemAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.PairingEndpoints;
import devicestandin.BleDeviceStandIn;
import smartconfig.SmartConfigManager;

/**
 * Manual add (the maker's setting turns the manual catalogue on): the product catalogue comes from the cloud stand-in,
 * a Bluetooth product is chosen, its reset guide is walked step by step, and the guided bind screen opens for it; a
 * Wi-Fi product asks for the network first, and after its guide the plug in range is paired and bound.
 */
@RunWith(RobolectricTestRunner.class)
public class HandConfigActivityTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Kept as a field so the second test can define the product and register the plug in the same
     * cloud.
     */
    private CloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        PairingTestSupport.closeScreens();
    }

    @Before
    public void setUp() throws Exception {
        cloud = cloudRule.cloud();
        signIn(cloud);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceStandIn.install();

        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item(1, "Door sensor", "p0door", "5", "g-door"));
        items.add(item(2, "Plug", "p0plug", "1", "g-plug"));
        // Published with 1, 1 and two items. In this file that opens HandConfigActivity rather
        // than the search page.
        PairingEndpoints.publishPairingSetting(cloud, QuecOemAppConfig.INSTANCE.getConfigId(), 1, 1, items);
        Map<String, Object> guidance = new LinkedHashMap<>();
        // guidanceId matches the door item's "g-door", and netWay repeats the item's 5. The same
        // pairing holds for "g-plug" and netWay 1.
        guidance.put("guidanceId", "g-door");
        guidance.put("netWay", "5");
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step(1, "Take the battery out and put it back"));
        steps.add(step(2, "Hold the button until the light blinks"));
        guidance.put("guidanceDetailVOS", steps);
        PairingEndpoints.publishGuidance(cloud, "g-door", guidance);
        Map<String, Object> plugGuide = new LinkedHashMap<>();
        plugGuide.put("guidanceId", "g-plug");
        plugGuide.put("netWay", "1");
        List<Map<String, Object>> plugSteps = new ArrayList<>();
        plugSteps.add(step(1, "Hold the plug's button for 5 s"));
        plugGuide.put("guidanceDetailVOS", plugSteps);
        PairingEndpoints.publishGuidance(cloud, "g-plug", plugGuide);
    }

    /**
     * sort takes the id, so Door sensor (1) comes before Plug (2), which the first test expects in
     * row 0. itemCode becomes c1 or c2.
     */
    private static Map<String, Object> item(long id, String name, String pk, String netWay, String guidanceId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("itemCode", "c" + id);
        item.put("itemValue", name);
        item.put("showItemValue", name);
        item.put("sort", (int) id);
        item.put("icon", "");
        item.put("guidanceId", guidanceId);
        item.put("productKey", pk);
        item.put("netWay", netWay);
        item.put("parentItemCode", "");
        item.put("productName", name);
        return item;
    }

    /**
     * id and guidanceOrder both take order, so steps added as 1 and 2 keep that sequence.
     * guideContent is the text the reset screen shows.
     */
    private static Map<String, Object> step(int order, String content) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("id", order);
        step.put("guidanceOrder", order);
        step.put("gmtUpdate", 0);
        step.put("guideContent", content);
        step.put("guideResourcePath", "");
        return step;
    }

    @Test
    public void catalogueProductResetGuideThenGuidedBind() throws Exception {
        SmartConfigManager.getInstance().jumpToDeviceSearch(host(), 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HandConfigActivity catalogue = opened(HandConfigActivity.class).get();
        RecyclerView grid = catalogue.binding.secondRecycler;
        // Two cells, one per catalogue item.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Door sensor", ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertFalse("each product shows once", catalogue.binding.rightRecycler.isShown());

        Thread.sleep(850); // the app's click filter (real time) drops taps within 800 ms of each other
        grid.getChildAt(0).findViewById(R.id.rootView).performClick();
        HandResetActivity reset = opened(HandResetActivity.class).get();
        waitFor(() -> "Take the battery out and put it back".equals(reset.binding.tipText.getText().toString()));
        // "/2" is the total of the door guide's two steps.
        assertEquals("/2", reset.binding.stepLengthText.getText().toString());

        Thread.sleep(850);
        // Next moves from step 1 to step 2, and the tip text changes at once.
        reset.binding.nextStepText.performClick();
        assertEquals("Hold the button until the light blinks", reset.binding.tipText.getText().toString());
        Thread.sleep(850);
        // On the last step, selectIcon is tapped before next, and only then does next open
        // HandBindActivity here.
        reset.binding.selectIcon.performClick(); // "the device is reset"
        Thread.sleep(850);
        reset.binding.nextStepText.performClick();
        HandBindActivity bind = opened(HandBindActivity.class).get();
        // The bind screen receives the chosen item's product key, p0door.
        assertEquals("p0door", bind.getIntent().getStringExtra("PRODUCT_KEY_KEY"));
    }

    @Test
    public void aWifiProductAsksForTheNetworkThenItsGuideThenTheDeviceIsPairedAndBound() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        WifiManager wifiManager = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // Wi-Fi is switched on and connected to Home so the network dialog has a network to offer.
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        DeviceEndpoints.defineProduct(cloud, "p0plug", "Plug", "{}");
        DeviceEndpoints.registerDevice(cloud, "p0plug", "112233445577", "SN-PLUG2", "bind-code-2");
        // Same DK, MAC and binding code as the plug registered just above, so the plug found in
        // range matches the cloud record.
        BleDeviceStandIn device = new BleDeviceStandIn("p0plug", "112233445577", "", "AA:BB:CC:DD:EE:02");
        device.status = 0x10; // enable-bind, not bound, no Wi-Fi yet
        device.capabilities = 3; // Wi-Fi and BLE
        device.bindingCode = "bind-code-2";
        device.advertise();

        SmartConfigManager.getInstance().jumpToDeviceSearch(host(), 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HandConfigActivity catalogue = opened(HandConfigActivity.class).get();
        RecyclerView grid = catalogue.binding.secondRecycler;
        waitFor(() -> grid.getChildCount() == 2);
        Thread.sleep(850);
        // Row 1 is Plug, with netWay 1. Unlike the door sensor, its tap opens the Wi-Fi dialog
        // before any guide.
        grid.getChildAt(1).findViewById(R.id.rootView).performClick();
        // the Wi-Fi the plug is to join
        Dialog network = ShadowDialog.getLatestDialog();
        ((EditText) network.findViewById(R.id.et_wifi_pwd)).setText("home-pass");
        network.findViewById(R.id.btnNext).performClick();

        // The plug's guide has a single step, so the device-reset tick and next come straight
        // away.
        HandResetActivity reset = opened(HandResetActivity.class).get();
        waitFor(() -> "Hold the plug's button for 5 s".equals(reset.binding.tipText.getText().toString()));
        Thread.sleep(850);
        reset.binding.selectIcon.performClick();
        Thread.sleep(850);
        reset.binding.nextStepText.performClick();
        opened(HandBindActivity.class);

        // the clock runs on while the plug is searched for, paired and bound
        for (int step = 0; step < 40 && cloud.table("bindings").get("u1/p0plug/112233445577") == null; step++) {
            advance(500);
            Thread.sleep(50);
        }
        waitFor(() -> cloud.table("bindings").get("u1/p0plug/112233445577") != null);
        assertEquals("Home", device.configuredSsid);
        assertEquals("home-pass", device.configuredPwd);
        waitFor(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // After binding, the next started activity must be EditDeviceActivity, matched by its
            // class name.
            return next != null && EditDeviceActivity.class.getName().equals(next.getComponent().getClassName());
        });
        device.powerOff();
    }
}
