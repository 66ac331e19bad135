/*
 * Checks that WifiNetworkMonitor reports only Wi-Fi networks that have internet capability.
 * refresh registers one network callback. The test then changes the shadowed network's
 * capabilities and calls onAvailable and onLost on that callback by hand, recording the boolean
 * each call hands to the listener.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiNetworkMonitorTest {

    @Test
    public void listenersHearWifiWithInternetComeAndGo() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Robolectric starts with default networks. Removing them leaves only the Wi-Fi network
        // added below.
        for (Network network : connectivity.getAllNetworks()) {
            shadowOf(connectivity).removeNetwork(network);
        }
        List<Boolean> heard = new ArrayList<>();
        WifiNetworkMonitor monitor = new WifiNetworkMonitor(context);
        // Only the second argument, active, is recorded.
        monitor.addListener((cache, active) -> heard.add(active));
        monitor.refresh();
        // Exactly one callback, the monitor's own, so the loops below reach only the monitor.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());

        // a Wi-Fi network joins, first without internet, then with it
        Network wifi = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities);
        // Wi-Fi transport without NET_CAPABILITY_INTERNET produces no report at all, rather than
        // false.
        available(connectivity, wifi);
        assertEquals(List.of(), heard);

        // The same capabilities object is mutated, so the next onAvailable sees internet on it.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        available(connectivity, wifi);
        assertEquals(List.of(true), heard);

        // Removed from the shadow before onLost, so the monitor finds the network gone when it
        // looks.
        shadowOf(connectivity).removeNetwork(wifi);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        assertEquals(List.of(true, false), heard);
    }

    private static void available(ConnectivityManager connectivity, Network network) {
        // The shadow never invokes callbacks itself, so the test calls each registered one.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
    }
}
