/*
 * Holds the settings a Wi-Fi provisioning step reads: an Android Context, a flag for online Wi-Fi
 * scan support, an earlier SSID, a signal strength, a device key and a product key. Each setter
 * stores its value unchecked and each getter returns it as stored, so unset strings read null and
 * the flag reads false.
 */
package device.wifi;

import android.content.Context;

import java.io.Serializable;

public class WifiProvisionConfig implements Serializable {

    private Context context;
    private boolean supportOnlineWiFiScan;
    private String oldSsid;
    /**
     * Signal strength is kept as text, so callers must parse any number themselves.
     */
    private String signal_strength;
    private String deviceKey;
    private String productKey;


    public Context getContext() {
        return context;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getOldSsid() {
        return oldSsid;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSignal_strength() {
        return signal_strength;
    }

    /**
     * Uses a get prefix rather than is for this boolean.
     */
    public boolean getSupportOnlineWiFiScan() {
        return supportOnlineWiFiScan;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setOldSsid(String oldSsid) {
        this.oldSsid = oldSsid;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSignal_strength(String signal_strength) {
        this.signal_strength = signal_strength;
    }

    public void setSupportOnlineWiFiScan(boolean supportOnlineWiFiScan) {
        this.supportOnlineWiFiScan = supportOnlineWiFiScan;
    }


}
