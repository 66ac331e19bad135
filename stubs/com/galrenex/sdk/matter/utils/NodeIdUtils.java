// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): hands out the operational node id for the next device to commission.
package com.galrenex.sdk.matter.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class NodeIdUtils {
    private static final String PREFS = "quec_matter_node";
    private static final String KEY = "next_node_id";

    private NodeIdUtils() {
    }

    /** The next free node id of this controller (1, 2, ...), kept across runs. */
    public static synchronized long getNextAvailableId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long id = prefs.getLong(KEY, 1L);
        prefs.edit().putLong(KEY, id + 1).apply();
        return id;
    }
}
