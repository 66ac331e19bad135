/*
 * Checks the permission gate in front of a device connection on Robolectric. Setup grants every
 * location and Bluetooth permission and switches on GPS and the Bluetooth adapter, so each test
 * starts from the all-clear state and turns off only what it probes. The first test calls
 * checkPermission and expects a single true with no dialog. The second switches GPS off, calls
 * requestPermission and idles the main looper. It then reads the dialog's two status labels, taps
 * quit and expects a single false.
 */
package permission.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galrenex.business.permission.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.permission.LocationPermissionDialog;

/**
 * The permission check before a device connection, through the facade and the permission-manager
 * service the permission module registers at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerImplTest {

    /**
     * The shared Robolectric application; its shadow holds the granted permissions and the system
     * services that setup changes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every answer the manager passes to its callback, so a test can tell no answer, one
     * answer and a repeated answer apart by the list's contents.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void everythingOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Bluetooth switched on is part of the all-clear state the first test relies on when it
        // expects no dialog.
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    @Test
    public void allGrantedAnswersAtOnce() {
        // The activity is built and fully set up (created, started, resumed) before the check,
        // because the manager is handed it as its host.
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            PermissionManagerImpl.INSTANCE.checkPermission(c.get(), results::add);
            // The answer is already there when checkPermission returns: nothing idles the looper
            // between the call and this assertion.
            assertEquals(List.of(true), results);
            // No dialog has been shown in this test, so the latest dialog is null.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void locationOffShowsItsDialogAndQuitRefuses() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        try (ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            PermissionManagerImpl.INSTANCE.requestPermission(c.get(), results::add);
            // Runs whatever the request posted to the main looper, so the dialog can be looked up
            // afterwards.
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LocationPermissionDialog);
            assertTrue(dialog.isShowing());
            // system location still to open, the app's own location permission already set
            assertEquals(app.getString(R.string.quec_smart_config_go_open),
                    ((TextView) dialog.findViewById(R.id.tv_go_open)).getText().toString());
            assertEquals(app.getString(R.string.quec_smart_config_already_set),
                    ((TextView) dialog.findViewById(R.id.tv_go_setting)).getText().toString());
            // While the dialog is up the caller has no answer yet.
            assertTrue(results.isEmpty());

            // Quit is the refusal path; its follow-up work also has to be run off the main looper
            // before the answer is read.
            dialog.findViewById(R.id.iv_quit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one false: quitting answers once and also closes the dialog.
            assertEquals(List.of(false), results);
            assertFalse(dialog.isShowing());
        }
    }
}
