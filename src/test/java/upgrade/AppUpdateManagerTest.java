/*
 * Checks the app upgrade flow on Robolectric. Each test publishes a release for this app's OEM
 * config id on android, then check runs checkUpdate on a set-up activity and waits for a dialog. A
 * newer optional release shows UpgradeDialog with its version, notes and close icon, and
 * confirming opens its download in a view intent. A forced release hides the close icon and stays
 * open after confirming. The current version, an older one or no release at all shows nothing.
 */
package upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.app.upgrade.R;
import com.galrenex.oem.config.QuecOemAppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceMoreEndpoints;
import service.ServiceManager;

/**
 * App upgrade check: the service the app registers at start asks the cloud for the latest release
 * and offers a newer one in the upgrade dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    private Activity activity;
    private AppUpdateManager manager;

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fetched from the registry with the app instance and the service key, so the test uses
        // what the app registered at start rather than a new instance.
        manager = ServiceManager.getInstance().getService(QuecBaseApp.getInstance(), "QUEC_APP_UPGRADE_UPGRADE_SERVICE");
    }

    private void publish(String version, boolean forced) {
        // The release is keyed by the OEM config id as a string and the android platform, with
        // fixed notes and download link that the first test reads back.
        DeviceMoreEndpoints.publishAppRelease(cloud, String.valueOf(QuecOemAppConfig.INSTANCE.getConfigId()), "android",
                version, "Faster pairing", "https://example.invalid/app.apk", forced);
    }

    /** Checks for an update and waits until the cloud has answered and the answer is handled. */
    private Dialog check() {
        // Counts the cloud's calls first; the first loop waits up to 10 s for a new call, which
        // shows the request reached the cloud.
        int before = cloud.calls().size();
        manager.checkUpdate(activity);
        long deadline = System.currentTimeMillis() + 10_000;
        while (cloud.calls().size() == before && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
        // Then up to 1 s of main-looper idling for the answer's dialog; when no dialog should
        // appear, the wait runs its full second and null comes back.
        long settle = System.currentTimeMillis() + 1_000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerReleaseIsOfferedAndOpensItsDownload() {
        publish("99.0.0", false);
        Dialog dialog = check();
        assertTrue(dialog instanceof UpgradeDialog);
        assertEquals("99.0.0", ((TextView) dialog.findViewById(R.id.tvOnlineVersion)).getText().toString());
        assertEquals("Faster pairing", ((TextView) dialog.findViewById(R.id.et_Content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivClose).getVisibility());
        // The installed app version is what the check request sends as appVersion.
        assertEquals(QuecOemAppConfig.basic.getAppVersion(), cloud.lastCall("/oem-app/version/check").param("appVersion"));

        dialog.findViewById(R.id.tvSure).performClick();
        // Confirming starts an ACTION_VIEW intent for the release's download link and dismisses
        // the dialog.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.invalid/app.apk", opened.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedReleaseCannotBeClosed() {
        publish("99.0.0", true);
        Dialog dialog = check();
        // For a forced release the close icon is GONE and confirming leaves the dialog showing, so
        // it cannot be got past.
        assertEquals(View.GONE, dialog.findViewById(R.id.ivClose).getVisibility());
        dialog.findViewById(R.id.tvSure).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameOrOlderReleaseAndNoReleaseShowNothing() {
        // Equal version first, then the older 0.0.1, then an empty appReleases table: each check
        // must end with no dialog ever shown.
        publish(QuecOemAppConfig.basic.getAppVersion(), false);
        assertNull(check());
        publish("0.0.1", false);
        assertNull(check());
        cloud.table("appReleases").clear();
        assertNull(check());
    }
}
