// Stand-in for Google Places' Places entry point (places 2.x; only 6.x is served, and its resources need AndroidX/Compose newer than aapt v1 links): hands out a client with no Places service behind it.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    /**
     * Unlike Google Places, this doesn't throw when initialize was never called.
     */
    public static PlacesClient createClient(Context context) {
        return new PlacesClient(apiKey);
    }
}
