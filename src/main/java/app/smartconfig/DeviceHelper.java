/*
 * Static helpers for the pairing screens; they share no state except one cache entry. The saved
 * Wi-Fi passwords live as a single JSON array under WIFI_DATA in CacheConfigManager. savedWifi
 * parses that array, saveWifi rewrites it with the newest entry first, and currentWifi reads the
 * phone's SSID and looks up its password there. The list helpers sort PairDeviceItems by pair
 * status and success, then turn them into DeviceBeans and DeviceInfos. The Matter helpers check
 * DeviceState end states, cancel countdowns and pick out bind state 111.
 */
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

import app.timer.CountDownTimerManager;
import cache.CacheConfigManager;
import com.galrenex.business.smart.config.device.bean.DeviceState;
import com.galrenex.app.smart_home_sdk.bean.DeviceInfo;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;
import pairing.BleDeviceInfo;
import pairing.PairDeviceItem;

/**
 * What the pairing screens need about the phone and the devices they pair: the Wi-Fi the phone is
 * on, the Wi-Fi passwords saved after a successful pairing (cache "wifi_data", a list of
 * SsidBean, one per SSID), and the lists of paired devices.
 */
public final class DeviceHelper {
    /**
     * This cache key is shared by savedWifi and saveWifi. It is package-private, so other classes
     * of this package can read the same entry.
     */
    static final String WIFI_DATA = "wifi_data";

    private DeviceHelper() {
    }

    /**
     * Never returns null: an empty cache value, or JSON that parses to null, gives a new empty
     * list. saveWifi changes the returned list in place before writing it back.
     */
    private static List<SsidBean> savedWifi() {
        String text = CacheConfigManager.getInstance().getString(WIFI_DATA, "");
        List<SsidBean> list = TextUtils.isEmpty(text) ? null
                : new Gson().fromJson(text, new TypeToken<List<SsidBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Saves the SSID and password the user paired with (the newest entry per SSID wins). */
    public static void saveWifi(SsidBean ssidBean) {
        // A null bean or an empty SSID leaves the cache untouched, so this method never stores an
        // entry with an empty SSID.
        if (ssidBean == null || TextUtils.isEmpty(ssidBean.getSsid())) {
            return;
        }
        List<SsidBean> list = savedWifi();
        // Walks backwards so that removing an entry does not shift the ones still to be checked.
        // Every old entry with the same SSID is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getSsid(), ssidBean.getSsid())) {
                list.remove(i);
            }
        }
        // Puts a fresh bean holding only the SSID and password at the front. For example, a list
        // [A, B] saved with a new B becomes [B, A].
        list.add(0, new SsidBean(ssidBean.getSsid(), ssidBean.getPwd()));
        CacheConfigManager.getInstance().putString(WIFI_DATA, new Gson().toJson(list));
    }

