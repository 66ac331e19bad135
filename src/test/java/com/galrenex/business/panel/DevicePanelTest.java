/*
 * Drives the device-panel flow from the router to the running React view under Robolectric. Each
 * test publishes a panel in the cloud under a product key or a panel id, opens it through
 * DeviceRouter and waits until ShadowReactRootView records a start. signInOnline saves an access
 * token and marks the network up before every test, and signOut blanks the token afterwards.
 * openPanel must let the router start its intent before the panel activity is built from that
 * intent. The checks read the recorded root views, the cloud's call log and files under the panel
 * directory, while waitFor pumps the main looper so background work can post its results.
 */
package com.galrenex.business.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.galrenex.business.device.panel.R;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.panel.ui.QuecRNActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.storage.StoragePaths;
import cache.CacheConfigManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.PanelEndpoints;
import rnapi.RnTestBase;
import rnapi.RnTestHost.ShadowReactRootView;
import router.DeviceRouter;

/**
 * A device's panel, opened as the device list opens it (DeviceRouter, the panel service the app
 * registers): the panel screen fetches the product's panel from the cloud, downloads and unpacks
 * its bundle and runs it in a React root view with the device.
 */
public class DevicePanelTest extends RnTestBase {
    /**
     * The panel's device. Its deviceKey must come back in the launch options, and its productKey
     * pk1 matches the "product:pk1" key the tests publish under.
     */
    private static final String DEVICE = "{\"productKey\":\"pk1\",\"deviceKey\":\"dk1\",\"deviceName\":\"Lamp\",\"onlineStatus\":1}";
    /**
     * Registers the module name the root view must report. The same text must later be found
     * unpacked on disk, byte for byte.
     */
    private static final String BUNDLE = "AppRegistry.registerComponent('QuecRNAPP', () => LampPanel);";

