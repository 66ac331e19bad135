/*
 * Keeps a weak reference to the last activity passed to trackActivity and hands out that activity
 * or the application as a Context; getColor resolves colours through it.
 */
package com.galrenex.basic.common.utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galrenex.basic.common.base.QuecBaseApp;

import java.lang.ref.WeakReference;

/**
 * Remembers the most recently started activity, so resources (colours) resolve against its
 * theme and configuration (dark mode) rather than the application's.
 */
public class ActivityTracker {

    /**
     * Weak so that the tracker does not keep a finished activity in memory. It starts empty, so
     * getContext returns the application until the first trackActivity call.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void trackActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The tracked activity while it is alive, otherwise the application context.
     */
    public static Context getContext() {
        Activity activity = currentActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return QuecBaseApp.getInstance();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }
}
