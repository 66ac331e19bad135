/*
 * Runs SmartConfigManager.jumpToDeviceSelect with a single DeviceModel for a bound, not yet
 * verified lamp. The flow goes through the verify dialog and the Wi-Fi dialog, then BLE delivery
 * of the network, then the cloud's verified flag. All setup is in the one test: permissions,
 * location, Bluetooth, the phone's Home Wi-Fi, a registered device, a binding with verified "0",
 * and an advertising BleDeviceStandIn. The test sets verified to "1" itself and steps the clock
 * until the callback reports a count. tearDown cancels the verify service before closing screens,
 * so no verify run outlives the test.
 */
package com.galrenex.business.smart.config.device.verify;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.smart.config.PairingTestSupport;
import com.galrenex.business.smart.config.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import devicestandin.BleDeviceStandIn;
import smartconfig.SmartConfigManager;

/**
 * Verify from the device list's hint (SmartConfigManager.jumpToDeviceSelect): a BLE-bound device is picked in the
 * verify dialog, the Wi-Fi entered; the device, reached and logged in to over the radio stand-in, gets the network;
 * once the cloud marks it verified the dialog closes and reports one device verified.
 */
@RunWith(RobolectricTestRunner.class)
public class QuecDeviceVerifyDialogTest {
    private static final String PK = "p0lamp";
    private static final String DK = "665544332211";
    /**
     * AUTH_KEY is both the device's key and the DeviceModel's binding key. The cloud registration
     * uses a different value, auth-1.
     */
    private static final String AUTH_KEY = "MDLvPcS7Lhv6ZTFgE7GzHw==";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * A field so tearDown can power the device off. It stays null if the test fails before
     * creating it, hence the null check there.
     */
    private BleDeviceStandIn device;

    @After
    public void tearDown() throws Exception {
        com.galrenex.sdk.smart.config.service.QuecDeviceVerifyService.INSTANCE.cancelVerify(); // as the dialog's skip does
        PairingTestSupport.closeScreens();
        if (device != null) device.powerOff();
    }

    @Test
    public void pickedDeviceGetsTheWifiOverBleAndIsReportedVerified() throws Exception {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        DeviceEndpoints.registerDevice(cloud, PK, DK, "SN-LAMP", "auth-1");
        Map<String, Object> binding = new HashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", PK);
        binding.put("dk", DK);
        binding.put("deviceName", "Lamp");
        // Verified "0" puts the device in the unverified state this flow starts from.
        binding.put("verified", "0");
        cloud.table("bindings").put("u1/" + PK + "/" + DK, binding);

        BleDeviceStandIn.install();
        device = new BleDeviceStandIn(PK, DK, AUTH_KEY, "AA:BB:CC:DD:EE:07");
        device.status = 0x08; // bound, no Wi-Fi yet
        device.capabilities = 3;
        device.bindingCode = "bind-code-7";
        device.advertise();

        DeviceModel lamp = new DeviceModel();
        lamp.setProductKey(PK);
        lamp.setDeviceKey(DK);
        lamp.setBindingkey(AUTH_KEY);
        lamp.setDeviceName("Lamp");
        FragmentActivity host = host();
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        // The list holds only the lamp. The dialog is then found by its fragment tag, and its view
        // must exist before anything in it is tapped.
        SmartConfigManager.getInstance().jumpToDeviceSelect(host, Collections.singletonList(lamp), results::add);
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("QuecDeviceVerifyDialog") != null);
        QuecDeviceVerifyDialog dialog = (QuecDeviceVerifyDialog) host.getSupportFragmentManager()
                .findFragmentByTag("QuecDeviceVerifyDialog");
        waitFor(() -> dialog.getView() != null);

        Thread.sleep(850); // the click filter
        // tv_right opens the Wi-Fi dialog for the picked device.
        dialog.getView().findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wifiDialog = ShadowDialog.getLatestDialog();
        ((EditText) wifiDialog.findViewById(R.id.et_wifi_pwd)).setText("home-pass");
        wifiDialog.findViewById(R.id.btnNext).performClick();

        // the clock runs on: a scan asked for within 800 ms of an earlier one's stop starts 800 ms later
        for (int step = 0; step < 10 && device.configuredPwd == null; step++) {
            advance(500);
            Thread.sleep(50);
        }
        waitFor(() -> device.configuredPwd != null);
        assertEquals("Home", device.configuredSsid);
        assertEquals("home-pass", device.configuredPwd);
        // the picked device shows as being verified
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) dialog.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        // the device joins the network and reaches the cloud, which marks it verified; the app's poll sees it
        binding.put("verified", "1");
        // The regenerateAuthKey call is awaited before the clock is stepped for the result.
        waitFor(() -> cloud.lastCall("/enduserapi/regenerateAuthKey") != null);
        // 40 steps of 500 ms give 20 s of clock for the app's poll to report.
        for (int step = 0; step < 40 && results.isEmpty(); step++) {
            advance(500);
            Thread.sleep(50);
        }
        // The data is the number of devices verified, 1 here.
        assertEquals(Integer.valueOf(1), results.get(0).getData());
    }
}