    /**
     * The rule hands each test its own cloud, so tables and call logs start empty.
     */
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signInOnline() {
        cloud = cloudRule.cloud();
        // The issued session holds accessToken as a nested map with token and expirationTime. Only
        // that token is saved: the refresh token is left blank with expiry 0.
        Map<String, Object> access = (Map<String, Object>) cloud.sessions.issue("u1").get("accessToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), "", (Long) access.get("expirationTime"), 0L);
        // started is static and outlives a test. Clearing it makes started.size() count only this
        // test's launches.
        ShadowReactRootView.started.clear();
        network(true);
    }

    /**
     * The phone gets (or loses) mobile data; the app keeps that as "isOnline" (its network listener,
     * which IotSdk registers once per process, stores it).
     */
    private static void network(boolean up) {
        // The shadow's active network is set to a connected mobile network, or to null for no
        // connection.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The flag is also written directly, so code that reads isOnline sees the same state as
        // the shadow at once.
        CacheConfigManager.getInstance().putBoolean("isOnline", up);
    }

    @After
    public void signOut() {
        // A blank token with zero expiries leaves the next test signed out.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    private QuecRNActivity openPanel() {
        QuecDevicePanelInfo info = new QuecDevicePanelInfo();
        info.setDevice(DEVICE);
        return openPanel(info);
    }

    private QuecRNActivity openPanel(QuecDevicePanelInfo info) {
        // A bare activity plays the calling screen. The router starts the panel from it, and
        // Robolectric records the intent instead of launching it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRouter.getInstance().openDevicePanel(list, info);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(QuecRNActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing device_panel_mode extra fail the check instead of
        // passing silently.
        assertEquals(2, intent.getIntExtra("device_panel_mode", -1));
        // Building from the recorded intent hands the panel activity the extras exactly as the
        // router set them.
        return Robolectric.buildActivity(QuecRNActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheDevicesPanelWithTheBundleFromTheCloud() throws Exception {
        // Version 1.0.2 is published for pk1 with a zip holding one entry, index.android.bundle,
        // and a power label. The last argument is passed as it stands.
        PanelEndpoints.publishPanel(cloud, "product:pk1", "1.0.2",
                Collections.singletonMap("index.android.bundle", BUNDLE), "{\"power\":\"Power\"}", "1700000000");

        openPanel();
        // The loading popup must already show right after setup, before the download has finished.
        assertTrue("loading popup", popupShowing());
        waitFor(() -> ShadowReactRootView.started.size() == 1);

        ShadowReactRootView root = ShadowReactRootView.started.get(0);
        assertEquals("QuecRNAPP", root.moduleName);
        // The launch option "device" is a JSON string, so it is parsed again. isShared comes back
        // false because the info never set any sharing.
        JSONObject device = new JSONObject(root.launchOptions.getString("device"));
        assertEquals("dk1", device.getString("deviceKey"));
        assertFalse(device.getBoolean("isShared"));
        // A parent shows the root view was placed in the activity's layout, not just created.
        assertNotNull(root.root.getParent());
        // The search is recursive, because the test does not fix the folder the zip is unpacked
        // into below the panel dir.
        File bundle = find(new File(StoragePaths.INSTANCE.getPanelDir()), "index.android.bundle");
        assertEquals(BUNDLE, new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));

        // the panel version is kept: opening it again runs the unpacked bundle without a download
        openPanel();
        waitFor(() -> ShadowReactRootView.started.size() == 2);
        // One panel.zip request across two opens shows the second open used the bundle it kept.
        assertEquals(1, cloud.calls().stream().filter(c -> c.path.endsWith("/panel.zip")).count());
    }

    @Test
    public void aFailedDownloadIsReportedWithRetry() throws Exception {
        // Only the panel's metadata is registered. Nothing is served at /panels/gone, so the
        // download gets a 404, which the dialog must quote.
        PanelEndpoints.publishPanelInfo(cloud, "product:pk1", "1.0.3", cloud.baseUrl() + "/panels/gone/panel.zip",
                "0123456789abcdef0123456789abcdef", 100, "{}", "1700000000");

        openPanel();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Context context = RuntimeEnvironment.getApplication();
        String message = ((TextView) dialog.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString();
        // The dialog text starts with the retry wording and carries the HTTP status after it.
        assertTrue(message, message.startsWith(context.getString(R.string.quec_load_panel_error_retry)));
        assertTrue(message, message.contains("404"));
        // The loading popup must be gone once the error dialog shows, and no root view may have
        // started.
        assertFalse("loading popup", popupShowing());
        assertTrue(ShadowReactRootView.started.isEmpty());
    }

    @Test
    public void aBusinessPanelOfflineLooksForABundledOneAndLoadsOnRetry() throws Exception {
        // The panel is published under a panel id rather than a product, and its bundle is named
        // main.android.bundle.
        PanelEndpoints.publishPanel(cloud, "panel:bp1", "2.0.0",
                Collections.singletonMap("main.android.bundle", BUNDLE), "{}", "1700000100");
        // The network goes down before the panel opens, so the first attempt cannot reach the
        // cloud.
        network(false);
        QuecDevicePanelInfo info = new QuecDevicePanelInfo();
        // Only a panel id is set, with no device, so the panel is looked up by id.
        info.setPanelId("bp1");
        openPanel(info);
        // no network and no panel bundled in the app's assets (assets/list/bp1-*): reported
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowReactRootView.started.isEmpty());

        // The network comes back before the retry, so the tap on "yes" can fetch and unpack the
        // panel.
        network(true);
        // the app drops any tap within 800 ms (wall clock) of the last one, in any earlier test too
        Thread.sleep(850);
        dialog.findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        waitFor(() -> ShadowReactRootView.started.size() == 1);
        assertFalse(dialog.isShowing());
        // The id lookup must have sent bp1 as a query value.
        assertTrue(cloud.lastCall("/panel/getAvailablePanelVersionById").query.containsValue("bp1"));
        // A panel opened by id is unpacked under a subfolder named after that id.
        File bundle = find(new File(StoragePaths.INSTANCE.getPanelDir(), "bp1"), "main.android.bundle");
        assertEquals(BUNDLE, new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
    }

    private static boolean popupShowing() {
        // Any window view whose class is in the razerdp package counts as the loading popup. This
        // holds as long as no other popup from that package is open.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getClass().getName().startsWith("razerdp.")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth-first and returns the first file with the given name, or null. A directory
     * that listFiles cannot read yields null and is skipped.
     */
    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                File found = file.isDirectory() ? find(file, name) : name.equals(file.getName()) ? file : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 seconds and then fails with "timed out". The condition is checked
        // before each round, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the tasks background work posted to the main thread. The 10 ms sleep
            // gives those threads time to move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
