/*
 * isValid unwraps ContextWrapper layers until it reaches an activity or a non-wrapper, then defers
 * to isActivityAlive for activities.
 */
package com.galrenex.basic.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a context can still show UI: an activity (also behind a ContextWrapper) must be
 * neither finishing nor destroyed; any other non-null context counts as valid.
 */
public class ContextUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            // Stops on a missing base or on a wrapper that returns itself, which would otherwise
            // loop forever. E.g. a theme wrapper around an activity resolves to the activity.
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return !(c instanceof Activity) || isActivityAlive((Activity) c);
    }
}
