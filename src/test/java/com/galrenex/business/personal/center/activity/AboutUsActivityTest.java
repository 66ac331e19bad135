/*
 * Opens AboutUsActivity against fresh temporary log and cache dirs holding a single log file, then
 * drives its rows with taps spaced past the click filter. The upload tests confirm the dialog,
 * wait for a toast and then look in the cloud's appLogs table or its call log. The licence test
 * seeds appLicenses and builds the licence screen from the intent the row starts. setUp must
 * switch the dirs before building the activity. tearDown closes it and puts the saved dirs back,
 * so the tests that follow log to the usual place.
 */
package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.personal.center.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dialog.CommonDialog;
import app.log.LogManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * About us: the log-upload row sends the app's log files to the cloud after the user confirms,
 * and the licence row lists the open-source components the cloud publishes.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();
    /**
     * TemporaryFolder deletes the log and cache folders after each test.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the log dir at index 0 and the cache dir at index 1, in the order tearDown restores
     * them.
     */
    private String[] savedDirs;
    private ActivityController<AboutUsActivity> about;

    @Before
    public void setUp() throws Exception {
        // the app's log dirs, fresh (the suite's own log keeps growing while it is uploaded)
        savedDirs = new String[]{LogManager.INSTANCE.getLogDir(), LogManager.INSTANCE.getCacheDir()};
        File logDir = tmp.newFolder("log");
        LogManager.INSTANCE.setLogDir(logDir.getPath());
        LogManager.INSTANCE.setCacheDir(tmp.newFolder("cache").getPath());
        // dated today: the start-up clean-up deletes logs older than 7 days
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(new java.util.Date());
        // The file is named AppLog_ plus the date as yyyyMMdd in the default locale. Its single
        // line is what the cloud must receive.
        Files.write(new File(logDir, "AppLog_" + today + ".xlog").toPath(), "I started\n".getBytes(StandardCharsets.UTF_8));
        // The activity is built only after the dirs are switched, so anything it reads on start
        // sees the temporary ones.
        about = Robolectric.buildActivity(AboutUsActivity.class).setup();
    }

    @After
    public void tearDown() {
        about.close();
        LogManager.INSTANCE.setLogDir(savedDirs[0]);
        LogManager.INSTANCE.setCacheDir(savedDirs[1]);
    }

    /**
     * Unlike the panel test's version, this one yields instead of sleeping and asserts the
     * condition once the loop ends, so a condition that turns true at the deadline still passes.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap, past the app's double-tap filter (800 ms of wall-clock time since the last accepted click). */
    static void tap(android.view.View view) {
        try {
            // 810 ms clears the 800 ms filter with a margin. The method is static and
            // package-visible, so the other activity tests here reuse it, and each call adds that
            // delay to the test.
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling after the click runs whatever the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CommonDialog tapUpload() {
        tap(about.get().findViewById(R.id.rlUpload));
        // The cast fails if the row opened some other kind of dialog, and the message check pins
        // it to the upload confirmation.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quec_uploadfile_desp),
                ((TextView) confirm.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString());
        return confirm;
    }

    @Test
    public void uploadRowSendsTheLogFilesOnceConfirmed() {
        // The name row shows the app name, a space and the version 1.0.0.
        assertEquals(app.getString(R.string.app_name) + " 1.0.0",
                ((TextView) about.get().findViewById(R.id.tv_app_name)).getText().toString());
        // a mobile connection: no reachability probe
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network type is asserted so a change in the default network fails here, instead of
        // quietly sending the test down another path.
        assertEquals(ConnectivityManager.TYPE_MOBILE, cm.getActiveNetworkInfo().getType());

        tap(tapUpload().findViewById(com.galrenex.basic.ui.R.id.yes));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(com.galrenex.business.upload.log.R.string.quec_uplogs_succeed), ShadowToast.getTextOfLatestToast());
        Map<String, Map<String, Object>> logs = cloudRule.cloud().table("appLogs");
        // One record whose content equals the file's text shows that exactly the one log file was
        // sent.
        assertEquals(1, logs.size());
        assertEquals("I started\n", logs.values().iterator().next().get("content"));
    }

    @Test
    public void withoutNetworkNothingIsUploaded() {
        // A null active network leaves the device offline before the row is tapped.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(tapUpload().findViewById(com.galrenex.basic.ui.R.id.yes));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.quec_error_code_default), ShadowToast.getTextOfLatestToast());
        // With no network, the upload endpoint must never be called, and the toast shows the
        // default error text.
        assertEquals(null, cloudRule.cloud().lastCall("/appUploadLogFile"));
    }

    @Test
    public void licenceRowListsThePublishedComponents() {
        CloudStandIn cloud = cloudRule.cloud();
        // A component is a map with componentName and a license list whose entries carry
        // licenseDisplay. The table is keyed by component name.
        Map<String, Object> okhttp = new LinkedHashMap<>();
        okhttp.put("componentName", "okhttp");
        Map<String, Object> apache = new LinkedHashMap<>();
        apache.put("licenseDisplay", "Apache-2.0");
        okhttp.put("license", Collections.singletonList(apache));
        cloud.table("appLicenses").put("okhttp", okhttp);

        tap(about.get().findViewById(R.id.rl_license));
        // The started intent is only recorded, so the licence activity is built from it by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QuecOpenLicenseActivity.class.getName(), next.getComponent().getClassName());
        try (ActivityController<QuecOpenLicenseActivity> licences = Robolectric.buildActivity(QuecOpenLicenseActivity.class, next).setup()) {
            RecyclerView list = licences.get().findViewById(R.id.recycler);
            waitFor(() -> list.getAdapter() != null);
            // Measuring and laying out make the RecyclerView create its rows. Without that step,
            // findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(1, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            assertNotNull(row);
            assertEquals("okhttp", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("Apache-2.0", ((TextView) row.itemView.findViewById(R.id.tv_license)).getText().toString());
        }
    }
}
