/*
 * Runs the real start flow for a signed-in user, with the welcome screen forwarding to the main
 * page. The cloud rule creates that user and issues its session. With the main page showing, the
 * test calls QuecRNTabModule to hide and show the tab bar, and clicks a tab to check that a
 * QuecTabBarSelected event with the tab's index reaches JS.
 */
package com.galrenex.smart.rnplugin.quecrntabmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.galrenex.business.quecMain.ui.MainActivity;
import com.galrenex.business.quecMain.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.maintab.MainTabUtil;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import rnapi.RnTestBase;
import rnapi.RnTestHost;

/**
 * A panel shown in the main page's tab hides and shows the page's tab bar, and hears which tab
 * the user selects.
 */
public class QuecRNTabModuleTest extends RnTestBase {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final RnTestHost host = new RnTestHost();
    private final QuecRNTabModule module = host.module("QuecRNTabModule");

    @After
    public void tearDown() {
        // Tears the module down after each test, as the bridge does when its instance is
        // destroyed.
        module.onCatalystInstanceDestroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hidesAndShowsTheTabBarAndHearsTheSelectedTab() {
        // the main page as the app starts it for a signed-in user
        Application app = RuntimeEnvironment.getApplication();
        CloudStandIn cloud = cloudRule.cloud();
        // Creates user u-tab on the cloud and issues a session for it, and the issued token pair
        // with expiry times is stored in TokenManager.
        cloud.table("users").put("u-tab", new HashMap<>(Map.of("uid", "u-tab")));
        Map<String, Object> tokens = cloud.sessions.issue("u-tab");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // With uid, login and privacy flags cached, the welcome screen starts the main page, and
        // that intent is captured below.
        CacheConfigManager.getInstance().put("uid", "u-tab");
        CacheConfigManager.getInstance().put("isLogin", true);
        CacheConfigManager.getInstance().put(WelcomeActivity.KEY_PRIVACY_AGREED, true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent main;
        // try-with-resources closes the welcome controller once the intent it started has been
        // read.
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup()) {
            main = shadowOf(app).getNextStartedActivity();
        }
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup()) {
            RecyclerView tabBar = c.get().findViewById(com.galrenex.business.quecMain.R.id.ry_tab);
            long deadline = System.currentTimeMillis() + 30_000;
            // The loop runs the main looper until the tab fragments exist and more than one tab
            // view is present, giving up after 30 s.
            while (!(MainTabUtil.getInstance().hasFragments() && tabBar.getChildCount() > 1)
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue(tabBar.getChildCount() > 1);

            // The main looper is idled after each call so the visibility change is applied before
            // it is checked.
            module.hideTabBar();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, tabBar.getVisibility());
            module.showTabBar();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, tabBar.getVisibility());

            // Earlier events may already be recorded, so the count before the click serves as the
            // baseline.
            int before = host.events("QuecTabBarSelected").size();
            // Clicking the second tab must add exactly one event, and that event carries index 1.
            tabBar.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<RnTestHost.Event> selected = host.events("QuecTabBarSelected");
            assertEquals(before + 1, selected.size());
            assertEquals(1, ((JavaOnlyMap) selected.get(before).data).getInt("index"));
        }
    }
}
