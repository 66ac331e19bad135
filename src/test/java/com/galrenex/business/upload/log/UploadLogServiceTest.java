/*
 * Tests the log-upload service registered under "QUEC_UPLOAD_LOG_UPLOAD_SERVICE" when the server
 * address it is given has no listener. Each test builds a host activity, fetches the service and
 * sets the LogManager user id in setUp. logFiles then points LogManager at fresh temporary log and
 * cache directories holding two dated .xlog files and one unrelated text file. The test starts an
 * upload at once, pumps the main looper until a toast appears, and checks the failure count in the
 * toast and the retry dialog. tearDown closes the host and puts back any directories logFiles
 * replaced.
 */
package com.galrenex.business.upload.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import dialog.CommonDialog;
import app.log.LogManager;
import app.config.ServerConfig;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import service.ServiceManager;
import service.UploadLogService;

/**
 * The log-upload service the upload module registers at start, when the cloud can't be reached:
 * every file counts as failed and a retry is offered (the upload itself: AboutUsActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadLogServiceTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /**
     * LogManager's log dir (index 0) and cache dir (index 1) from before logFiles replaced them;
     * it stays null when a test never calls logFiles, and tearDown then leaves LogManager's dirs
     * alone.
     */
    private String[] savedDirs;

    private ActivityController<FragmentActivity> host;
    private UploadLogService service;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The service is looked up by its registered name through the host activity, so every test
        // works with the instance the module registered at start.
        service = ServiceManager.getInstance().getService(host.get(), "QUEC_UPLOAD_LOG_UPLOAD_SERVICE");
        LogManager.INSTANCE.setUserId("u-logs");
    }

    @After
    public void tearDown() {
        host.close();
        // Without this restore, later tests in the same sandbox would keep logging into temporary
        // folders that TemporaryFolder deletes after this test.
        if (savedDirs != null) {
            LogManager.INSTANCE.setLogDir(savedDirs[0]);
            LogManager.INSTANCE.setCacheDir(savedDirs[1]);
        }
    }

    /**
     * Runs queued main-looper work and yields to background threads until the condition holds or
     * 30 seconds of wall-clock time pass.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The condition is checked once more here, so one that turns true just at the deadline
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private File[] logFiles() throws Exception {
        // the app's log and cache dirs, here fresh ones (the app's own files keep growing while
        // the whole suite logs into them)
        File logDir = tmp.newFolder("log");
        File cacheDir = tmp.newFolder("cache");
        // Saved before the setters below run, so tearDown restores the directories the app had and
        // not the temporary ones.
        savedDirs = new String[]{LogManager.INSTANCE.getLogDir(), LogManager.INSTANCE.getCacheDir()};
        LogManager.INSTANCE.setLogDir(logDir.getPath());
        LogManager.INSTANCE.setCacheDir(cacheDir.getPath());
        // dated today: the start-up clean-up deletes logs older than 7 days
        String date = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(new java.util.Date());
        File today = new File(logDir, "AppLog_" + date + ".xlog");
        File cached = new File(cacheDir, "CacheLog_" + date + ".xlog");
        // Only the two .xlog files count; the test expects the toast to report 2, so notes.txt is
        // never counted as a failed upload.
        Files.write(today.toPath(), "I line one\nE line two\n".getBytes(StandardCharsets.UTF_8));
        Files.write(cached.toPath(), "I cached line\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(logDir, "notes.txt").toPath(), "not a log".getBytes(StandardCharsets.UTF_8));
        return new File[]{today, cached};
    }

    @Test
    public void unreachableCloudCountsTheFailuresAndOffersARetry() throws Exception {
        File[] files = logFiles();
        // a cloud address where nothing answers
        try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            // The socket bound a free loopback port and is closed as the try block ends, so
            // nothing listens on that port and every request to this base URL is refused.
            ServerConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }

        // A delay of 0 ms lets the upload start without the test having to advance the clock.
        service.uploadLogsDelayed(host.get(), 0L, true);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The expected text is the retry string with the file count filled in, for example 2 for
        // the two .xlog files written by logFiles.
        assertEquals(String.format(host.get().getString(R.string.quec_upload_log_fail_retry), String.valueOf(files.length)),
                ShadowToast.getTextOfLatestToast());
        // The retry dialog is the latest one shown, so it has to be read right after the toast,
        // before anything else opens a dialog.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry instanceof CommonDialog);
        assertTrue(retry.isShowing());
        assertEquals(host.get().getString(R.string.quec_upload_failure_tip),
                ((TextView) retry.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString());
    }
}
