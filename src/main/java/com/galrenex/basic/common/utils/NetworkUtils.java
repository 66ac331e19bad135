/*
 * Reads the active network from ConnectivityManager; getNetworkType first calls isNetworkAvailable
 * and only then asks for the type.
 */
package com.galrenex.basic.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Quick connectivity check without any probe request (NetworkUtil2 probes the internet).
 */
public class NetworkUtils {

    /**
     * True while the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = connMgr == null ? null : connMgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 0 no connection, 1 connected but not over mobile data (Wi-Fi, Ethernet...), 2 mobile data.
     */
    public static int getNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return 0;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Reached only after isNetworkAvailable found a connected network. TYPE_MOBILE gives 2,
        // and every other type, e.g. TYPE_WIFI, gives 1.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 1;
    }
}
