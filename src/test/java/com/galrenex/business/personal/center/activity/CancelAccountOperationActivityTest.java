/*
 * Walks the cancel-account screen against the cloud. A user is seeded and signed in with both
 * tokens, then the screen opens with isSevenDay 1 and waits for the account to show. The test taps
 * send-code, types the code the cloud filed and confirms. It then checks that the user record is
 * gone, that userDelete got type 1, that the login screen was started with type 1 and that the
 * code was used up. Taps go through AboutUsActivityTest.tap, so each one waits past the click
 * filter first.
 */
package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrenex.business.personal.center.R;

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

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.AccountEndpoints;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Cancelling the account (the "continue" choice): the code mailed by the cloud is checked, the
 * account is deleted in the cloud and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountOperationActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Pumps the main looper until the condition holds or 30 seconds pass, then asserts it, so a
     * timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mailedCodeDeletesTheAccountAndOpensLogin() {
        CloudStandIn cloud = cloudRule.cloud();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "u-cancel");
        user.put("email", "bob@example.com");
        user.put("nikeName", "bob");
        cloud.table("users").put("u-cancel", user);
        // Both the access and refresh tokens are saved, each with its own expiry, taken from the
        // nested maps of the issued session.
        Map<String, Object> tokens = cloud.sessions.issue("u-cancel");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        Application app = RuntimeEnvironment.getApplication();

        // isSevenDay is passed as 1 and read by the screen as it stands.
        Intent start = new Intent(app, CancelAccountOperationActivity.class).putExtra("isSevenDay", 1);
        try (ActivityController<CancelAccountOperationActivity> c = Robolectric.buildActivity(CancelAccountOperationActivity.class, start).setup()) {
            TextView account = c.get().findViewById(R.id.tv_account);
            // The account field fills in only after the profile arrives from the cloud, so the
            // test waits for the seeded email before tapping.
            waitFor(() -> account.getText().toString().contains("bob@example.com"));

            AboutUsActivityTest.tap(c.get().findViewById(R.id.et_send_code));
            // The key must match the one AccountEndpoints files the mailed code under for this
            // email. The test reads the code back from the table instead of assuming a value.
            String key = AccountEndpoints.codeKey("email", "bob@example.com", "5");
            waitFor(() -> cloud.table("codes").containsKey(key));
            ((EditText) c.get().findViewById(R.id.edit_number_one)).setText((String) cloud.table("codes").get(key).get("code"));
            // Confirming with the typed code starts the delete in the cloud.
            AboutUsActivityTest.tap(c.get().findViewById(R.id.btSure));

            waitFor(() -> !cloud.table("users").containsKey("u-cancel"));
            // The delete request must carry type "1".
            assertEquals("1", cloud.lastCall("/enduserapi/userDelete").param("type"));
            Intent next = null;
            long deadline = System.currentTimeMillis() + 30_000;
            // getNextStartedActivity takes intents off the recorded list, so the loop idles and
            // retries until the login intent has been started.
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(RouteManager.getInstance().getActivityClass("login_activity").getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("type", 0));
            // The code's entry is removed from the codes table once the account is deleted.
            assertFalse(cloud.table("codes").containsKey(key));
        }
    }
}
