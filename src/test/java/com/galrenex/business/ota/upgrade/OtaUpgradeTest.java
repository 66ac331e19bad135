/*
 * Exercises the firmware-upgrade screens under Robolectric for user u1, whose bindings, plans,
 * reported progress and switches live in tables of the rule's CloudStandIn. signIn stores a
 * session, marks the user logged in, fakes a cellular connection and defines product PK. Each test
 * binds devices with bind, makes some reachable with online, opens a page through OtaNavigator or
 * the router, and taps through it. tap spaces every click past the app's repeat guard and drains
 * the looper, while waitFor advances the looper in small steps until the server tables or the
 * views show the expected state. tearDown releases QuecOtaManager after each test.
 */
package com.galrenex.business.ota.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.ota.upgrade.ui.autoUpgrade.AutoUpgradeActivity;
import com.galrenex.business.ota.upgrade.ui.upGradeList.WaitUpgradeDeviceListActivity;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.ota.upgrade.ui.single.SingleUpGradeActivity;
import com.galrenex.business.ota.upgrade.ui.singleVersion.SingleVersionActivity;
import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.constaint.QuecIotChannelTypeMask;
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.DeviceMoreEndpoints;
import cloudstandin.OtaEndpoints;
import cloudstandin.PanelEndpoints;
import device.client.DeviceClient;
import ota.OtaNavigator;

