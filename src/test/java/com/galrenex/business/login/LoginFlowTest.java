/*
 * Runs the welcome, login and registration screens under Robolectric against the rule's
 * CloudStandIn server. Before each test every region in QuecOemAppConfig.network and the bootstrap
 * URL are rewritten to that server's base URL, so whichever region a country picks, its requests
 * reach the same tables. The register and login helpers type into view bindings and click. waitFor
 * then pumps the main looper until the server's tables, the cache or a toast show the outcome.
 * Every button tap waits out the app's repeat window first, because its click guard keeps state
 * across screens and tests.
 */
package com.galrenex.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galrenex.business.login.ui.LoginActivity;
import com.galrenex.business.login.ui.RegisterActivity;
import com.galrenex.business.login.ui.SetPasswordActivity;
import com.galrenex.business.quecMain.ui.WelcomeActivity;
import com.galrenex.oem.config.common.QuecOemNetworkConfigModel;
import com.galrenex.oem.config.Network;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

import app.config.AccountManager;
import app.config.ServerConfig;
import app.router.RouteManager;
import cache.CacheConfigManager;
import cloudstandin.AccountEndpoints;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The account jobs from the launcher on, against the cloud stand-in: consent, the login page,
 * registration by e-mail and code, password login, a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    private Application app;

    @Before
    public void pointRegionsAtStandIn() {
        cloud = cloudRule.cloud();
        app = RuntimeEnvironment.getApplication();
        // choosing a country switches the region; every region's servers are the stand-in here
        Network network = QuecOemAppConfig.network;
        // Each region is replaced by the copy atStandIn returns, not edited in place.
        network.setChina(atStandIn(network.getChina()));
        network.setEurope(atStandIn(network.getEurope()));
        network.setNorthAmerica(atStandIn(network.getNorthAmerica()));
        // ServerConfig keeps a bootstrap URL of its own, set apart from the regions.
        ServerConfig.setBootstrapUrl(cloud.baseUrl());
    }

    /**
     * Round-trips the region through Gson: it serialises the model to a JsonObject, overwrites
     * baseUrl and bootstrapUrl, and parses the result into a new model. Every other serialised
     * field carries over unchanged.
     */
    private QuecOemNetworkConfigModel atStandIn(QuecOemNetworkConfigModel region) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(region).getAsJsonObject();
        json.addProperty("baseUrl", cloud.baseUrl());
        json.addProperty("bootstrapUrl", cloud.baseUrl());
        return gson.fromJson(json, QuecOemNetworkConfigModel.class);
    }

    @Test
    public void welcomeAgreeOpensTheLoginPage() {
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            // WelcomeActivity raises the consent dialog during setup; the cast fails if the latest
            // dialog is not an AlertDialog.
            AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button's work is posted, so the looper is idled before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The application's shadow is read, so the start is found whichever context issued it.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            try (ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup()) {
                LoginActivity page = login.get();
                assertTrue(page.binding.loginButton.isShown());
                // With empty fields the login button is shown but disabled.
                assertFalse(page.binding.loginButton.isEnabled());
                // the current country came from the country list asset and is shown
                assertFalse(page.binding.countryText.getText().toString().isEmpty());
            }
        }
    }

    @Test
    public void registerByEmailThenPasswordLoginStoresTheSession() {
        String email = "ada@example.org";
        String password = "secret12";
        register(email, password);

        login(email, password);
        // isLogin is set only after the login response arrives, so it is polled rather than read
        // once.
        waitFor(() -> Boolean.TRUE.equals(CacheConfigManager.getInstance().get("isLogin", false)));
        String token = AccountManager.getInstance().getToken();
        // The server maps the stored token back to a uid, which ties the app's session to the user
        // that registration created.
        String uid = cloud.sessions.uidOf(token);
        assertEquals(email, cloud.table("users").get(uid).get("email"));
        waitFor(() -> uid.equals(CacheConfigManager.getInstance().get("uid", "")));
        // the consent to both agreements was recorded for this user
        waitFor(() -> cloud.table("privacyAgreements").values().stream().filter(r -> uid.equals(r.get("uid"))).count() == 2);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        register("bob@example.org", "rightpw1");
        login("bob@example.org", "wrongpw1");
        // The toast carries the server's message text; String.valueOf turns a missing toast into
        // "null", so the wait keeps polling instead of throwing.
        waitFor(() -> "account or password error".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A failed login leaves no session: isLogin keeps its false default and the stored token
        // is the empty string.
        assertFalse(CacheConfigManager.getInstance().get("isLogin", false));
        assertEquals("", AccountManager.getInstance().getToken());
    }

    @Test
    public void loginPageStartsWithTheSimCountry() {
        // A ready SIM reporting country iso "de" is expected to preselect the country shown as
        // quec_country_49.
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimCountryIso("de");
        try (ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup()) {
            assertEquals(app.getString(R.string.quec_country_49), login.get().binding.countryText.getText().toString());
        }
    }

    /** Registration through the screens: account, code sent by the stand-in, password twice. */
    private void register(String email, String password) {
        // The controllers are closed only at the end, so a failed step leaves both activities
        // open.
        ActivityController<RegisterActivity> rc = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = rc.get();
        register.binding.userInput.setText(email);
        register.binding.agreeIcon.performClick();
        pastRepeatWindow();
        register.binding.loginButton.performClick();
        // The polled key is the one the server files the sent code under; the wait ends once the
        // code request has reached it.
        String key = AccountEndpoints.codeKey("email", email, "1");
        waitFor(() -> cloud.table("codes").containsKey(key));
        // The code is read back from the server and typed into the verification view's inner
        // EditText; no button is pressed, and the next wait expects the typed code alone to start
        // SetPasswordActivity.
        String code = (String) cloud.table("codes").get(key).get("code");
        ((EditText) register.binding.verificationCodeView.findViewById(R.id.editCode)).setText(code);
        Intent setPassword = waitForStarted(SetPasswordActivity.class);
        ActivityController<SetPasswordActivity> sc = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup();
        sc.get().binding.passwordInput.setText(password);
        sc.get().binding.passwordConfirmInput.setText(password);
        sc.get().binding.loginButton.performClick();
        // Setting the password leads back to LoginActivity, after which the accounts table must
        // hold a row keyed by the e-mail.
        waitForStarted(LoginActivity.class);
        Map<String, Map<String, Object>> accounts = cloud.table("accounts");
        assertTrue(accounts.containsKey(email));
        sc.close();
        rc.close();
    }

    private LoginActivity login(String account, String password) {
        // The router's login_activity entry must map to LoginActivity before the page is built
        // directly.
        Class<? extends Activity> route = RouteManager.getInstance().getActivityClass("login_activity");
        assertEquals(LoginActivity.class, route);
        // Only the activity is returned; its controller is dropped, so the page is never paused or
        // destroyed while the caller waits on its login request.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page.binding.accountInput.setText(account);
        page.binding.passwordInput.setText(password);
        page.binding.agreeIcon.performClick();
        // With account, password and agreement all filled in, the button must be enabled, or the
        // tap below would do nothing.
        assertTrue(page.binding.loginButton.isEnabled());
        pastRepeatWindow();
        page.binding.loginButton.performClick();
        return page;
    }

    /** A tap on the same button id within 1.5 s (wall clock) counts as a repeat; the register and
     * login pages share that id, and the guard's state outlives a test. */
    private static void pastRepeatWindow() {
        try {
            // 1600 ms clears the 1.5 s window with 100 ms to spare.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Drains the application's started-activity queue on each pass and returns the first intent
     * whose component class matches type. Intents for other classes are consumed on the way, so a
     * later call cannot see them. The one-element array carries the match out of the lambda.
     */
    private Intent waitForStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper before checking, so posted work runs first, and then
        // sleeps 20 ms. After 30 s of wall-clock time it fails and puts the latest toast in the
        // message.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
