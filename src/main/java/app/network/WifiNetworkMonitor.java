/*
 * Tracks whether a usable Wi-Fi network exists and pushes that flag into the cache base class as
 * its active state. The constructor stores itself in a static field, which the static receiver and
 * network callback use, and sets the initial state from a scan of all networks. doRefresh then
 * subscribes to change events once per process: a network callback on Lollipop and later, a
 * connectivity broadcast receiver before that. Every event rescans all networks through
 * isAnyNetworkAvailable and passes the result to updateActive.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import app.cache.BaseCache;
import app.log.Logger2;

public class WifiNetworkMonitor extends BaseCache {
    private boolean receiverRegistered = true;
    protected Context context;

    /**
     * Process-wide flag, so a later monitor's doRefresh returns without subscribing again; nothing
     * in this class resets it.
     */
    private static volatile boolean registered = false;
    /**
     * Last constructed monitor; the static receiver and callback act on it, so building another
     * monitor redirects every event to the new one.
     */
    private static WifiNetworkMonitor instance;


    @Override
    public String getMonitorName() {
        return "AndWifi";
    }

    public WifiNetworkMonitor(Context context) {
        super(Integer.MAX_VALUE);
        this.context = context;
        instance = this;//供静态的广播接收器和网络回调使用
        setActive(isAnyNetworkAvailable());
    }

    protected String getLogTag() {
        return "AndroidWiFiChanel";
    }

    /**
     * Limits registered callbacks to networks with Wi-Fi transport and internet capability.
     */
    protected NetworkRequest buildNetworkRequest() {
        return new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
    }


    @Override
    protected void doRefresh() {
        // After the first registration in the process, refreshes return here, so no duplicate
        // callback is added.
        if (registered) {
            return;
        }
        registered = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivity.registerNetworkCallback(this.buildNetworkRequest(), networkCallback);
        } else {
            registerReceiver();
        }
    }

    /**
     * True when at least one network typed TYPE_WIFI passes NetworkChecker.isNetworkUsable: one
     * usable Wi-Fi network plus a mobile network gives true, and a mobile network alone gives
     * false.
     */
    @Override
    public boolean isAnyNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkAvailable = false;
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            if (network != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // OR-ing keeps the result true once any Wi-Fi network passes, whatever
                        // order the networks come in.
                        isNetworkAvailable |= NetworkChecker.isNetworkUsable(context, network);
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        NetworkChecker.isNetworkUsable(context, network);
                    }
                }
            }
        }
        return isNetworkAvailable;

    }

    protected void registerReceiver() {
        synchronized (this) {
            if (receiverRegistered) {
                return;
            }
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context.registerReceiver(connectivityReceiver, intentFilter);
        }
    }


    /**
     * Used before Lollipop: each CONNECTIVITY_ACTION broadcast triggers a full rescan, and other
     * actions are ignored.
     */
    private static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                instance.updateActive(instance.isAnyNetworkAvailable());
            }
        }
    };

    /**
     * Each callback ignores its network argument and rescans all networks, so the state reflects
     * Wi-Fi overall rather than the one network that changed.
     */
    private static ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Logger2.error(instance.getLogTag(), "The default network is now: " + network);
            instance.updateActive(instance.isAnyNetworkAvailable());
        }

        @Override
        public void onLost(Network network) {
            Logger2.error(instance.getLogTag(), "The application no longer has a default network. The last default network was " + network);
            instance.updateActive(instance.isAnyNetworkAvailable());
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            Logger2.error(instance.getLogTag(), "The default network changed capabilities: " + networkCapabilities);
            instance.updateActive(instance.isAnyNetworkAvailable());
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            Logger2.error(instance.getLogTag(), "The default network changed link properties: " + linkProperties);
            instance.updateActive(instance.isAnyNetworkAvailable());
        }
    };
}
