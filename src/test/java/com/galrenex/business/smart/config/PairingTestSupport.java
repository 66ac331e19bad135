/*
 * Shared helpers for the pairing tests. signIn puts user u1 into the cloud's users table and into
 * the app's token and cache stores. host gives a live FragmentActivity to launch flows from, and
 * opened turns the Intent the app last started into a running screen that it records. closeScreens
 * must run after each test: it destroys those screens and resets the click filter's static
 * timestamp. waitFor and advance pump the main looper, the first until a condition holds and the
 * second through a span of looper time.
 */
package com.galrenex.business.smart.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;

/** Sign-in, waiting and screen opening shared by the add-device tests. */
public final class PairingTestSupport {
    private PairingTestSupport() {
    }

    /** A signed-in user u1 with tokens the cloud stand-in issued. */
    @SuppressWarnings("unchecked")
    public static void signIn(CloudStandIn cloud) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", "u1");
        user.put("email", "u1@example.org");
        // The user row is stored before tokens are issued, so cloud calls made in this session
        // find the user.
        cloud.table("users").put("u1", user);
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // The uid and login flag are cached too, so code that reads login state from
        // CacheConfigManager sees u1 signed in.
        CacheConfigManager.getInstance().put("uid", "u1");
        CacheConfigManager.getInstance().put("isLogin", true);
    }

    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Screens built through opened, kept in opening order so closeScreens can destroy them newest
     * first.
     */
    private static final java.util.List<ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** The screen the last navigation started, created and shown. */
    public static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Reading the next started activity consumes it, so each navigation can be opened only
        // once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was opened", started);
        assertTrue("opened " + started.getComponent(), started.getComponent().getClassName().equals(type.getName()));
        // visible() attaches the window so the screen's views can be measured and clicked.
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup().visible();
        OPENED.add(controller);
        return controller;
    }

    /**
     * Closes the screens a test opened (they stop their scans, timers and pairing as they do when left) and lets the
     * app's click filter, one real-time stamp shared by every screen, forget the test's last tap.
     */
    public static void closeScreens() throws Exception {
        // Walking backwards closes the latest screen before the screens that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            try {
                // A screen its own flow has already finished throws when it is driven through the
                // lifecycle again. The exception is caught so the remaining screens still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the flow itself finished and destroyed
            }
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // lastClickTime is private, so reflection resets it to 0. That way the next test's first
        // tap is not dropped as too soon after this test's last one.
        java.lang.reflect.Field last = com.galrenex.basic.common.utils.ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(com.galrenex.basic.common.utils.ClickFilter.INSTANCE, 0L);
    }

    public static void waitFor(BooleanSupplier done) {
        // Polls the same way as the scene test's waitFor, but gives up after 20 seconds and fails
        // with "timed out".
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the app's clock run on by millis, a step at a time. */
    public static void advance(long millis) throws InterruptedException {
        // Runs looper time in 500 ms steps with a short real sleep between them, so background
        // threads can post results as time passes. advance(121_000) takes 242 steps. The step
        // count rounds up, so advance(1200) runs 3 steps, which is 1500 ms.
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