/**
 * The firmware-upgrade pages, opened through the routes OtaupgradeRegister registers at start, for
 * a signed-in user's devices; the cloud stand-in holds the plans and what the devices report.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeTest {
    /**
     * Product key shared by every binding, registration, plan and channel id in this class.
     */
    private static final String PK = "p-lamp";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        cloud = cloudRule.cloud();
        // A users row for u1 is written directly and holds only its uid.
        cloud.table("users").put("u1", new HashMap<>(Map.of("uid", "u1")));
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        CacheConfigManager.getInstance().put("uid", "u1");
        CacheConfigManager.getInstance().put("isLogin", true);
        // the phone is on mobile data
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both the older NetworkInfo and the active network's capabilities report cellular, so a
        // check made through either API sees mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        // The product is defined with an empty properties list.
        DeviceEndpoints.defineProduct(cloud, PK, "Lamp", "{\"properties\":[]}");
    }

    @After
    public void tearDown() {
        QuecOtaManager.INSTANCE.release();
    }

    /** The user's bound device (the binding service keeps it). */
    private void bind(String dk, String name, long seq) {
        // Registers the device, then writes a binding keyed u1/PK/dk; seq is stored exactly as
        // passed.
        DeviceEndpoints.registerDevice(cloud, PK, dk, "SN-" + dk, "auth-" + dk);
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", PK);
        binding.put("dk", dk);
        binding.put("deviceName", name);
        binding.put("seq", seq);
        cloud.table("bindings").put("u1/" + PK + "/" + dk, binding);
    }

    /**
     * The devices are online in the cloud: their client is in the app's registry and the channel kit
     * has their cloud channel online, as the cloud's ONLINE push leaves them.
     */
    private static void online(String... dks) {
        for (String dk : dks) {
            // The call is made for its effect of putting the client in the registry; the returned
            // client is not kept.
            DeviceClient.ClientRegistry.obtainClient(new QuecDeviceModel(PK, dk));
            // The channel id joins product and device with an underscore, for example p-lamp_dk-1.
            ChannelManager.getInstance().enableChannel(PK + "_" + dk, QuecIotChannelTypeMask.getChannelTypeWs());
        }
    }

    @Test
    public void oneDeviceUpgradesByItsPlanUntilItReportsDone() throws Exception {
        bind("dk-1", "Desk lamp", 1);
        PanelEndpoints.releaseUpgradePlan(cloud, PK, "dk-1", 31L, "Lamp 2.1", "Faster start");
        online("dk-1");

        // the panel's device module opens the device's upgrade page with its plan
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening with plan 31 must start SingleUpGradeActivity; the 0 and false arguments are
        // passed through as given.
        OtaNavigator.INSTANCE.openUpgradeWithPlan(panel, "dk-1", PK, 0, false, 31L);
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(SingleUpGradeActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<SingleUpGradeActivity> c = Robolectric.buildActivity(SingleUpGradeActivity.class, intent).setup()) {
            SingleUpGradeActivity page = c.get();
            TextView version = page.findViewById(R.id.tv_version);
            // The version text appears only once the plan has loaded, so it is awaited before
            // anything else is read.
            waitFor(() -> "Lamp 2.1".contentEquals(version.getText()));
            String notes = ((TextView) page.findViewById(R.id.tv_upgrade_content)).getText().toString();
            // The notes must end with the update title string, a colon and the plan's text, for
            // example "...: Faster start".
            assertTrue(notes, notes.endsWith(app.getString(R.string.quec_ota_update_title) + ": Faster start"));

            // The progress area opens a confirm dialog, and its yes button starts the upgrade. The
            // server then records it in upgrades under PK/dk-1, and the page shows 0%.
            tap(page.findViewById(R.id.rl_progress));
            tap(ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes));
            waitFor(() -> cloud.table("upgrades").containsKey(PK + "/dk-1"));
            TextView progress = page.findViewById(R.id.tv_progress);
            waitFor(() -> "0%".contentEquals(progress.getText()));

            // the device reports its progress; the page polls it
            OtaEndpoints.reportUpgrade(cloud, PK, "dk-1", 1, 0.5f);
            // A reported fraction of 0.5f reads as 50% and 1f as 100%; after 100% the upgraded
            // tips become visible.
            waitFor(() -> "50%".contentEquals(progress.getText()));
            OtaEndpoints.reportUpgrade(cloud, PK, "dk-1", 2, 1f);
            waitFor(() -> "100%".contentEquals(progress.getText()));
            waitFor(() -> page.findViewById(R.id.tv_upgraded_tips).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aDeviceNotOnlineInTheCloudIsNotConfirmedAndCanBeRetried() throws Exception {
        // dk-6 is never passed to online, so it has no registry client and no open channel. After
        // confirming, the progress text becomes retry, the area stays clickable, and upgrades
        // stays empty, so no upgrade request was recorded.
        bind("dk-6", "Shed lamp", 1);
        PanelEndpoints.releaseUpgradePlan(cloud, PK, "dk-6", 32L, "Lamp 2.2", "Quieter fan");

        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        OtaNavigator.INSTANCE.openUpgradeWithPlan(panel, "dk-6", PK, 0, false, 32L);
        try (ActivityController<SingleUpGradeActivity> c = Robolectric.buildActivity(SingleUpGradeActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup()) {
            SingleUpGradeActivity page = c.get();
            waitFor(() -> "Lamp 2.2".contentEquals(((TextView) page.findViewById(R.id.tv_version)).getText()));
            tap(page.findViewById(R.id.rl_progress));
            tap(ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes));
            TextView progress = page.findViewById(R.id.tv_progress);
            waitFor(() -> app.getString(com.galrenex.ui.config.R.string.quec_retry).contentEquals(progress.getText()));
            assertTrue(page.findViewById(R.id.rl_progress).isClickable());
            assertTrue(cloud.table("upgrades").isEmpty());
        }
    }

    @Test
    public void aDevicesFirmwareAndComponentVersions() throws Exception {
        bind("dk-2", "Desk lamp", 1);
        // The firmware is version 1.2.0 with a component list holding one MCU entry.
        DeviceEndpoints.setFirmware(cloud, PK, "dk-2", "1.2.0", "[{\"MCU\":\"3.4\"}]");

        // the panel's device module opens its version page when it has no plan
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        // Without a plan, openUpgradePage must start SingleVersionActivity.
        OtaNavigator.INSTANCE.openUpgradePage(panel, "dk-2", PK);
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(SingleVersionActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<SingleVersionActivity> c = Robolectric.buildActivity(SingleVersionActivity.class, intent).setup()) {
            TextView versions = c.get().findViewById(R.id.tv_upgraded_content);
            waitFor(() -> versions.getText().length() > 0);
            // The module line and the component line are joined by a newline: 1.2.0 becomes the
            // module label plus ": 1.2.0", and {"MCU":"3.4"} becomes the MCU label plus " MCU:
            // 3.4".
            assertEquals(app.getString(R.string.quec_ota_module) + ": 1.2.0\n" + app.getString(R.string.quec_ota_mcu) + " MCU: 3.4",
                    versions.getText().toString());
        }
    }

    @Test
    public void devicesWithAPendingPlanAllUpgradeAtOnce() throws Exception {
        bind("dk-3", "Hall lamp", 1);
        bind("dk-4", "Porch lamp", 2);
        // Plan 7 is published for the whole product, so both bound devices are listed as waiting.
        DeviceMoreEndpoints.publishUpgradePlan(cloud, PK, 7L, "Lamp 2.0", "Faster start");
        online("dk-3", "dk-4");

        try (ActivityController<WaitUpgradeDeviceListActivity> c = openList()) {
            RecyclerView list = c.get().findViewById(R.id.recycler);
            // Waiting for two attached children means both rows are bound, so
            // findViewHolderForAdapterPosition can return them.
            waitFor(() -> list.getChildCount() == 2);
            assertEquals("Hall lamp", rowText(list, 0, R.id.tv_device_name));
            // The second row's version text is the plan's name behind the device-version label.
            assertEquals(app.getString(R.string.quec_ota_device_version) + ": Lamp 2.0", rowText(list, 1, R.id.tv_version));

            TextView all = c.get().findViewById(R.id.tvAllUpgrade);
            assertTrue(all.isShown());
            assertEquals(app.getString(R.string.quec_upgrade_all), all.getText().toString());
            tap(all);
            tap(ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes));
            // Upgrade-all must record an upgrade for each device before the reports are sent.
            waitFor(() -> cloud.table("upgrades").containsKey(PK + "/dk-3") && cloud.table("upgrades").containsKey(PK + "/dk-4"));
            // dk-3 reports 1f and dk-4 reports 0f; the first row must then read updated and the
            // second row retry.
            OtaEndpoints.reportUpgrade(cloud, PK, "dk-3", 2, 1f);
            OtaEndpoints.reportUpgrade(cloud, PK, "dk-4", 3, 0f);
            String done = app.getString(R.string.quec_ota_updated);
            waitFor(() -> done.equals(rowText(list, 0, R.id.tv_upgrade)));
            waitFor(() -> app.getString(com.galrenex.ui.config.R.string.quec_retry).equals(rowText(list, 1, R.id.tv_upgrade)));
        }
    }

    @Test
    public void autoUpgradeIsSwitchedOnAndADeviceAdded() throws Exception {
        bind("dk-5", "Garden lamp", 1);
        // The string the switch shows once it is open, used for the check after returning to the
        // list.
        String on = app.getString(com.galrenex.ui.config.R.string.quec_setting_permission_opened);
        try (ActivityController<WaitUpgradeDeviceListActivity> c = openList()) {
            TextView state = c.get().findViewById(R.id.tvOpenAutoUpgrade);
            // With no switch row for u1 yet, the list reads not open.
            waitFor(() -> app.getString(R.string.quec_ota_not_open).contentEquals(state.getText()));

            View autoRow = c.get().findViewById(R.id.rlAutoUpgrade);
            // A height above zero shows the row has been laid out, not only made visible, before
            // it is tapped.
            assertTrue(autoRow.isShown() && autoRow.getHeight() > 0);
            tap(autoRow);
            Intent intent = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(AutoUpgradeActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<AutoUpgradeActivity> a = Robolectric.buildActivity(AutoUpgradeActivity.class, intent).setup()) {
                AutoUpgradeActivity page = a.get();
                // Ticking the check switches auto-upgrade on. The server's upgradeSwitches row for
                // u1 must then hold true, and the add-device view appears.
                tap(page.findViewById(R.id.ivCheckUpgrade));
                View add = page.findViewById(R.id.tvAddDevice);
                waitFor(() -> add.isShown());
                assertEquals(Boolean.TRUE, cloud.table("upgradeSwitches").get("u1").get("userDeviceUpgradeSwitch"));

                tap(add);
                // The device chooser opens in its own window, so every window is searched instead
                // of the page's views.
                View popup = shownWindowWith(R.id.tv_sure);
                RecyclerView choices = popup.findViewById(R.id.recycler);
                waitFor(() -> choices.getChildCount() == 1);
                assertEquals("Garden lamp", rowText(choices, 0, R.id.tv_device_name));
                // The row is clicked directly, without tap's delay; the sure button's label then
                // counts one chosen device as "(1)".
                choices.findViewHolderForAdapterPosition(0).itemView.performClick();
                View sure = popup.findViewById(R.id.tv_sure);
                assertEquals(app.getString(R.string.quec_ota_conform) + "(1)", ((TextView) sure).getText().toString());
                tap(sure);
                // The chosen device is recorded under u1/PK/dk-5, and the page's own list then
                // shows it.
                waitFor(() -> cloud.table("autoUpgradeDevices").containsKey("u1/" + PK + "/dk-5"));
                RecyclerView chosen = page.findViewById(R.id.recycler);
                waitFor(() -> chosen.getChildCount() == 1 && "Garden lamp".equals(rowText(chosen, 0, R.id.tv_device_name)));
            }
            // back on the list, the switch reads as the cloud keeps it
            c.pause().resume();
            // After the list is paused and resumed, the switch text must change to the open
            // string, so the page reads it again from the server.
            waitFor(() -> on.contentEquals(state.getText()));
        }
    }

    /**
     * Routes from a bare activity via quec_ota_upgrade_list, checks the target class and returns a
     * set-up controller that the caller closes.
     */
    private ActivityController<WaitUpgradeDeviceListActivity> openList() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        RouteManager.getInstance().navigate(settings, "quec_ota_upgrade_list", null);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WaitUpgradeDeviceListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WaitUpgradeDeviceListActivity.class, intent).setup();
    }

    /** The view on screen (in a popup's window, for one) that holds the view with this id. */
    private static View shownWindowWith(int id) {
        View[] found = new View[1];
        waitFor(() -> {
            // Every window root is searched on each pass; a miss leaves found[0] null and keeps
            // waiting, and a hit ends the wait.
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                found[0] = holderOf(window, id);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Depth-first search that returns the direct parent of the first descendant carrying id, or
     * null. The view passed in is never matched itself, only its children.
     */
    private static View holderOf(View view, int id) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getId() == id) {
                    return group;
                }
                View holder = holderOf(child, id);
                if (holder != null) {
                    return holder;
                }
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Gives null when the row at position has no bound view holder; the cast requires the view
        // with id in that row to be a TextView.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** A tap as a person makes it: the app drops taps within 800 ms of the last one (ClickFilter). */
    private static void tap(View view) throws InterruptedException {
        // 810 ms leaves 10 ms beyond the 800 ms window; the idle after the click runs whatever the
        // click posted.
        Thread.sleep(810);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Checks before each step and fails after 30 s of wall-clock time. Each pass advances the
        // main looper by 10 ms, so delayed posts such as polling timers run in small steps.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
    }
}
