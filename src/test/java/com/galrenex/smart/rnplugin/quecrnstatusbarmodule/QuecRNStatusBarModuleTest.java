/*
 * Checks the status bar module against the window of the current activity. setNavBarColor changes
 * the navigation bar colour, and getNavBarHeight and getNavBarVisible answer through promises.
 * With no resumed activity, the bar counts as not visible.
 */
package com.galrenex.smart.rnplugin.quecrnstatusbarmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNStatusBarModuleTest extends RnTestBase {

    private final RnTestHost host = new RnTestHost();
    private final QuecRNStatusBarModule module = host.module("QuecRNStatusBarModule");

    @Test
    public void panelSetsNavBarColourAndReadsItsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        host.context.onHostResume(activity);

        module.setNavBarColor("#FF112233");
        // The colour change is read only after the main looper runs its pending work.
        ShadowLooper.idleMainLooper();
        assertEquals(Color.parseColor("#FF112233"), activity.getWindow().getNavigationBarColor());

        TestPromise height = new TestPromise();
        module.getNavBarHeight(height);
        // Only a positive height is required, not a specific value.
        assertTrue((Integer) height.value > 0);
    }

    @Test
    public void noPanelActivityMeansNoVisibleNavBar() {
        TestPromise visible = new TestPromise();
        module.getNavBarVisible(visible);
        // No activity was resumed in this test, so the answer is false.
        assertFalse((Boolean) visible.value);
    }

    @Test
    public void shortHexColourLeavesTheNavBarAsItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        host.context.onHostResume(activity);
        int before = activity.getWindow().getNavigationBarColor();

        // The three-digit form leaves the bar with its earlier colour.
        module.setNavBarColor("#FFF");
        ShadowLooper.idleMainLooper();
        assertEquals(before, activity.getWindow().getNavigationBarColor());
    }
}
