/*
 * Boots the app the way a launcher does, WelcomeActivity then MainActivity, and checks the device
 * home inside the home tab against the cloud from cloudRule. signIn seeds user u-home, saves its
 * tokens and puts uid, isLogin and the privacy-agreed flag into CacheConfigManager before any
 * screen is built; bound registers devices and writes their binding rows. start follows the launch
 * Intent to MainActivity and waits until the home tab's HomeDeviceFragment has a view, and the
 * tests then drive the device list, unread badge, banner layout and add-device menus through that
 * fragment. waitFor here throws at the deadline rather than asserting afterwards.
 */
package com.galrenex.business.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.list.ui.DeviceListFragmentTest;
import com.galrenex.business.home.page.ui.HomeDeviceFragment;
import com.galrenex.business.home.page.ui.HomeFragment;
import com.galrenex.business.personal.center.R.id;
import com.galrenex.business.quecMain.ui.MainActivity;
import com.galrenex.business.quecMain.ui.WelcomeActivity;
import com.galrenex.business.scan.code.activity.ScanCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.maintab.MainTabUtil;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.DeviceMoreEndpoints;

/**
 * The home tab as the app starts it (logged-in user, WelcomeActivity, MainActivity): the device
 * home with its title bar and the user's devices from the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        cloud = cloudRule.cloud();
        // u-home needs a users row as well as a session.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "u-home");
        cloud.table("users").put("u-home", user);
        Map<String, Object> tokens = cloud.sessions.issue("u-home");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // Process-wide cache entries, set before start() builds WelcomeActivity straight from the
        // launch Intent.
        CacheConfigManager.getInstance().put("uid", "u-home");
        CacheConfigManager.getInstance().put("isLogin", true);
        CacheConfigManager.getInstance().put(WelcomeActivity.KEY_PRIVACY_AGREED, true);
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    /**
     * Registers dk under pk1 and writes the binding directly; seq is the table size before the
     * put, so a first device gets 0 and a second 1.
     */
    private void bound(String dk, String name) {
        DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u-home");
        binding.put("pk", "pk1");
        binding.put("dk", dk);
        binding.put("deviceName", name);
        binding.put("seq", (long) cloud.table("bindings").size());
        cloud.table("bindings").put("u-home/pk1/" + dk, binding);
    }

    /** The app's start up to the main page, whose first tab is the home. */
    private ActivityController<MainActivity> start() {
        // The package manager's launch Intent, so the first screen is whatever the manifest marks
        // as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent main;
        // The welcome controller is closed by try-with-resources once it has recorded the Intent
        // for the main page.
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup()) {
            main = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        // MainActivity adds its tabs later, so start waits until MainTabUtil has fragments and the
        // home tab holds a HomeDeviceFragment with a view.
        waitFor(() -> MainTabUtil.getInstance().hasFragments() && deviceHome(c.get()) != null);
        return c;
    }

    /**
     * Returns null while the current tab is not an added HomeFragment or no HomeDeviceFragment
     * child has a view yet, which lets start poll it.
     */
    private static HomeDeviceFragment deviceHome(MainActivity page) {
        Fragment home = MainTabUtil.getInstance().getCurrentFragment();
        if (!(home instanceof HomeFragment) || !home.isAdded()) {
            return null;
        }
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDeviceFragment && f.getView() != null) {
                return (HomeDeviceFragment) f;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheTitleBarTheUnreadBadgeAndTheUsersDevices() {
        bound("d1", "Kitchen lamp");
        bound("d2", "Desk lamp");
        // One message for u-home about d1 is what makes the unread badge appear.
        DeviceMoreEndpoints.addMessage(cloud, "u-home", 1, "Lamp", "switched on", "pk1", "d1");
        try (ActivityController<MainActivity> c = start()) {
            View home = deviceHome(c.get()).requireView();
            RecyclerView list = home.findViewById(com.galrenex.business.device.list.R.id.swipeRecyclerView);
            // Two bound devices give an adapter count of 2.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            View badge = home.findViewById(R.id.img_news_remind);
            waitFor(() -> badge.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, home.findViewById(R.id.imgNews).getVisibility());
            // the call/SMS banner: each label in its tile, the two tiles in their block
            View sms = home.findViewById(id.tv_sms);
            waitFor(sms::isShown);
            // assertInside compares window rectangles, so a label outside its tile, or a tile
            // outside its block, fails.
            assertInside(sms, home.findViewById(id.cl_short_sms_push));
            assertInside(home.findViewById(id.tv_phone), home.findViewById(id.cl_short_phone_push));
            assertInside(home.findViewById(id.cl_short_sms_push), home.findViewById(id.cl_phone_and_sms_push));

            // "+": the menu's scan entry opens the scan screen to add a device
            home.findViewById(R.id.imgMore).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The menu is the app's latest PopupWindow; a positive width for the near-search entry
            // shows it was laid out.
            View menu = shadowOf(app).getLatestPopupWindow().getContentView();
            assertTrue(menu.findViewById(R.id.ll_near_search).getWidth() > 0);
            menu.findViewById(R.id.ll_scan).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The scan entry must start ScanCodeActivity from MainActivity itself.
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyHomeOffersToAddADeviceByScanning() throws InterruptedException {
        // No bound devices, so the list shows its empty view.
        try (ActivityController<MainActivity> c = start()) {
            View home = deviceHome(c.get()).requireView();
            View empty = home.findViewById(com.galrenex.business.device.list.R.id.device_list_empty);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            TextView tip = empty.findViewById(com.galrenex.business.device.list.R.id.tv_empty_tip);
            assertEquals(app.getString(com.galrenex.business.device.list.R.string.quec_device_add), tip.getText().toString());
            assertTrue(empty.isShown());
            Thread.sleep(810); // the app drops a tap within 800 ms of the last one
            empty.performClick();
            // A second pause before tapping the popup, for the same 800 ms window.
            Thread.sleep(810);
            // popupWith comes from DeviceListFragmentTest; rl_scan is the scan entry in the popup
            // the empty view opened.
            DeviceListFragmentTest.popupWith(com.galrenex.business.device.list.R.id.rl_scan).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Compares window coordinates: inner must have a size and its rectangle must lie within
     * outer's, edges included; outer at (0,100) sized 300x50 holds inner at (10,110) sized 100x30,
     * since 110 + 30 <= 150.
     */
    private static void assertInside(View inner, View outer) {
        int[] in = new int[2];
        int[] out = new int[2];
        inner.getLocationInWindow(in);
        outer.getLocationInWindow(out);
        assertTrue(inner.getWidth() > 0 && inner.getHeight() > 0);
        assertTrue(in[0] >= out[0] && in[1] >= out[1] && in[0] + inner.getWidth() <= out[0] + outer.getWidth()
                && in[1] + inner.getHeight() <= out[1] + outer.getHeight());
    }

    /**
     * Package-visible so other tests here can share it; it throws AssertionError once 30 s pass
     * and returns silently as soon as the condition holds.
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
