/*
 * Wi-Fi and mobile data share hasTransport, which checks the transports of the active network.
 * Bluetooth reads only whether the adapter is switched on.
 */
package app.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Which links the phone has right now: Wi-Fi, mobile data, Bluetooth. A null context counts as none.
 */
public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isBluetoothOpen(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // A phone without Bluetooth has no adapter and counts as off. Enabled means the radio is
        // on, not that a device is connected.
        return adapter != null && adapter.isEnabled();
    }

    private static boolean hasTransport(Context context, int transport) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active default network is checked, so a transport that exists only on another
        // network does not count. Reading it needs the ACCESS_NETWORK_STATE permission.
        NetworkCapabilities capabilities = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Only the transport type is tested, not whether the network reaches the internet.
        return capabilities != null && capabilities.hasTransport(transport);
    }
}
