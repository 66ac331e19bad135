/*
 * Checks the feedback screen's 20-character gate and what reaches the cloud. A session is issued
 * and saved, text one character short keeps submit disabled, and one more character enables it.
 * After the tap, the test waits for the activity to finish, then reads the single record in the
 * feedback table: the uid, the text and no picture.
 */
package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrenex.business.personal.center.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Feedback: the submit button waits for 20 characters; the text then goes to the cloud's work
 * order service and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackOfTwentyCharactersReachesTheCloud() {
        CloudStandIn cloud = cloudRule.cloud();
        // Both tokens of a fresh session for u-feedback are saved, and that uid must appear on the
        // stored feedback.
        Map<String, Object> tokens = cloud.sessions.issue("u-feedback");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));

        try (ActivityController<FeedBackActivity> c = Robolectric.buildActivity(FeedBackActivity.class).setup()) {
            EditText content = c.get().findViewById(R.id.edit_content);
            TextView sure = c.get().findViewById(R.id.btSure);
            content.setText("the app is too slow");
            // 19 characters are typed, so the counter shows 19 of 200 and submit stays disabled.
            assertEquals("19/200", ((TextView) c.get().findViewById(R.id.tv_tips)).getText().toString());
            assertFalse(sure.isEnabled());

            // The added "!" makes 20 characters, the smallest length that enables submit.
            content.setText("the app is too slow!");
            assertTrue(sure.isEnabled());
            AboutUsActivityTest.tap(sure);

            long deadline = System.currentTimeMillis() + 30_000;
            // Finishing the activity is the sign that the submit completed, so the test polls for
            // it for up to 30 seconds.
            while (!c.get().isFinishing() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue(c.get().isFinishing());
            assertEquals(1, cloud.table("feedback").size());
            Map<String, Object> sent = cloud.table("feedback").values().iterator().next();
            assertEquals("u-feedback", sent.get("uid"));
            assertEquals("the app is too slow!", sent.get("feedback"));
            // No picture was attached, so feedbackPicture stays absent.
            assertNull(sent.get("feedbackPicture"));
        }
    }
}
