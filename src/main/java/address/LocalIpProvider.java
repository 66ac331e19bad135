package address;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's IPv4 address on the Wi-Fi network, as dotted text.
 */
public class LocalIpProvider {

    /**
     * Returns "0.0.0.0" when there is no Wi-Fi connection.
     */
    public static String getLocalIp(Context context) {
        int ip = 0;
        if (context != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (info != null) {
                ip = info.getIpAddress();
            }
        }
        // WifiInfo keeps the address with the first octet in the lowest byte
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
