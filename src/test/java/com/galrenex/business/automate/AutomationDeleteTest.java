/*
 * Drives one delete end to end against the cloud tables from CloudStandInRule. signIn, seed,
 * waitFor and relayout come from AutomationListTest, and tap from AutomationEditTest. The list
 * fragment and the editor activity are both found through RouteManager by their route names.
 * Robolectric does not launch a started activity, so the editor is built by hand from the intent
 * the list started.
 */
package com.galrenex.business.automate;

import static com.galrenex.business.automate.AutomationListTest.seed;
import static com.galrenex.business.automate.AutomationListTest.signIn;
import static com.galrenex.business.automate.AutomationListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.router.RouteManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Deleting from the editor: a tap on an automation in the list opens it in the editor, whose
 * delete (after the confirm dialog) removes it from the cloud and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationDeleteTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @After
    public void tearDown() {
        // Taps share an 800 ms click window, so it is waited out here; otherwise the next test's
        // first tap could be dropped.
        AutomationEditTest.pastClickWindow();
    }

    @Test
    public void deleteFromTheEditorRemovesItFromCloudAndList() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud, "u-del");
        seed(cloud, "u-del", 31L, "Garden water", true);
        seed(cloud, "u-del", 32L, "Hall heat", false);

        Application app = RuntimeEnvironment.getApplication();
        Fragment fragment = RouteManager.getInstance().createFragment(app, "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.swipeRecyclerView);
        // The list loads asynchronously; the test waits until both seeded automations are shown.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Lays the list out so that findViewHolderForAdapterPosition(0) can return a holder.
        AutomationListTest.relayout(list);

        // "Hall heat" (newest first) opens in the editor once its detail is fetched
        AutomationEditTest.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // read effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host.get()).getNextStartedActivity()) != null);
        // The default of -1 makes a missing auto_id extra fail the check.
        assertEquals(32L, started[0].getLongExtra("auto_id", -1));
        Activity editor = Robolectric.buildActivity(
                RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY"), started[0]).setup().get();
        TextView name = editor.findViewById(R.id.tvNameTop);
        waitFor(() -> "Hall heat".equals(name.getText().toString()));

        AutomationEditTest.tap(editor.findViewById(R.id.tv_delete));
        // The dialog is only tapped once it is showing and its yes button exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        AutomationEditTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Automation 32 must leave the cloud table while 31 stays.
        waitFor(() -> !cloud.table("automations").containsKey("32"));
        assertNotNull(cloud.table("automations").get("31"));
        waitFor(editor::isFinishing);
        // the list drops it on the editor's change event
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(cloud.table("automations").containsKey("32"));
        // Closing the controller tears the host activity down at the end of the test.
        host.close();
    }
}
