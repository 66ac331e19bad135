/*
 * Receives the outcome of IotChannelController.switchWifi and moves it onto the main thread.
 * onSuccess posts ChangeSuccessRunnable, and onResult posts ConnectStatusRunnable. It holds the
 * activity plus the attempted SSID, RSSI and channel key that both runnables read.
 */
package com.galrenex.business.wifiSwitch.module.ui.activity;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ThreadUtils;

import app.callback.ResultCallback;

class WifiChangeCallback implements ResultCallback {
    final QuecDeviceWifiListActivity activity;
    final String ssid;
    final long rssi;
    final String channelKey;
    
    WifiChangeCallback(QuecDeviceWifiListActivity activity, String ssid, long rssi, String channelKey) {
        this.activity = activity;
        this.ssid = ssid;
        this.rssi = rssi;
        this.channelKey = channelKey;
    }

    @Override
    public void onResult(@NonNull QuecResult quecResult) {
        ThreadUtils.postToMain(new ConnectStatusRunnable(this));
    }

    @Override
    public void onSuccess(Object obj) {
        ThreadUtils.postToMain(new ChangeSuccessRunnable(this));
    }
}
