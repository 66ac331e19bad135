/*
 * Restores the list screen on the main thread when the switch call reports through onResult. It
 * clears the loading state and shows the still-current network (currentWifi) in the header again.
 * It returns the attempted network to the top of the list. It then picks the failure or timeout
 * popup from the channel's online state.
 */
package com.galrenex.business.wifiSwitch.module.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.galrenex.sdk.iot.channel.kit.ChannelManager;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

import app.log.Logger2;
import permissionstate.WifiSignalHelper;

class ConnectStatusRunnable implements Runnable {
    final WifiChangeCallback callback;

    ConnectStatusRunnable(WifiChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setLoading(false);
        callback.activity.binding.currentLoadingIcon.setVisibility(View.GONE);
        callback.activity.binding.icon.setVisibility(View.VISIBLE);
        callback.activity.binding.nameText.setText(callback.activity.currentWifi.getSsid());
        WifiSignalHelper.setSignalStrengthIcon(callback.activity.currentWifi.getRssi(), callback.activity.binding.wifiStrengthIcon);
        // switchWifi removed the attempted network from the list. It is put back only when its
        // SSID is non-empty and differs from oldSsid, so the connected network is not listed
        // twice.
        if (!TextUtils.isEmpty(callback.ssid) && !callback.ssid.equals(callback.activity.oldSsid)) {
            WifiApInfo wifiInfo = new WifiApInfo();
            wifiInfo.setSsid(callback.ssid);
            wifiInfo.setRssi(callback.rssi);
            callback.activity.wifiListAdapter.getData().add(0, wifiInfo);
            callback.activity.wifiListAdapter.notifyDataSetChanged();
        }

        //根据通道在线状态提示切换失败或超时
        Logger2.info("当前通道在线状态---》" + ChannelManager.getInstance().getOnlineState(callback.channelKey));
        // Any state other than 0 shows the failure popup, and 0 shows the timeout popup.
        if (ChannelManager.getInstance().getOnlineState(callback.channelKey) != 0) {
            callback.activity.showWifiChangeFailurePop();
        } else {
            callback.activity.showWifiChangeTimeoutPop();
        }
    }
}
