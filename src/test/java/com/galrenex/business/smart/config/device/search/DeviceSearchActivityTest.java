/*
 * Runs SmartConfigManager.jumpToDeviceSearch from the add-device entry through scan, Wi-Fi entry,
 * binding and renaming. setUp signs in, sets the phone's Wi-Fi to Home, and publishes a product
 * and a pairing setting with no catalogue items. It then registers a device and powers up one
 * advertising device whose binding code matches its registration. Each test waits for the
 * /network/setting call and the started search activity before using the page. Taps are spaced by
 * 850 ms of real time for the click filter. Results are read back from the cloud tables and from
 * the configured fields of each BleDeviceStandIn.
 */
package com.galrenex.business.smart.config.device.search;

import com.galrenex.business.smart.config.PairingTestSupport;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.opened;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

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
import java.util.Map;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.PairingEndpoints;
import devicestandin.BleDeviceStandIn;
import smartconfig.SmartConfigManager;

/**
 * Auto search from the add-device entry (SmartConfigManager.jumpToDeviceSearch, the maker's setting says no manual
 * catalogue): a Wi-Fi device advertising over BLE (the radio stand-in) is found, given the Wi-Fi, binds itself in the
 * cloud stand-in with the code it hands out, and is renamed on the edit page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {
    /**
     * The expected name Plug_5566 is the product name Plug joined to the last four characters of
     * DK.
     */
    private static final String PK = "p0plug";
    private static final String DK = "112233445566";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Held as fields so the tests can read the cloud tables and tearDown can power the device off.
     */
    private CloudStandIn cloud;
    private BleDeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        cloud = cloudRule.cloud();
        signIn(cloud);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        DeviceEndpoints.defineProduct(cloud, PK, "Plug", "{}");
        PairingEndpoints.setProductPairing(cloud, PK, "", 0, false);
        // The code registered here matches device.bindingCode, the code the device hands out when
        // it binds.
        DeviceEndpoints.registerDevice(cloud, PK, DK, "SN-PLUG", "bind-code-1");
        // Published with 0, 0 and an empty item list. HandConfigActivityTest publishes 1, 1 with
        // items and gets the catalogue, while here the same call opens DeviceSearchActivity.
        PairingEndpoints.publishPairingSetting(cloud, QuecOemAppConfig.INSTANCE.getConfigId(), 0, 0, new ArrayList<>());

        BleDeviceStandIn.install();
        device = new BleDeviceStandIn(PK, DK, "", "AA:BB:CC:DD:EE:01");
        device.status = 0x10; // enable-bind, not bound, no Wi-Fi yet
        device.capabilities = 3; // Wi-Fi and BLE
        device.bindingCode = "bind-code-1";
        device.advertise();
    }

    @After
    public void tearDown() throws Exception {
        PairingTestSupport.closeScreens();
        device.powerOff();
    }

    /**
     * Casts the list's adapter to DeviceAdapter so a test can read its data. The waits pair
     * getData with getChildCount so that both the found devices and the laid-out rows are checked.
     */
    private static com.galrenex.business.smart.config.device.adapter.DeviceAdapter adapterOf(RecyclerView list) {
        return (com.galrenex.business.smart.config.device.adapter.DeviceAdapter) list.getAdapter();
    }

    @Test
    public void foundDeviceIsPairedBoundAndRenamed() throws Exception {
        SmartConfigManager.getInstance().jumpToDeviceSearch(host(), 0);
        // The setting fetch is awaited before the started activity, so the page opened is the one
        // chosen after the setting was read.
        waitFor(() -> cloud.lastCall("/network/setting") != null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DeviceSearchActivity search = opened(DeviceSearchActivity.class).get();

        // the scan starts a second after the page, and the device shows with its product name
        advance(1500);
        RecyclerView list = search.binding.rvDevices;
        waitFor(() -> adapterOf(list).getData().size() == 1 && list.getChildCount() == 1);
        assertEquals("Plug_5566", adapterOf(list).getData().get(0).getPairDeviceBean().getDeviceName());

        // add it: the Wi-Fi dialog comes prefilled with the phone's network; a password is typed
        Thread.sleep(850); // the click filter
        // iv_status is the row's add icon. Tapping it opens the Wi-Fi dialog that is checked next.
        list.getChildAt(0).findViewById(R.id.iv_status).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wifi = ShadowDialog.getLatestDialog();
        assertEquals("Home", ((EditText) wifi.findViewById(R.id.et_wifi_name)).getText().toString());
        ((EditText) wifi.findViewById(R.id.et_wifi_pwd)).setText("home-pass");
        wifi.findViewById(R.id.btnNext).performClick();

        // The new binding row under "u1/PK/DK" marks the end of pairing. Only after it appears are
        // the SSID and password the device received compared.
        waitFor(() -> cloud.table("bindings").get("u1/" + PK + "/" + DK) != null);
        assertEquals("Home", device.configuredSsid);
        assertEquals("home-pass", device.configuredPwd);
        waitFor(() -> search.binding.btnComplete.getVisibility() == View.VISIBLE);
        // the row shows the device added: its add icon no longer takes taps
        waitFor(() -> !list.getChildAt(0).findViewById(R.id.iv_status).isEnabled());

        // complete: the edit page lists the new device; it is renamed and saved
        Thread.sleep(850);
        // The 850 ms sleep above clears the click filter after the earlier taps, so this tap
        // counts.
        search.binding.btnComplete.performClick();
        EditDeviceActivity edit = opened(EditDeviceActivity.class).get();
        RecyclerView devices = edit.binding.rvDevices;
        waitFor(() -> devices.getChildCount() == 1);
        // the row shows the device's own name, not its product's
        assertEquals("Plug_5566", ((android.widget.TextView) devices.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // the rename popup's confirm sets the name on the row's device, as here
        ((com.galrenex.business.smart.config.device.adapter.EditDeviceAdapter) devices.getAdapter()).getData().get(0)
                .setDeviceName("Kitchen plug");
        Thread.sleep(850);
        // rightText in the title bar saves the edited devices.
        edit.binding.titleBar.findViewById(com.galrenex.basic.ui.R.id.rightText).performClick();
        // The binding map is fetched once, and the wait polls this map rather than reading the
        // table again.
        Map<String, Object> binding = cloud.table("bindings").get("u1/" + PK + "/" + DK);
        waitFor(() -> "Kitchen plug".equals(binding.get("deviceName")));
        // Saving also writes a timeZone into the binding, and this checks that it is set.
        assertNotNull(binding.get("timeZone"));
        // saved: back to the main page, above which the add screens are cleared
        waitFor(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // The check only needs FLAG_ACTIVITY_CLEAR_TOP on the next started intent, not which
            // activity it targets.
            return next != null && (next.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        });
    }

    @Test
    public void theWifiGoesToTheDeviceTappedLast() throws Exception {
        // A second device of the same product, with its own DK, MAC and binding code, is also
        // registered in the cloud.
        BleDeviceStandIn other = new BleDeviceStandIn(PK, "112233445577", "", "AA:BB:CC:DD:EE:02");
        other.status = 0x10;
        other.capabilities = 3;
        other.bindingCode = "bind-code-2";
        DeviceEndpoints.registerDevice(cloud, PK, "112233445577", "SN-PLUG2", "bind-code-2");
        other.advertise();
        // finally powers off the second device even when an assertion fails, since tearDown only
        // powers off the field device.
        try {
            SmartConfigManager.getInstance().jumpToDeviceSearch(host(), 0);
            waitFor(() -> cloud.lastCall("/network/setting") != null);
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            DeviceSearchActivity search = opened(DeviceSearchActivity.class).get();
            RecyclerView list = search.binding.rvDevices;
            advance(1500);
            waitFor(() -> adapterOf(list).getData().size() == 2 && list.getChildCount() == 2);

            // the first row's Wi-Fi dialog is closed, then the second row is added
            Thread.sleep(850);
            list.getChildAt(0).findViewById(R.id.iv_status).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // iv_quit closes the first row's dialog without sending anything, so the second row's
            // dialog is the only one that sends the Wi-Fi.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_quit).performClick();
            Thread.sleep(850);
            list.getChildAt(1).findViewById(R.id.iv_status).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog wifi = ShadowDialog.getLatestDialog();
            ((EditText) wifi.findViewById(R.id.et_wifi_pwd)).setText("home-pass");
            wifi.findViewById(R.id.btnNext).performClick();

            // Either device may be the one that receives it, so the wait accepts both.
            waitFor(() -> device.configuredSsid != null || other.configuredSsid != null);
            String tapped = adapterOf(list).getData().get(1).getPairDeviceBean().getBleDevice().getMac();
            // Row order is not fixed, so the device expected to hold Home is chosen by the MAC in
            // row 1, the row tapped last.
            assertEquals("Home", ("AA:BB:CC:DD:EE:02".equals(tapped) ? other : device).configuredSsid);
        } finally {
            other.powerOff();
        }
    }
}
