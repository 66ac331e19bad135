/*
 * Grants only the camera permission to the Robolectric application, opens the permission screen
 * and lays its list out by hand so view holders exist. It then reads each row's status label and
 * taps the first row, checking that the started intent opens this app's details page in the system
 * settings.
 */
package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.personal.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The permissions page: each row tells whether the app holds the permission, and a tap opens the
 * app's page in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionActivityTest {

    @Test
    public void rowsShowTheGrantsAndOpenTheAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Only camera is granted, so exactly one of the three rows should read as open; the test
        // expects that at position 1, with positions 0 and 2 showing the go-open text.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<SystemPermissionActivity> c = Robolectric.buildActivity(SystemPermissionActivity.class).setup()) {
            RecyclerView list = c.get().findViewById(R.id.rv_permission);
            // RecyclerView makes view holders only during layout; without this measure and a
            // 1080x1920 layout, findViewHolderForAdapterPosition would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals(3, list.getAdapter().getItemCount());
            String goOpen = app.getString(R.string.quec_message_go_open);
            String open = app.getString(com.galrenex.ui.config.R.string.quec_message_open);
            assertEquals(goOpen, status(list, 0));
            assertEquals(open, status(list, 1));
            assertEquals(goOpen, status(list, 2));

            AboutUsActivityTest.tap(list.findViewHolderForAdapterPosition(0).itemView);
            // Idling runs the click's work posted to the main looper before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
            assertEquals(Uri.fromParts("package", app.getPackageName(), null), next.getData());
        }
    }

    /**
     * Needs the list laid out first; a null holder here throws NullPointerException and fails the
     * test.
     */
    private static String status(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_status)).getText().toString();
    }
}
