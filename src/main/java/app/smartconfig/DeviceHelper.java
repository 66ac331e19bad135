package app.smartconfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.galrenex.business.smart.config.device.bean.SsidBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cache.CacheConfigManager;

/**
 * What the pairing screens need about the phone and the devices they pair: the Wi-Fi the phone is
 * on, the Wi-Fi passwords saved after a successful pairing (cache "wifi_data", a list of
 * SsidBean, one per SSID), and the lists of paired devices.
 */
public final class DeviceHelper {
    static final String WIFI_DATA = "wifi_data";

    private DeviceHelper() {
    }

    private static List<SsidBean> savedWifi() {
        String text = CacheConfigManager.getInstance().getString(WIFI_DATA, "");
        List<SsidBean> list = TextUtils.isEmpty(text) ? null
                : new Gson().fromJson(text, new TypeToken<List<SsidBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Saves the SSID and password the user paired with (the newest entry per SSID wins). */
    public static void saveWifi(SsidBean ssidBean) {
        if (ssidBean == null || TextUtils.isEmpty(ssidBean.getSsid())) {
            return;
        }
        List<SsidBean> list = savedWifi();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getSsid(), ssidBean.getSsid())) {
                list.remove(i);
            }
        }
        list.add(0, new SsidBean(ssidBean.getSsid(), ssidBean.getPwd()));
        CacheConfigManager.getInstance().putString(WIFI_DATA, new Gson().toJson(list));
    }

    /**
     * The Wi-Fi the phone is on (empty SSID when none or unknown), with the password saved for it.
     */
    public static SsidBean currentWifi(Context context) {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            ssid = info.getSSID();
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            if (WifiManager.UNKNOWN_SSID.equals(info.getSSID()) || "<unknown ssid>".equals(ssid)) {
                ssid = "";
            }
        }
        String pwd = "";
        for (SsidBean saved : savedWifi()) {
            if (!ssid.isEmpty() && TextUtils.equals(saved.getSsid(), ssid)) {
                pwd = saved.getPwd() == null ? "" : saved.getPwd();
                break;
            }
        }
        return new SsidBean(ssid, pwd);
    }
}
