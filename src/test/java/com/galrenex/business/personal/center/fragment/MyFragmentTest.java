/*
 * Seeds a user record, signs in as that user and hosts the fragment the router builds for
 * my_fragment in a bare FragmentActivity. The fragment is committed synchronously, so its view
 * exists at once. Once the header name arrives from the cloud, the test checks row visibility and
 * labels. It then walks each row with assertOpens, which waits out the app's click filter and
 * reads the intent the host started. tearDown clears the token and closes the host, so later tests
 * start signed out.
 */
package com.galrenex.business.personal.center.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrenex.business.message.center.ui.MessageListV2Activity;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.activity.AboutUsActivity;
import com.galrenex.business.personal.center.activity.FeedBackActivity;
import com.galrenex.business.personal.center.activity.HelpDocActivity;
import com.galrenex.business.personal.center.activity.PersonInfoActivity;
import com.galrenex.business.personal.center.activity.SystemSettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The "my" tab as the main page makes it (route my_fragment): the header shows the user the cloud
 * holds, the rows are those the shipped OEM config names, and each row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Kept in a field so tearDown can close it even when an assertion fails.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // The token lives in a shared singleton; clearing it stops this sign-in from carrying into
        // other tests.
        TokenManager.INSTANCE.clearToken();
        if (host != null) {
            host.close();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void headerAndRowsFollowTheUserAndTheConfig() {
        CloudStandIn cloud = cloudRule.cloud();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "u-my");
        // The key is spelt nikeName as the record stores it; the header wait below looks for this
        // value in tv_name.
        user.put("nikeName", "Ada");
        user.put("email", "ada@example.org");
        cloud.table("users").put("u-my", user);
        Map<String, Object> tokens = cloud.sessions.issue("u-my");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        // Created through the router, so the test also covers the route registration.
        Fragment my = RouteManager.getInstance().createFragment(activity, "my_fragment", null);
        // commitNow runs the transaction before returning, so requireView works on the next line;
        // with a plain commit the view would not exist yet.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        View root = my.requireView();
        TextView name = root.findViewById(R.id.tv_name);
        // Polls because the user's details come from the cloud asynchronously.
        waitFor(() -> "Ada".equals(name.getText().toString()));

        // the shipped config: call and SMS services, the message centre (device management only
        // without the home list), settings, about, help and feedback
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_phone_sms_push).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_device_manager).getVisibility());
        assertEquals(activity.getString(R.string.quec_usercenter_message), text(root, R.id.tv_msg_center));
        assertEquals(activity.getString(R.string.quec_user_setting), text(root, R.id.tv_setting));
        assertEquals(activity.getString(R.string.quec_user_aboutme), text(root, R.id.tv_about_me));
        assertEquals(activity.getString(R.string.quec_user_help), text(root, R.id.tv_help));
        assertEquals(activity.getString(R.string.quec_feedback), text(root, R.id.tv_feedback));
        // the tab scrolls, so the last rows keep their height on a small screen
        assertTrue(root.findViewById(R.id.rl_help_doc).getHeight() > 0);
        assertTrue(root.findViewById(R.id.rlFeedback).getHeight() > 0);

        assertOpens(activity, root.findViewById(R.id.rlPersonal), PersonInfoActivity.class);
        assertOpens(activity, root.findViewById(R.id.rl_msg_center), MessageListV2Activity.class);
        assertOpens(activity, root.findViewById(R.id.rl_system_set), SystemSettingActivity.class);
        assertOpens(activity, root.findViewById(R.id.rl_about_us), AboutUsActivity.class);
        assertOpens(activity, root.findViewById(R.id.rl_help_doc), HelpDocActivity.class);
        assertOpens(activity, root.findViewById(R.id.rlFeedback), FeedBackActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sleeps 810 ms, just past the 800 ms filter, before every click so that successive rows are
     * not dropped; the six calls below therefore take about 6 × 810 = 4860 ms.
     */
    private static void assertOpens(FragmentActivity activity, View row, Class<? extends Activity> screen) {
        try {
            // the app drops a tap within 800 ms of the last one (ClickFilter)
            Thread.sleep(810);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of letting the click go out before the filter
            // has cleared.
            throw new AssertionError(e);
        }
        row.performClick();
        // Idles the main looper so the click's work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Polls for up to 30 seconds, idling the main looper between checks; the final assertEquals
     * reports a plain true/false mismatch rather than a message.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
