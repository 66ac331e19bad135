/*
 * Each test signs in as u1 with tokens issued by the cloud and marks the cache as logged in with
 * privacy agreed. The launch test follows the launcher intent through WelcomeActivity to
 * MainActivity, waits for the tab pages, switches tabs and presses back twice. The service test
 * opens the main page through the main service with a message and checks the dialog it shows. The
 * last test adds a tab with no page of its own and waits for four tabs, restoring the shipped tab
 * config in finally. waitFor pumps the main looper until a condition holds or throws after 30
 * seconds.
 */
package com.galrenex.business.quecMain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.quecMain.R;
import com.galrenex.oem.config.common.AppTab;
import com.galrenex.oem.config.common.Tab;
import com.galrenex.oem.config.QuecOemAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

import app.maintab.MainTabUtil;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import service.MainServiceBase;
import service.ServiceManager;

/**
 * After login the launcher opens the main page (route QUEC_MAIN_MAIN_ACTIVITY): its tabs from the
 * OEM config, switching tabs, and back twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        CloudStandIn cloud = cloudRule.cloud();
        // a user the account endpoints would have stored, signed in with tokens the cloud issued
        Map<String, Object> user = new HashMap<>();
        user.put("uid", "u1");
        user.put("email", "u1@example.org");
        cloud.table("users").put("u1", user);
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        CacheConfigManager.getInstance().put("uid", "u1");
        CacheConfigManager.getInstance().put("isLogin", true);
        // Set through WelcomeActivity's own key constant, so the test and the screen use the same
        // name.
        CacheConfigManager.getInstance().put(WelcomeActivity.KEY_PRIVACY_AGREED, true);
    }

    @Test
    public void launcherOpensTheMainPageWithItsTabs() {
        // The package manager chooses the activity the manifest declares as launcher, so this also
        // checks that manifest entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent main;
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup()) {
            // Taken while the welcome screen is still open, before the try closes it.
            main = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            MainActivity page = c.get();
            RecyclerView tabBar = page.findViewById(R.id.ry_tab);
            // the page list arrives from the cloud, then one page per tab is made
            waitFor(() -> MainTabUtil.getInstance().hasFragments() && tabBar.getChildCount() == 3);
            assertEquals(app.getString(R.string.quec_tab1_title), title(tabBar, 0));
            assertEquals(app.getString(R.string.quec_tab2_title_scene), title(tabBar, 1));
            assertEquals(app.getString(R.string.quec_tab3_title), title(tabBar, 2));
            assertEquals(0, MainTabUtil.getInstance().getCurrentIndex());

            // Clicking the third child selects index 2; after idling, the loop checks by identity
            // that only the current fragment is visible and every other one is hidden.
            tabBar.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, MainTabUtil.getInstance().getCurrentIndex());
            Fragment shown = MainTabUtil.getInstance().getCurrentFragment();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                assertEquals(f != shown, f.isHidden());
            }

            // the app tracks its activities through callbacks on the first Application; Robolectric
            // makes a new one for each test, so a later test's page is added here by hand
            List<Activity> tracked = QuecBaseApp.getActivityList();
            // added is true only when this call put the page in the list, because the add runs
            // only after contains returns false; finally therefore removes only what was added
            // here.
            boolean added = !tracked.contains(page) && tracked.add(page);
            try {
                // The first back press only shows the quit toast and keeps the page open; the
                // second finishes it.
                page.onBackPressed();
                assertEquals(app.getString(R.string.quec_quit_app), ShadowToast.getTextOfLatestToast());
                assertFalse(page.isFinishing());
                page.onBackPressed();
                assertTrue(page.isFinishing());
            } finally {
                if (added) {
                    tracked.remove(page);
                }
            }
        }
    }

    @Test
    public void mainServiceOpensTheMainPageWithAMessage() {
        MainServiceBase service = ServiceManager.getInstance().getService(app, "QUEC_MAIN_MAIN_SERVICE");
        service.openMessagePanel(app, "panel gone");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking the flags checks FLAG_ACTIVITY_CLEAR_TASK regardless of any other flags set with
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(com.galrenex.basic.ui.R.id.message);
            // The expected text is the retry string, a newline, and then the message passed to
            // openMessagePanel.
            assertEquals(app.getString(R.string.quec_load_panel_error_retry) + "\npanel gone", message.getText().toString());
        }
    }

    @Test
    public void aTabWithoutItsOwnPageStillOpensTheMainPage() {
        AppTab shipped = QuecOemAppConfig.INSTANCE.getAppTab();
        // Copies the shipped list so adding a tab leaves the shipped AppTab unchanged, ready to be
        // put back in finally.
        List<Tab> tabs = new ArrayList<>(shipped.getTabs());
        Tab messageBox = new Tab();
        // Only the title is set on the extra tab; the test expects four tabs, the three shipped
        // plus this one.
        messageBox.setTitle("quec_tab_message_box");
        tabs.add(messageBox);
        QuecOemAppConfig.INSTANCE.setAppTab(new AppTab(tabs));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            RecyclerView tabBar = c.get().findViewById(R.id.ry_tab);
            waitFor(() -> MainTabUtil.getInstance().hasFragments() && tabBar.getChildCount() == 4);
        } finally {
            // Restoring in finally keeps the shared config intact for later tests even when the
            // wait times out.
            QuecOemAppConfig.INSTANCE.setAppTab(shipped);
        }
    }

    private static String title(RecyclerView tabBar, int position) {
        // Reads by child index, which matches the adapter position while every tab is on screen;
        // assertNotNull gives a clear failure if the item has no tvTitle.
        TextView title = tabBar.getChildAt(position).findViewById(R.id.tvTitle);
        assertNotNull(title);
        return title.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        // Throws as soon as the deadline passes, without checking the condition one last time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
