/*
 * Tests adding a device by its code through SmartConfigManager. setUp signs u1 in and registers
 * one lamp product with two devices on the cloud, and each test opens an add flow from a bare
 * host. confirm takes the DeviceAddActivity that flow started, names the device and presses
 * confirm. Results are read from the cloud's bindings table, keyed uid/productKey/deviceKey.
 * tearDown closes every opened screen through PairingTestSupport, so no screen or click time leaks
 * into the next test.
 */
package com.galrenex.business.smart.config.device.add;

import com.galrenex.business.smart.config.PairingTestSupport;

import static com.galrenex.business.smart.config.PairingTestSupport.host;
import static com.galrenex.business.smart.config.PairingTestSupport.opened;
import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import smartconfig.SmartConfigManager;

/**
 * Adding a device by its code, through SmartConfigManager (as the scan screen hands a scanned code on) and the
 * add route the smart-config module registers at start; the cloud stand-in knows the devices that registered.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddActivityTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Set in setUp from the rule, so every test and helper talks to the same cloud instance.
     */
    private CloudStandIn cloud;

    @After
    public void tearDown() throws Exception {
        PairingTestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        signIn(cloud);
        // "Lamp" is the product name the cloud uses when a bind carries no device name, as the
        // auth-code case checks.
        DeviceEndpoints.defineProduct(cloud, "p0lamp", "Lamp", "{}");
        DeviceEndpoints.registerDevice(cloud, "p0lamp", "dk01", "SN-0001", "auth-01");
        // dk01 is bound by its serial number and also shared in the share-code test. dk02 is bound
        // only by its auth code.
        DeviceEndpoints.registerDevice(cloud, "p0lamp", "dk02", "SN-0002", "auth-02");
    }

    private DeviceAddActivity confirm(String name) throws InterruptedException {
        Thread.sleep(850); // the app's click filter (real time) drops a second tap within 800 ms
        // opened reads the Intent that the open call just recorded and builds that screen, failing
        // unless it is a DeviceAddActivity.
        DeviceAddActivity screen = opened(DeviceAddActivity.class).get();
        screen.binding.edtName.setText(name);
        screen.binding.btnConfirm.performClick();
        return screen;
    }

    @Test
    public void serialNumberAndAuthCodeBindTheDevice() throws InterruptedException {
        SmartConfigManager.getInstance().openDeviceAdd(host(), "p0lamp", "SN-0001");
        // SN-0001 is the serial number registered for dk01, so the bind lands under
        // u1/p0lamp/dk01.
        DeviceAddActivity bySn = confirm("Desk lamp");
        assertEquals("SN-0001", bySn.binding.tvMac.getText().toString());
        // The screen finishes itself after a successful bind, which is what the wait keys on.
        waitFor(bySn::isFinishing);
        Map<String, Object> binding = cloud.table("bindings").get("u1/p0lamp/dk01");
        assertNotNull("bound by serial number", binding);
        assertEquals("Desk lamp", binding.get("deviceName"));
        // timeZone is awaited on its own because it arrives after the row first appears. binding
        // is the live row map, so the wait sees later writes to it.
        waitFor(() -> binding.get("timeZone") != null);

        // Opens the same screen with dk02 and its auth code, leaving the other credential fields
        // empty.
        SmartConfigManager.getInstance().openDeviceAddWithCredentials(host(), "p0lamp", "dk02", "", "", "auth-02", "", 2);
        DeviceAddActivity byCode = confirm("Hall lamp");
        waitFor(byCode::isFinishing);
        // the auth-code bind sends no name: the cloud names the device after its product
        assertEquals("Lamp dk02", cloud.table("bindings").get("u1/p0lamp/dk02").get("deviceName"));
    }

    /** Another user (u2), owner of dk01, makes a share code through the cloud's share endpoint. */
    @SuppressWarnings("unchecked")
    private String shareCodeOfOwner() throws Exception {
        // u2 needs a user row and its own session because the share endpoint is called as the
        // owner, with u2's access token.
        Map<String, Object> owner = new java.util.HashMap<>();
        owner.put("uid", "u2");
        cloud.table("users").put("u2", owner);
        Map<String, Object> tokens = cloud.sessions.issue("u2");
        String token = (String) ((Map<String, Object>) tokens.get("accessToken")).get("token");
        Map<String, Object> ownerBinding = new java.util.HashMap<>();
        ownerBinding.put("uid", "u2");
        ownerBinding.put("pk", "p0lamp");
        ownerBinding.put("dk", "dk01");
        ownerBinding.put("deviceName", "Owner lamp");
        cloud.table("bindings").put("u2/p0lamp/dk01", ownerBinding);
        // The request goes straight over HTTP to the cloud's base URL, outside the app, so only u1
        // is signed in inside the app.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                cloud.baseUrl() + "/v2/binding/enduserapi/shareInfo").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The share can be accepted until 600 000 ms, which is ten minutes, after now.
        http.getOutputStream().write(("pk=p0lamp&dk=dk01&acceptingExpireAt=" + (System.currentTimeMillis() + 600_000))
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The response body is JSON whose "data" field holds the share code. Gson reads it into a
        // plain Map.
        Map<String, Object> answer = new com.google.gson.Gson().fromJson(
                new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), Map.class);
        return (String) answer.get("data");
    }

    @Test
    public void shareCodeAddsTheSharedDevice() throws Exception {
        String shareCode = shareCodeOfOwner();
        SmartConfigManager.getInstance().openShareCodeAdd(host(), shareCode);
        DeviceAddActivity screen = confirm("Lamp from u2");
        // The share code shows in the same field that holds the serial number in the other flows.
        assertEquals(shareCode, screen.binding.tvMac.getText().toString());
        waitFor(screen::isFinishing);
        Map<String, Object> binding = cloud.table("bindings").get("u1/p0lamp/dk01");
        assertNotNull("the share was accepted", binding);
        assertEquals("Lamp from u2", binding.get("deviceName"));
        // bindType "share" tells an accepted share apart from a direct bind of the same device.
        assertEquals("share", binding.get("bindType"));
    }

    @Test
    public void unknownSerialNumberIsRefused() throws InterruptedException {
        SmartConfigManager.getInstance().openDeviceAdd(host(), "p0lamp", "SN-9999");
        DeviceAddActivity screen = confirm("Lamp");
        // The refusal appears as a dialog, so the wait is on the latest dialog being shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString().contains("not found"));
        assertTrue(cloud.table("bindings").isEmpty());
        // After the refusal the screen stays open and nothing is bound.
        assertTrue(!screen.isFinishing());
    }
}
