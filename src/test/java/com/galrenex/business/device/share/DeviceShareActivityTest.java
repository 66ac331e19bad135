/*
 * Exercises the device share screen and its view model end to end against the cloud from
 * cloudRule. setUp seeds users owner and friend and an owner binding of pk1/dk1 named Hall lamp
 * straight into the cloud tables, and signIn switches the acting user by saving newly issued
 * tokens, which the first test does between owner and friend. The screen is always reached through
 * RouteManager with pk, dk and deviceName extras, and waitFor pumps the main looper until cloud
 * rows and views reach the expected state. signOut empties the token statics after every test so
 * no session leaks into the next.
 */
package com.galrenex.business.device.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.app.device.deviceservice.DeviceShareService;
import com.galrenex.business.device.share.model.DeviceShareViewModel;
import app.token.TokenManager;
import com.galrenex.basic.common.entity.QuecResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Device sharing: the owner's share screen (opened through its route) makes a share code and shows
 * it as a QR code, another user accepts the code, the owner sees and revokes that user.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    /** The signed-in token lives in statics that outlast the test: sign out again. */
    @After
    public void signOut() {
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        user("owner", "owner@example.com");
        user("friend", "friend@example.com");
        // The binding row is keyed uid/pk/dk, the same key shape later checked for friend/pk1/dk1;
        // seeding it makes owner hold the device without any bind request.
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "owner");
        binding.put("pk", "pk1");
        binding.put("dk", "dk1");
        binding.put("deviceName", "Hall lamp");
        binding.put("seq", 1L);
        cloud.table("bindings").put("owner/pk1/dk1", binding);
    }

    /**
     * Seeds a users row keyed by uid, with nikeName set to the uid itself.
     */
    private void user(String uid, String email) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("email", email);
        user.put("nikeName", uid);
        cloud.table("users").put(uid, user);
    }

    /**
     * Issues a session for uid and stores both tokens, so every later request, from the screen or
     * from DeviceShareService, runs as that user until the next signIn or signOut.
     */
    @SuppressWarnings("unchecked")
    private void signIn(String uid) {
        Map<String, Object> tokens = cloud.sessions.issue(uid);
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Idles the main looper and yields until done holds, failing with "timed out" after 30 s.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the share screen the way the device list does: through its route. */
    private DeviceShareActivity openShareScreen() {
        return shareScreen().setup().get();
    }

    /**
     * Starts a plain host Activity, asks RouteManager to navigate to device_share_activity with
     * the device extras, and builds the screen from the Intent the host recorded; the controller
     * is returned before any lifecycle step so a test can drive create, start and resume itself.
     */
    private ActivityController<DeviceShareActivity> shareScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("pk", "pk1");
        extras.putString("dk", "dk1");
        extras.putString("deviceName", "Hall lamp");
        RouteManager.getInstance().navigate(host, "device_share_activity", extras);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DeviceShareActivity.class, intent);
    }

    private static RecyclerView list(Activity screen) {
        // A measure and a fixed 1000 by 2000 layout pass make the RecyclerView place its rows, so
        // getChildCount and getChildAt reflect the adapter.
        RecyclerView list = screen.findViewById(R.id.recycler_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void shareCodeIsShownAcceptedListedAndRevoked() throws InterruptedException {
        signIn("owner");
        // Taken before the screen opens, so the share's expiry can be bounded from both sides.
        long before = System.currentTimeMillis();
        DeviceShareActivity screen = openShareScreen();
        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        // Opening the screen alone creates exactly one share row in the cloud and, once the code
        // comes back, sets the QR image.
        waitFor(() -> cloud.table("shares").size() == 1 && qr.getDrawable() != null);
        assertEquals("Hall lamp", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        Map<String, Object> share = cloud.table("shares").values().iterator().next();
        assertEquals("pk1", share.get("pk"));
        assertEquals("dk1", share.get("dk"));
        // the code may be accepted for 30 minutes
        long acceptUntil = (Long) share.get("acceptingExpireAt");
        // acceptingExpireAt must lie between before plus 30 minutes and now plus 30 minutes; with
        // before at 1,000,000 ms the lower bound is 1,000,000 + 1,800,000 = 2,800,000 ms.
        assertTrue(acceptUntil >= before + 30 * 60_000L && acceptUntil <= System.currentTimeMillis() + 30 * 60_000L);
        String shareCode = (String) share.get("shareCode");

        // the friend scans the code and accepts the share
        signIn("friend");
        // As friend, the share service is called directly with the code; success must add a
        // friend/pk1/dk1 binding.
        AtomicReference<QuecResult<?>> accepted = new AtomicReference<>();
        DeviceShareService.INSTANCE.acceptShareDevice(shareCode, null, accepted::set);
        waitFor(() -> accepted.get() != null);
        assertTrue(accepted.get().isSuccess());
        assertNotNull(cloud.table("bindings").get("friend/pk1/dk1"));

        // the owner opens the share screen again: the friend is listed
        signIn("owner");
        // A new screen instance, so the people list is fetched again and now includes friend.
        DeviceShareActivity again = openShareScreen();
        // Waits for exactly one row that also has its tv_item_name view, not just one child.
        waitFor(() -> list(again).getChildCount() == 1
                && list(again).getChildAt(0).findViewById(R.id.tv_item_name) != null);
        RecyclerView people = list(again);
        assertEquals("friend@example.com",
                ((TextView) people.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());

        // revoke: delete icon, confirm
        people.getChildAt(0).findViewById(R.id.iv_item_delete).performClick();
        Thread.sleep(850); // the app drops a tap within 800 ms of the last one, an earlier test's too (ClickFilter)
        // yes is the confirm button of the dialog the delete icon opened; the wait then holds
        // until the share row is gone from the cloud and the first child no longer shows a name.
        ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        waitFor(() -> cloud.table("shares").get(shareCode) == null
                && list(again).getChildAt(0).findViewById(R.id.tv_item_name) == null);
        // Revoking also removes the binding the accepted share had created.
        assertNull(cloud.table("bindings").get("friend/pk1/dk1"));
    }

    /**
     * Loading starts and ends before the screen's window is up: no spinner stays. The screen's own
     * two requests are answered first, so no later hide of theirs can end the spinner instead.
     */
    @Test
    public void loadingEndedBeforeTheWindowIsUpLeavesNoSpinner() {
        signIn("owner");
        // create() only: the screen exists but is not started, so its requests run before any
        // window is attached.
        ActivityController<DeviceShareActivity> screen = shareScreen().create();
        DeviceShareViewModel model = screen.get().viewModel;
        // The initial sharePersons value is kept so the wait can tell, by identity, when the
        // people list answer replaces it.
        Object noPeopleYet = model.sharePersons.getValue();
        // Both of the screen's own requests, the share link and the people list, must be answered
        // before the spinner is toggled.
        waitFor(() -> !model.shareLink.getValue().isEmpty() && model.sharePersons.getValue() != noPeopleYet);
        screen.start();
        // Show then hide at once, before resume and visible attach the screen's window.
        screen.get().setLoading(true);
        screen.get().setLoading(false);
        screen.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Every attached window is checked; any whose view class lies under the razerdp. package
        // counts as a loading overlay left up.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            assertFalse("loading overlay left up", window.getClass().getName().startsWith("razerdp."));
        }
    }
}