    /**
     * The Wi-Fi the phone is on (empty SSID when none or unknown), with the password saved for it.
     */
    public static SsidBean currentWifi(Context context) {
        String ssid = "";
        // Uses the application context to get the Wi-Fi service. A null manager or null connection
        // info leaves the SSID empty.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            ssid = info.getSSID();
            // Android reports a UTF-8 SSID wrapped in double quotes, so "\"home\"" becomes "home".
            // The length check keeps a lone quote character from being cut with an invalid range.
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // The unknown-SSID marker is checked on both the raw and the stripped value and turns
            // into an empty SSID.
            if (WifiManager.UNKNOWN_SSID.equals(info.getSSID()) || "<unknown ssid>".equals(ssid)) {
                ssid = "";
            }
        }
        String pwd = "";
        // No password is looked up for an empty SSID. Otherwise the first saved entry with the
        // same SSID wins, and a null saved password becomes "".
        for (SsidBean saved : savedWifi()) {
            if (!ssid.isEmpty() && TextUtils.equals(saved.getSsid(), ssid)) {
                pwd = saved.getPwd() == null ? "" : saved.getPwd();
                break;
            }
        }
        return new SsidBean(ssid, pwd);
    }

    /** Brand of the phone: Xiaomi phones search on their own when the screen opens. */
    public static boolean isXiaomi() {
        // The case-insensitive comparison with Build.MANUFACTURER matches any letter case of the
        // brand name.
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /** Whether the phone's active network is a Wi-Fi. */
    public static boolean isWifiConnected() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) com.galrenex.basic.common.base.QuecBaseApp
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or null capabilities gives false; only a Wi-Fi transport on the active
        // network gives true.
        android.net.NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Devices of a pairing list whose pairing ended in a bind. */
    public static List<PairDeviceItem> filterSuccessful(List<PairDeviceItem> items) {
        List<PairDeviceItem> list = new ArrayList<>();
        for (PairDeviceItem item : items) {
            // A status-2 item that is not a success is left out. The result is a new list, and the
            // input is not changed.
            if (item.getPairStatus() == 2 && item.isSuccess()) {
                list.add(item);
            }
        }
        return list;
    }

    /** No device of the list has started pairing yet. */
    public static boolean allUnpaired(List<PairDeviceItem> items) {
        for (PairDeviceItem item : items) {
            // The first status other than 0 ends the scan; an empty list gives true.
            if (item.getPairStatus() != 0) {
                return false;
            }
        }
        return true;
    }

    /** A device of the list is pairing now. */
    public static boolean hasPaired(List<PairDeviceItem> items) {
        for (PairDeviceItem item : items) {
            // Only status 1 counts; an empty list gives false.
            if (item.getPairStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /** A device of the list can still be added (its pairing has not started). */
    public static boolean hasUnpaired(List<PairDeviceItem> items) {
        for (PairDeviceItem item : items) {
            // Returns on the first status-0 item; an empty list gives false.
            if (item.getPairStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    /** The paired devices as the edit page takes them: name, keys, MAC, logo and bind mode. */
    public static List<DeviceBean> toDeviceBeans(List<PairDeviceItem> items) {
        List<DeviceBean> beans = new ArrayList<>();
        for (PairDeviceItem item : items) {
            // Each item must carry a pair-device bean with a BLE device, since every field below
            // is read from them.
            BleDeviceInfo info = item.getPairDeviceBean();
            DeviceBean bean = new DeviceBean();
            // An empty device name falls back to the product name.
            bean.setName(!TextUtils.isEmpty(info.getDeviceName()) ? info.getDeviceName() : info.getProductName());
            bean.setProductKey(info.getBleDevice().getProductKey());
            bean.setDeviceKey(info.getBleDevice().getDeviceKey());
            bean.setMac(info.getBleDevice().getMac());
            bean.setDeviceImage(info.getProductLogo());
            bean.setCapabilitiesBitmask(info.getBleDevice().getCapabilitiesBitmask());
            bean.setDeviceBindModel(info.getBindingMode());
            beans.add(bean);
        }
        return beans;
    }

    /**
     * The new devices as the edit page changes them: in family familyId, not yet in a room and
     * put into roomId (the room the add flow was opened from) unless the user picks another.
     */
    public static List<DeviceInfo> toDeviceInfos(String familyId, String roomId, List<DeviceBean> beans) {
        List<DeviceInfo> infos = new ArrayList<>();
        for (DeviceBean bean : beans) {
            // Only the keys, name and image of each bean are carried over; MAC, capabilities and
            // bind mode are dropped.
            infos.add(toDeviceInfo(familyId, roomId, bean.getProductKey(), bean.getDeviceKey(), bean.getName(), bean.getDeviceImage()));
        }
        return infos;
    }

    public static List<DeviceInfo> toDeviceInfosFromPairs(String familyId, String roomId, List<PairDeviceItem> items) {
        // Chains toDeviceBeans into toDeviceInfos, so the same product-name fallback applies.
        return toDeviceInfos(familyId, roomId, toDeviceBeans(items));
    }

    private static DeviceInfo toDeviceInfo(String familyId, String roomId, String pk, String dk, String name, String image) {
        DeviceInfo info = new DeviceInfo();
        info.setFid(familyId);
        info.setPk(pk);
        info.setDk(dk);
        info.setDeviceName(name);
        info.setDeviceImage(image);
        // An empty old room id marks the device as not yet in a room. The new room id is roomId
        // exactly as given, even when it is null.
        info.setOldFrid("");
        info.setNewFrid(roomId);
        info.setType(1);
        return info;
    }

    /** Index of the room frid in rooms, -1 when it is not there. */
    public static int indexOfRoom(String frid, List<RoomModel> rooms) {
        // A null room id or a null list gives -1 without scanning. Otherwise the first room with
        // an equal frid wins.
        if (frid == null || rooms == null) {
            return -1;
        }
        for (int i = 0; i < rooms.size(); i++) {
            if (TextUtils.equals(frid, rooms.get(i).getFrid())) {
                return i;
            }
        }
        return -1;
    }

    /** Index in states of the state of the list row at position, -1 when there is none. */
    public static int indexOfPosition(int position, List<DeviceState> states) {
        // Matches on DeviceState.getPosition, not on the list index. For example, states at
        // positions [3, 5] with position 5 give 1.
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getPosition() == position) {
                return i;
            }
        }
        return -1;
    }

    /** Every device of the Matter add has reached an end state. */
    public static boolean allEnded(List<DeviceState> states) {
        // An empty list counts as all ended.
        for (DeviceState state : states) {
            if (!state.isEnd()) {
                return false;
            }
        }
        return true;
    }

    /** Stops the bind countdowns of the Matter devices being added and forgets them. */
    public static void removeDevices(List<DeviceState> states) {
        for (DeviceState state : states) {
            // Each countdown is keyed by the state's device bean; the states list itself is not
            // changed.
            CountDownTimerManager.INSTANCE.cancelAndRemove(state.getDeviceBean());
        }
    }

    /** How many of the Matter devices are bound (bind state 111). */
    public static int findSelectedIndex(List<DeviceBean> beans) {
        // Returns a count, not an index. For example, bind states [111, 0, 111] give 2.
        int count = 0;
        for (DeviceBean bean : beans) {
            if (bean.getDeviceBindState() == 111) {
                count++;
            }
        }
        return count;
    }

    /** The bound Matter devices (bind state 111), for the edit page. */
    public static List<DeviceBean> filterBound(List<DeviceBean> beans) {
        // Keeps the input order, in a new list.
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : beans) {
            if (bean.getDeviceBindState() == 111) {
                list.add(bean);
            }
        }
        return list;
    }

    /** The "_XXXX" name suffix of a device key (its last four characters, upper case); "" while there is no key. */
    public static String fridSuffix(String deviceKey) {
        // getDkSuffix is reached only with a non-empty key.
        return TextUtils.isEmpty(deviceKey) ? "" : com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils.INSTANCE.getDkSuffix(deviceKey);
    }
}
