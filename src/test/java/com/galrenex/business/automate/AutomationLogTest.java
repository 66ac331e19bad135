package com.galrenex.business.automate;

import static com.galrenex.business.automate.AutomationListTest.seed;
import static com.galrenex.business.automate.AutomationListTest.signIn;
import static com.galrenex.business.automate.AutomationListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.router.RouteManager;
import cloudstandin.AutomateSceneEndpoints;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The automation log on its registered route: the runs the cloud logged for the user's
 * automations are listed under their date, and clearing empties the log in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationLogTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @After
    public void tearDown() {
        AutomationEditTest.pastClickWindow();
    }

    @Test
    public void logListsTheRunsAndClearEmptiesIt() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud, "u-log");
        seed(cloud, "u-log", 21L, "Porch light", true);
        AutomateSceneEndpoints.trigger(cloud, 21L);
        AutomateSceneEndpoints.trigger(cloud, 21L);

        // The activity class is looked up by the route name and built directly, with no extras in
        // its intent.
        Class<? extends Activity> route = RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_LOG_LIST_ACTIVITY");
        Activity page = Robolectric.buildActivity(route).setup().get();
        androidx.appcompat.widget.Toolbar bar = page.findViewById(R.id.toolbar);
        assertNotNull(bar.getNavigationIcon());
        // The toolbar must carry both a back icon and the log title string.
        assertEquals(page.getString(R.string.quec_automate_log), bar.getTitle().toString());
        RecyclerView list = page.findViewById(R.id.swipeRecyclerView);
        // one date header, then the two runs
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        View clear = page.findViewById(R.id.tvDelete);
        assertEquals(View.VISIBLE, clear.getVisibility());
        AutomationEditTest.tap(clear);
        // The latest dialog is the confirmation that the clear tap opened; only its yes button
        // sends the clear.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AutomationEditTest.tap(confirm.findViewById(R.id.yes));
        // Waits for the cloud table before the views, because the screen updates only after the
        // clear request has been answered.
        waitFor(() -> cloud.table("automationLogs").isEmpty());
        waitFor(() -> clear.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutNoData).getVisibility());
        assertEquals(page.getString(R.string.quec_scene_log_no_data),
                ((TextView) page.findViewById(R.id.tvTip)).getText().toString());
    }
}
