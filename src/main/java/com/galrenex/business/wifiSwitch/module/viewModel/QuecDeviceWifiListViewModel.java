/*
 * Asks the IoT channel for the Wi-Fi access points a device can see, then publishes a cleaned list
 * to observers through a LiveData field. On success, entries with a blank SSID or the excluded
 * SSID are dropped, duplicates collapse into one entry that keeps the strongest RSSI, and an item
 * from WifiSignalHelper.createDefaultWifiItem is appended. On an empty reply or an error, the list
 * holds only that default item.
 */
package com.galrenex.business.wifiSwitch.module.viewModel;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.ResultCallback;
import app.iot.IotChannelController;
import app.log.Logger2;
import permissionstate.WifiSignalHelper;

public class QuecDeviceWifiListViewModel extends QuecBaseViewModel {
    
    /**
     * Written with postValue, so the callback may run off the main thread; observers see only the
     * latest posted list.
     */
    public MutableLiveData<List<WifiApInfo>> wifiList = new MutableLiveData<>();

    public void loadWifiList(String productKey, String deviceName, String ssid) {
        // The key is the product key and device name joined by an underscore, e.g. "pk1" and
        // "dev9" give "pk1_dev9".
        String deviceKey = productKey + "_" + deviceName;
        IotChannelController.getInstance().queryDeviceProperties(deviceKey, new ResultCallback<List<WifiApInfo>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(List<WifiApInfo> wifiApInfos) {
                // A null or empty reply falls back to a list holding only the default item.
                if (wifiApInfos == null || wifiApInfos.isEmpty()) {
                    List<WifiApInfo> defaultList = new ArrayList<>();
                    WifiApInfo wifiApInfo = WifiSignalHelper.createDefaultWifiItem();
                    defaultList.add(wifiApInfo);
                    wifiList.postValue(defaultList);
                    return;
                }

                Logger2.info("设备返回的wifi列表="+GsonUtil.INSTANCE.toJson2(wifiApInfos));

                // Drop entries without an SSID and the excluded SSID
                Iterator<WifiApInfo> it = wifiApInfos.iterator();
                while (it.hasNext()) {
                    WifiApInfo element = it.next();
                    // Null entries are skipped here rather than removed, so they stay in the list.
                    if (element == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(element.getSsid())) {
                        it.remove();
                        continue;
                    }

                    // A null ssid argument matches nothing, so no entry is dropped for it.
                    if (element.getSsid().equals(ssid)) {
                        it.remove();
                    }
                }

                // Merge duplicates, keeping the strongest signal
                List<WifiApInfo> tempList = new ArrayList<>();
                for (WifiApInfo info : wifiApInfos) {
                    // contains and indexOf rely on WifiApInfo's equals, so a duplicate is whatever
                    // that method treats as equal.
                    if (!tempList.contains(info)) {
                        tempList.add(info);
                    } else {
                        WifiApInfo existingWifiApInfo = tempList.get(tempList.indexOf(info));

                        if (existingWifiApInfo == null) {
                            return;
                        }
                        long existingRssi = existingWifiApInfo.getRssi();
                        long currentRssi = info.getRssi();
                        // A higher RSSI is stronger: -50 beats -70, so a kept entry at -70 is
                        // updated to -50 in place.
                        if (currentRssi > existingRssi) {
                            existingWifiApInfo.setRssi(currentRssi);
                        }
                    }
                }
                // The default item goes last, after the filtered entries.
                WifiApInfo wifiApInfo = WifiSignalHelper.createDefaultWifiItem();
                tempList.add(wifiApInfo);

                wifiList.postValue(tempList);
            }

            @Override
            public void onResult(@NonNull QuecResult result) {
                // Uses the same fallback as the empty reply, so observers still receive a one-item
                // list after a failure.
                List<WifiApInfo> defaultList = new ArrayList<>();
                WifiApInfo wifiApInfo = WifiSignalHelper.createDefaultWifiItem();
                defaultList.add(wifiApInfo);
                wifiList.postValue(defaultList);

                Logger2.info("设备返回的wifi列表错误=");
            }
        });
    }
}
