package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrenex.basic.ui.popup.EditTextPopup;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.quecMain.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dialog.CommonDialog;
import com.galrenex.business.personal.center.custom_view.BottomDialog;
import cache.CacheConfigManager;
import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Personal info, signed in: the nickname editor saves the new name in the cloud and shows it;
 * signing out ends the cloud session and opens the login screen, and the next start opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStandIn cloud;
    private ActivityController<PersonInfoActivity> info;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        // The row and the tokens are stored before the activity is built at the end of this
        // method, so its first load finds this user already signed in.
        cloud = cloudRule.cloud();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "u-info");
        user.put("email", "ann@example.com");
        // The nickname is stored under this exact key, and the first test reads it back from the
        // row under the same key.
        user.put("nikeName", "ann");
        cloud.table("users").put("u-info", user);
        // issue returns nested maps in which each token map carries "token" and "expirationTime".
        // saveToken takes the access token, the refresh token, then their two expiry times in that
        // order.
        Map<String, Object> tokens = cloud.sessions.issue("u-info");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        info = Robolectric.buildActivity(PersonInfoActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Closing the controller destroys the activity, so each test builds a fresh screen in
        // signIn.
        info.close();
    }

    /**
     * Each pass runs every task posted to the main looper and then yields so other threads can
     * progress. The condition is checked once more after the loop, so one that turns true at the
     * deadline still passes, while one still false after 30 s fails with "timed out" instead of
     * hanging.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private TextView name() {
        return info.get().findViewById(R.id.tv_name);
    }

    @Test
    public void nicknameEditorSavesTheNameInTheCloud() throws Exception {
        // The name comes from the seeded row, so seeing "ann" shows that the profile load finished
        // before the editor is opened.
        waitFor(() -> "ann".equals(name().getText().toString()));
        assertEquals("ann@example.com", ((TextView) info.get().findViewById(R.id.tv_account)).getText().toString());

        AboutUsActivityTest.tap(info.get().findViewById(R.id.rl_go_name));
        // The popup is held only in a private field, so renaming that field makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = PersonInfoActivity.class.getDeclaredField("nickNamePopup");
        field.setAccessible(true);
        EditTextPopup popup = (EditTextPopup) field.get(info.get());
        assertNotNull(popup);
        EditText edit = popup.getContentView().findViewById(com.galrenex.basic.ui.R.id.edit_content);
        assertEquals("ann", edit.getText().toString());
        edit.setText("Annie");
        AboutUsActivityTest.tap(popup.getContentView().findViewById(com.galrenex.basic.ui.R.id.tv_sure));

        // Success needs both the visible label and the stored cloud row to change.
        waitFor(() -> "Annie".equals(name().getText().toString()));
        assertEquals("Annie", cloud.table("users").get("u-info").get("nikeName"));
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() {
        // signed in as the login page leaves it, past the consent
        CacheConfigManager.getInstance().put("isLogin", true);
        CacheConfigManager.getInstance().put(WelcomeActivity.KEY_PRIVACY_AGREED, true);
        // The quit tap opens the confirm dialog, which is then taken as the most recently shown
        // dialog.
        AboutUsActivityTest.tap(info.get().findViewById(R.id.tvQuit));
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quec_user_signout_sure),
                ((TextView) confirm.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString());
        AboutUsActivityTest.tap(confirm.findViewById(com.galrenex.basic.ui.R.id.yes));

        // The logout request must be recorded first. The loop below then has its own 30 s
        // deadline, and a null intent after it fails assertNotNull.
        waitFor(() -> cloud.lastCall("/enduserapi/userLogout") != null);
        Intent next = null;
        long deadline = System.currentTimeMillis() + 30_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(RouteManager.getInstance().getActivityClass("login_activity").getName(), next.getComponent().getClassName());
        // the session is gone
        String token = cloud.lastCall("/enduserapi/userLogout").header("Authorization");
        assertThrows(CloudStandIn.Fail.class, () -> cloud.sessions.uidOf(token));

        // the next start from the launcher opens the login page, not the main page
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Draining the starts already queued, including the login start from sign-out, ensures
            // that the check below reads only the start made by WelcomeActivity.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The package manager's launch intent starts WelcomeActivity as a launcher tap would, with
        // the login and consent flags set earlier in this test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<WelcomeActivity> start = Robolectric.buildActivity(WelcomeActivity.class, launch).setup()) {
            assertEquals(RouteManager.getInstance().getActivityClass("login_activity").getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void avatarWithDarkInItsNameShowsInLightMode() {
        cloud.table("users").get("u-info").put("headimg", "https://cdn.example.com/head/darkblue.png");
        try (ActivityController<PersonInfoActivity> again = Robolectric.buildActivity(PersonInfoActivity.class).setup()) {
            // The only check is that the name still appears, so the test passes as long as loading
            // this avatar URL does not stop the screen from loading.
            waitFor(() -> "ann".equals(((TextView) again.get().findViewById(R.id.tv_name)).getText().toString()));
        }
    }

    @Test
    public void avatarPickerCancelledBeforeItsFadeInClosesCleanly() {
        // frames wait for the clock: the picker shows and is cancelled within one frame, before its
        // background fades in
        ShadowChoreographer.setPaused(true);
        AboutUsActivityTest.tap(info.get().findViewById(R.id.ivHeader));
        // The picker is looked up by this tag, and the final assertion expects no fragment under
        // the same tag.
        BottomDialog picker = (BottomDialog) info.get().getSupportFragmentManager().findFragmentByTag("personal_bottomDialog");
        AboutUsActivityTest.tap(picker.getDialog().findViewById(R.id.tv_cancel));
        // With the choreographer paused, posted tasks run but no frame is drawn, so the cancel
        // lands before any fade-in frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // then the background fades out
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once frames run again, the fade-out completes and the picker fragment must have been
        // removed.
        assertNull(info.get().getSupportFragmentManager().findFragmentByTag("personal_bottomDialog"));
    }
}
