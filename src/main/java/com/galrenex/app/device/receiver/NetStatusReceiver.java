/*
 * Reacts to connectivity-change broadcasts by waiting one second and then checking the active
 * network. If a network is available, it asks the WebSocket singleton and then the MQTT singleton
 * to reconnect, in that order.
 */
package com.galrenex.app.device.receiver;

import app.websocket.WebSocketManager;

import iot.mqtt.MqttClient;

import app.device.DeviceServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public class NetStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Because of this pause, the check below reads the network state as it stands one
            // second after the broadcast arrives.
            SystemClock.sleep(1000);
            ConnectivityManager connectManager = (ConnectivityManager) DeviceServiceManager.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectManager.getActiveNetworkInfo();
            // A null result means there is no active network, and both reconnects are skipped.
            if (netInfo != null && netInfo.isAvailable()) {
                WebSocketManager.getInstance().reconnect();
                MqttClient.getInstance().reconnect();
            }
        }
    }

}
