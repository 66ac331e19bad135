/*
 * Checks that QuecBaseApp reports foreground when the first activity starts and background only
 * after the last one stops, using two Robolectric activities. Static state is reset by reflection
 * first, because the singleton keeps its context, activity count and activity list across tests.
 */
package com.galrenex.basic.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lifecycle.AppStateListener;

@RunWith(RobolectricTestRunner.class)
public class QuecBaseAppTest {

    @Test
    public void appStateFollowsFirstStartAndLastStop() throws Exception {
        // The singleton listens to the first Application it gets; each Robolectric test has a
        // new one, so start from scratch as a fresh process would.
        Field instance = QuecBaseApp.class.getDeclaredField("mContext");
        instance.setAccessible(true);
        // Clearing mContext lets setContext register with this test's Application; zeroing
        // activityCount and clearing the list drop whatever earlier tests left behind.
        instance.set(null, null);
        Field count = QuecBaseApp.class.getDeclaredField("activityCount");
        count.setAccessible(true);
        count.set(null, 0);
        QuecBaseApp.getActivityList().clear();
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        QuecBaseApp.getInstance().addOnAppStateChangeListener(new AppStateListener() {
            @Override
            public void onAppForeground() {
                events.add("foreground");
            }

            @Override
            public void onAppBackground() {
                events.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping one of the two started activities leaves one still started, so only the
        // foreground event from the first start has fired.
        first.pause().stop();
        assertEquals(List.of("foreground"), events);
        second.pause().stop().destroy();
        assertEquals(List.of("foreground", "background"), events);
        assertTrue(QuecBaseApp.isBackground());
        // The destroyed activity has left the list, while the first one, stopped but not
        // destroyed, remains.
        assertEquals(1, QuecBaseApp.getActivityList().size());
    }
}
