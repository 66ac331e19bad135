/*
 * Opens the Wi-Fi list route through RouteManager. The provisioning config's product key, device
 * key, old SSID, signal strength and online-scan flag are passed in a Bundle. Navigation uses the
 * config's own context rather than a caller's.
 */
package permissionstate;

import android.os.Bundle;

import app.router.RouteManager;
import device.wifi.WifiProvisionConfig;

public class WifiListRouter {

    public static void navigateToWifiList(WifiProvisionConfig wifiProvisionConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("productKey", wifiProvisionConfig.getProductKey());
        bundle.putString("deviceKey", wifiProvisionConfig.getDeviceKey());
        bundle.putString("oldSsid", wifiProvisionConfig.getOldSsid());
        bundle.putString("signal_strength", wifiProvisionConfig.getSignal_strength());
        bundle.putBoolean("supportOnlineWiFiScan", wifiProvisionConfig.getSupportOnlineWiFiScan());
        RouteManager.getInstance()
                .navigate(wifiProvisionConfig.getContext(), "QUEC_WIFI_SWITCHWIFI_LIST_UI_PAGE", bundle);

    }
}
