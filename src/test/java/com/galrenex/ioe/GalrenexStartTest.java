/*
 * Tests the app start as Robolectric runs it from the manifest: the Application's onCreate chain,
 * the restart on a locale change, and the consent dialog on WelcomeActivity. Each test reads the
 * Application Robolectric created and looks at global singletons (OEM config, user session, API
 * headers, service registry, StartProbe) that the start filled in. The consent tests drive the
 * dialog buttons and check the saved agreement flag and the next started activity. render draws
 * the activity and dialog into a PNG under target/screenshots, which is why the class fixes the
 * screen size and uses native graphics.
 */
package com.galrenex.ioe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galrenex.business.login.ui.LoginActivity;
import com.galrenex.business.quecMain.ui.WelcomeActivity;
import com.galrenex.business.quecMain.util.ClickableSpan;
import com.galrenex.oem.config.QuecOemAppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.config.UserSession;
import app.token.ApiServiceFactory;
import appconfig.AppConfig;
import crash.CrashService;
import lifecycle.StartProbe;
import service.ServiceManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandInRule;
import oem.appconfig.OemConfigHelper;

/**
 * The start as on a device: the launcher named in the manifest is started from the launch intent,
 * with the app's server settings pointed at the local cloud stand-in. Also the start command
 * (README): it saves target/screenshots/start_welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalrenexStartTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;

    @Before
    public void start() throws Exception {
        // Robolectric has created the Application named in the manifest and run its onCreate.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationRanItsMainProcessChain() {
        // The manifest's Application class must be the one created, or none of the start checks
        // below apply to it.
        assertTrue(app instanceof GalrenexApplication);
        // config read from assets, region chosen (area europe, nothing saved) and IotSdk set up
        assertEquals("europe", QuecOemAppConfig.INSTANCE.getBasic().getArea());
        // Service type 1 is the value the start sets when it chooses the europe area with no saved
        // choice.
        assertEquals(1, UserSession.getInstance().getServiceType());
        // The appId header is the numeric config id turned into a string.
        assertEquals(String.valueOf(QuecOemAppConfig.INSTANCE.getConfigId()), ApiServiceFactory.getInstance().getHeaders().get("appId"));
        // every @AppLifecycle class in the build was created and called, highest priority first
        // (the list is static: a sandbox shared with earlier tests keeps their starts before ours)
        List<String> calls = StartProbe.CALLS;
        // Only the last two entries are compared, because StartProbe.CALLS lives on across tests
        // in the same sandbox.
        assertEquals(Arrays.asList("high", "low"), calls.subList(calls.size() - 2, calls.size()));
        assertSame(app, StartProbe.lastContext);
        // the crash module registered its service and the start attached it
        assertTrue(ServiceManager.getInstance().getService(app, "QUEC_CRASH_HANDLER_CRASH_SERVICE") instanceof CrashService);
        // The handler class name is matched by prefix, so a nested or anonymous class inside
        // CrashService also passes.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(CrashService.class.getName()));
        assertEquals(app.getString(R.string.quec_error_code_default), AppConfig.getInstance().getDefaultErrorMessage());
    }

    @Test
    public void languageChangeRestartsTheAppFromItsLauncher() {
        // A copy that matches the current configuration must not start anything, which shows only
        // a real change triggers the restart.
        Configuration same = new Configuration(app.getResources().getConfiguration());
        app.onConfigurationChanged(same);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        Configuration french = new Configuration(same);
        french.setLocale(Locale.FRANCE);
        app.onConfigurationChanged(french);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with CLEAR_TASK checks only that bit, so other flags on the restart intent do
        // not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void launcherAsksForConsentOnFirstStartAndAgreeGoesOn() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // The launch intent from the package manager is replayed, so the activity starts as the
        // home-screen launcher would start it.
        try (ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, launch).setup()) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            Spanned text = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            // The two links appear in text order, user agreement first and privacy policy second,
            // each with the URL from OemConfigHelper.
            assertEquals(app.getString(R.string.quec_login_user_privacy), linkText(text, links[0]));
            assertEquals(OemConfigHelper.INSTANCE.getUserPrivacy2(app), links[0].getURL());
            assertEquals(app.getString(R.string.quec_login_privacy), linkText(text, links[1]));
            assertEquals(OemConfigHelper.INSTANCE.getAppPrivacy2(app), links[1].getURL());
            // Rendered before any button is tapped, so the screenshot shows the dialog open.
            render(c.get(), dialog, "start_welcome.png");

            // not logged in: agree goes on to login
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The click's follow-up work runs on the main looper, so the dismissal, the saved flag
            // and the started activity only show after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // The flag is read with false as its default, so true here means agreeing stored it.
            assertTrue(CacheConfigManager.getInstance().get(WelcomeActivity.KEY_PRIVACY_AGREED, false));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void disagreeLeavesTheApp() {
        try (ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Disagreeing finishes the activity without saving the flag or starting any other
            // screen.
            assertTrue(c.get().isFinishing());
            assertFalse(CacheConfigManager.getInstance().get(WelcomeActivity.KEY_PRIVACY_AGREED, false));
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }
    }

    private static String linkText(Spanned text, Object span) {
        // Returns the exact text the span covers, for example the user-agreement label, which is
        // compared with its string resource.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /** The activity window, dimmed, with the dialog window centred on it, as the screen shows them. */
    static void render(Activity activity, AlertDialog dialog, String name) throws Exception {
        // The bitmap takes the laid-out size of the decor view: at w360dp-h640dp and xhdpi (2x)
        // that is 720 by 1280 pixels.
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // Alpha 153 out of 255 (about 60 %) black over the activity gives the dimmed background
        // behind the dialog.
        canvas.drawColor(Color.argb(153, 0, 0, 0));
        View d = dialog.getWindow().getDecorView();
        // Centres the dialog: with a 720 px root and a 600 px dialog, for example, the offset is
        // (720 - 600) / 2 = 60 px.
        canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
        d.draw(canvas);
        File f = new File("target/screenshots/" + name);
        // mkdirs creates target/screenshots on the first run and does nothing once it exists.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 makes no difference; the assert fails if the
            // bitmap could not be encoded.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
