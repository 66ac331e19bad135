/*
 * Applies a successful Wi-Fi switch to the list screen on the main thread, using the SSID and RSSI
 * held by its WifiChangeCallback. It clears the loading state and shows a success toast. It puts
 * the new network in the header and removes it from the adapter list. The previously connected
 * network (currentWifi) goes back to the top of the list. Finally currentWifi is rebuilt to
 * describe the network just joined.
 */
package com.galrenex.business.wifiSwitch.module.ui.activity;

import android.view.View;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

import java.util.Iterator;
import java.util.List;

import app.log.Logger2;
import app.toast.ToastUtils2;
import permissionstate.WifiSignalHelper;

class ChangeSuccessRunnable implements Runnable {
    final WifiChangeCallback callback;

    ChangeSuccessRunnable(WifiChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger2.info("----wifi更换成功---");
        callback.activity.setLoading(false);
        ToastUtils2.showSuccess(QuecBaseApp.getInstance().getString(R.string.quec_wifi_switch_toast_success));
        // oldSsid must change before the last step reads it, so the rebuilt currentWifi names the
        // new network rather than the old one.
        callback.activity.oldSsid = callback.ssid;
        callback.activity.binding.nameText.setText(callback.ssid);
        WifiSignalHelper.setSignalStrengthIcon(callback.rssi, callback.activity.binding.wifiStrengthIcon);
        callback.activity.binding.currentLoadingIcon.setVisibility(View.GONE);
        callback.activity.binding.icon.setVisibility(View.VISIBLE);

        List data = callback.activity.wifiListAdapter.getData();
        // Every entry whose SSID equals the new one is dropped, so the joined network is not shown
        // both in the header and in the list.
        if (data != null && !data.isEmpty()) {
            Iterator it = data.iterator();
            while (it.hasNext()) {
                WifiApInfo wifiInfo = (WifiApInfo) it.next();
                if (wifiInfo != null && wifiInfo.getSsid().equals(callback.ssid)) {
                    it.remove();
                    Logger2.info("移除要切换wifi>>>>ssid="+callback.ssid );
                }
            }
        }

        // List.contains uses WifiApInfo.equals. For example, switching from A to B leaves the list
        // without B and with A at index 0, unless an equal A is already there.
        if (!data.contains(callback.activity.currentWifi)) {
            data.add(0, callback.activity.currentWifi);
        }

        callback.activity.wifiListAdapter.setNewData(data);
        // data is the adapter's own list, which setNewData ignores.
        callback.activity.wifiListAdapter.notifyDataSetChanged();

        // The old object stays in the list while the field gets a fresh one for the new network,
        // carrying the RSSI the user picked.
        callback.activity.currentWifi = new WifiApInfo();
        callback.activity.currentWifi.setSsid(callback.activity.oldSsid);
        callback.activity.currentWifi.setRssi(callback.rssi);
    }
}
