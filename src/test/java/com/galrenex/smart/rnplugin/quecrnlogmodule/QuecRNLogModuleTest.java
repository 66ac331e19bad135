package com.galrenex.smart.rnplugin.quecrnlogmodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.log.LogManager;
import com.galrenex.business.upload.log.UploadLogUtils;
import cloudstandin.CloudStandInRule;
import rnapi.RnTestBase;
import rnapi.RnTestHost;

public class QuecRNLogModuleTest extends RnTestBase {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final RnTestHost host = new RnTestHost();
    private final QuecRNLogModule module = host.module("QuecRNLogModule");

    @Test
    public void panelLogLinesAreUploadedToTheCloud() throws Exception {
        LogManager.INSTANCE.setUserId("u-panel");
        // Logged after setting the user id u-panel, the user the lines are kept for.
        module.i("Panel", "panel log line 42");
        module.w("Panel", "panel warning line");

        // no panel on screen: nothing is sent
        module.upload(7, false);
        Map<String, Map<String, Object>> stored = cloudRule.cloud().table("appLogs");
        // Gives an upload that should not have started time to store something before the table is
        // checked for emptiness.
        Thread.sleep(200);
        assertTrue(stored.isEmpty());

        // a log file older than the days the panel keeps goes before the upload
        File old = new File(LogManager.INSTANCE.getLogDir(), "old_20000101.xlog");
        Files.write(old.toPath(), "old line".getBytes(StandardCharsets.UTF_8));
        host.context.onHostResume(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        module.upload(7, false);
        // Checked straight after upload returns, so the old file must already be deleted by then.
        assertFalse(old.exists());
        // every log file goes up before the test ends (an upload still running would outlive the
        // cloud stand-in and fail into the next test's upload service)
        int files = UploadLogUtils.INSTANCE.getAllLogFiles().size();
        long end = System.currentTimeMillis() + 30_000;
        // Waits for up to 30 seconds until there are as many stored entries as log files and the
        // panel line is among them.
        while ((stored.size() < files || !sent(stored, "panel log line 42")) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(sent(stored, "panel log line 42"));
        assertTrue(sent(stored, "panel warning line"));
    }

    /**
     * True if any stored entry's content contains the line; a missing content value becomes the
     * text "null", which does not match.
     */
    private static boolean sent(Map<String, Map<String, Object>> stored, String line) {
        for (Map<String, Object> file : stored.values()) {
            if (String.valueOf(file.get("content")).contains(line)) return true;
        }
        return false;
    }
}
