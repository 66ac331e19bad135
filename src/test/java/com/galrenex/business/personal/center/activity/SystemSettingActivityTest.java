/*
 * Each test signs in as u-set and keeps a reference to the shipped business config. restore puts
 * that config back, clears the token and closes the screen, so config changes made by
 * familyAndDarkModeApp don't reach later tests. open resolves the screen through the router and
 * returns only once the upgrade count has arrived. The tests write a cache file before opening,
 * switch family mode on through its intro dialog, check the intent each row starts, and seed an
 * upgrade plan with two bindings so the count and the pending list both show two devices.
 */
package com.galrenex.business.personal.center.activity;

import static com.galrenex.business.personal.center.activity.AboutUsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galrenex.business.ota.upgrade.ui.upGradeList.WaitUpgradeDeviceListActivity;
import com.galrenex.business.personal.center.R;
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceMoreEndpoints;

/**
 * System settings, opened through the personal centre's route: the cache size and clearing it,
 * the family-mode switch (saved on the cloud), the rows that open the other settings screens, and
 * the count of devices with a firmware upgrade and the list of them the Update row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;
    private QuecOemBusinessConfigModel shipped;
    /**
     * Kept in a field so restore can close whatever screen open built, even when an assertion
     * fails midway.
     */
    private ActivityController<? extends Activity> settings;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        cloud = cloudRule.cloud();
        Map<String, Object> tokens = cloud.sessions.issue("u-set");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // Captured before any test changes it; familyAndDarkModeApp installs a new object rather
        // than editing this one, so this reference still holds the original.
        shipped = QuecOemAppConfig.INSTANCE.getBusiness();
    }

    @After
    public void restore() {
        // QuecOemAppConfig.INSTANCE is shared by every test in the process, so an altered business
        // config would carry over without this.
        QuecOemAppConfig.INSTANCE.setBusiness(shipped);
        TokenManager.INSTANCE.clearToken();
        if (settings != null) {
            settings.close();
        }
    }

    private Activity open() {
        // Looking the class up by route checks that the route is registered, not only that the
        // screen works.
        Class<? extends Activity> screen = RouteManager.getInstance().getActivityClass("personal_center_system_setting");
        settings = Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
        // the upgrade count is asked for on every resume; its answer is awaited so that nothing of
        // this screen still runs once the test is over
        SystemSettingActivity shown = (SystemSettingActivity) settings.get();
        // Reads the view model field directly, which this test can do from the activity's package;
        // the wait ends once the count holds any value.
        waitFor(() -> shown.viewModel.deviceUpgradeNum.getValue() != null);
        return shown;
    }

    /** An app built with family mode and with dark mode that follows the system. */
    private static void familyAndDarkModeApp(QuecOemBusinessConfigModel shipped) {
        // Round-trips the shipped model through a Gson JSON tree, so two properties can be
        // overridden while every other field is kept; the result is a new object, leaving shipped
        // untouched for restore.
        JsonObject business = new Gson().toJsonTree(shipped).getAsJsonObject();
        business.addProperty("isHomeMode", true);
        // Gson matches these names to the model's JSON fields and ignores names it doesn't know,
        // so a misspelt property would change nothing.
        business.addProperty("displayMode", 2);
        QuecOemAppConfig.INSTANCE.setBusiness(new Gson().fromJson(business, QuecOemBusinessConfigModel.class));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        // Writes 2048 zero bytes into the cache directory before the screen opens, so the size it
        // computes includes them; 2048 bytes show as 2.00K.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "tile.bin"))) {
            out.write(new byte[2048]);
        }
        Activity screen = open();
        TextView size = screen.findViewById(R.id.tv_cache);
        assertEquals("2.00K", size.getText().toString());

        tap(screen.findViewById(R.id.rl_clear_cache));
        // The confirmation dialog repeats the current size inside its message.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quec_setting_clear, "2.00K"),
                ((TextView) confirm.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString());
        tap(confirm.findViewById(com.galrenex.basic.ui.R.id.yes));
        // The label is checked straight after the confirm tap, with no wait, and an empty cache
        // reads 0B.
        assertEquals("0B", size.getText().toString());
        assertEquals(app.getString(R.string.quec_setting_clear_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void familyModeIsTurnedOnOnTheCloud() {
        familyAndDarkModeApp(shipped);
        Activity screen = open();
        View familyMode = screen.findViewById(R.id.rlFamilyModeSwitch);
        // Waits until the screen has asked the cloud for the family-mode config; the switch row is
        // then expected visible and the management row hidden.
        waitFor(() -> cloud.lastCall("getFamilyModeConfig") != null);
        assertEquals(View.VISIBLE, familyMode.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlFamilyManage).getVisibility());

        tap(familyMode);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        // Confirming in the intro dialog saves the mode on the cloud and the screen finishes; the
        // wait detects that finish before the stored flag is read.
        intro.findViewById(R.id.tvGoFamily).performClick();
        waitFor(screen::isFinishing);
        // The familyMode record for u-set must exist by now, otherwise the first get returns null
        // and the chained get throws.
        assertEquals(Boolean.TRUE, cloud.table("familyMode").get("u-set").get("enabledFamilyMode"));
        assertEquals(app.getString(R.string.quec_family_open_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirScreensAndTheUpgradeCountShows() {
        familyAndDarkModeApp(shipped);
        // Publishes one upgrade plan for product pk-lamp, then binds two devices of that product
        // to u-set, so two devices qualify and the count reads 2.
        DeviceMoreEndpoints.publishUpgradePlan(cloud, "pk-lamp", 7L, "Lamp 2.0", "Faster start");
        for (String dk : new String[]{"dk1", "dk2"}) {
            Map<String, Object> binding = new LinkedHashMap<>();
            binding.put("uid", "u-set");
            binding.put("pk", "pk-lamp");
            binding.put("dk", dk);
            binding.put("deviceName", "Lamp " + dk);
            // The key joins uid, product key and device key, with the same values repeated inside
            // the record.
            cloud.table("bindings").put("u-set/pk-lamp/" + dk, binding);
        }
        Activity screen = open();
        TextView upgrades = screen.findViewById(R.id.tvDeviceUpgradeNum);
        // Waits for the label to become visible, then checks its text.
        waitFor(() -> upgrades.getVisibility() == View.VISIBLE);
        assertEquals("2", upgrades.getText().toString());

        assertOpens(screen, R.id.rl_push_setting, PushSettingActivity.class);
        assertOpens(screen, R.id.rlDarkMode, DarkModeSettingActivity.class);
        assertOpens(screen, R.id.rl_power_manage, SystemPermissionActivity.class);
        assertOpens(screen, R.id.rl_policy_manage, PolicyManagerActivity.class);

        // the Update row opens the pending-upgrade list, which lists both lamps
        tap(screen.findViewById(R.id.rlUpgrade));
        // Read from the screen's shadow because the screen itself started the list.
        Intent pending = shadowOf(screen).getNextStartedActivity();
        assertEquals(WaitUpgradeDeviceListActivity.class.getName(), pending.getComponent().getClassName());
        // The captured intent is launched as its own activity, so the list loads its devices from
        // the same cloud; two children mean both lamps are shown.
        try (ActivityController<WaitUpgradeDeviceListActivity> list = Robolectric.buildActivity(WaitUpgradeDeviceListActivity.class, pending).setup()) {
            RecyclerView devices = list.get().findViewById(com.galrenex.business.ota.upgrade.R.id.recycler);
            waitFor(() -> devices.getChildCount() == 2);
        }
    }

    /**
     * Each call taps once and consumes the next started intent, so successive calls each see only
     * their own row's start.
     */
    private static void assertOpens(Activity screen, int row, Class<? extends Activity> target) {
        View view = screen.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        tap(view);
        assertEquals(target.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls for up to 30 seconds, idling the main looper between checks, and fails with a timeout
     * message if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
