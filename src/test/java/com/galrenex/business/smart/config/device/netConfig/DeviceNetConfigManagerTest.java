package com.galrenex.business.smart.config.device.netConfig;

import static com.galrenex.business.smart.config.PairingTestSupport.advance;
import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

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
 * Re-provisioning the Wi-Fi of a bound device (SmartConfigManager.jumpToSmartConfig, as a device panel asks): the
 * device is looked up in the cloud stand-in and reached over BLE; a device out of BLE range (no stand-in advertising)
 * is reported as the code does: connecting, then after 20 s the BLE-connect failure toast and result -2.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNetConfigManagerTest {
    private static final String PK = "p0bulb";
    private static final String DK = "665544332211";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the phone is online over its mobile network
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        BleDeviceStandIn.install(); // no device in range

        DeviceEndpoints.defineProduct(cloud, PK, "Bulb", "{}");
        DeviceEndpoints.registerDevice(cloud, PK, DK, "SN-BULB", "auth-bulb");
        Map<String, Object> binding = new HashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", PK);
        binding.put("dk", DK);
        binding.put("deviceName", "Bulb");
        binding.put("seq", 1L);
        cloud.table("bindings").put("u1/" + PK + "/" + DK, binding);
    }

    @After
    public void tearDown() throws Exception {
        PairingTestSupport.closeScreens();
    }

    @Test
    public void deviceOutOfBleRangeIsReportedAfterTheConnectTimeout() throws Exception {
        List<QuecResult<Integer>> results = new CopyOnWriteArrayList<>();
        SmartConfigManager.getInstance().jumpToSmartConfig(host(), PK, DK, results::add);
        waitFor(() -> cloudRule.cloud().lastCall("/enduserapi/deviceInfo") != null);
        // the clock runs on while the device never answers: the 20 s BLE connect timeout ends the attempt
        for (int step = 0; step < 120 && results.isEmpty(); step++) {
            advance(500);
        }
        assertFalse(results.get(0).isSuccess());
        assertEquals(-2, results.get(0).getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quec_smart_config_ble_connect_failed),
                ShadowToast.getTextOfLatestToast());
    }
}
