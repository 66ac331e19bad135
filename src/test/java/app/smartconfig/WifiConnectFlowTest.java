/*
 * Drives WifiConnectFlow on a bare Robolectric Activity, clicking dialog buttons by view id and
 * finding dialogs through ShadowDialog. The first test fakes a connection to an SSID "Cafe" and
 * grants location permission. The second calls show twice on one flow and checks that the second
 * dialog survives.
 */
package app.smartconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.galrenex.business.smart.config.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi step every pairing screen shows: a network with no password is sent only once the user confirms the
 * tip; cancelling the tip leaves the password dialog open and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectFlowTest {

    @Test
    public void anEmptyPasswordIsSentOnlyAfterTheTipIsConfirmed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Android only reveals the connected SSID to apps holding location permission. Without it,
        // the flow would not see "Cafe".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Cafe");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        new WifiConnectFlow(activity, (ssid, pwd, mode) -> sent.add(ssid + "/" + pwd)).show();
        // Idled so anything show posts has run before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();

        // No password was typed, so Next raises the tip instead of sending.
        password.findViewById(R.id.btnNext).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.quec_no_pwd_tip),
                ((TextView) tip.findViewById(com.galrenex.basic.ui.R.id.message)).getText().toString());
        // Waits long enough after the previous click that the click filter does not swallow this
        // one.
        Thread.sleep(850); // the click filter
        tip.findViewById(com.galrenex.basic.ui.R.id.no).performClick();
        assertTrue(!tip.isShowing());
        assertTrue(password.isShowing());
        assertTrue(sent.isEmpty());

        password.findViewById(R.id.btnNext).performClick();
        Thread.sleep(850);
        // Yes on the fresh tip sends the SSID with an empty password, recorded as "Cafe/".
        ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        assertEquals("[Cafe/]", sent.toString());
        assertTrue(!password.isShowing());
    }

    @Test
    public void showingTheFlowAgainKeepsTheNewDialogOpenAndReportsNoCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> cancels = new ArrayList<>();
        WifiConnectFlow flow = new WifiConnectFlow(activity, (ssid, pwd, mode) -> { });
        // The callback is a Kotlin function returning Unit, so Java code must return
        // Unit.INSTANCE.
        flow.setCancelCallback(() -> { cancels.add("cancel"); return kotlin.Unit.INSTANCE; });
        flow.show();
        // The second show replaces the first, and getLatestDialog returns the dialog it opened.
        flow.show();
        Dialog second = ShadowDialog.getLatestDialog();
        // Idling runs anything posted when the first dialog went away. Neither check may see the
        // second dialog closed or a cancel reported.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
        assertTrue(cancels.isEmpty());
    }
}
