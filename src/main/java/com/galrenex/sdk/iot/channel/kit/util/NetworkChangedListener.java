/*
 * Turns Android connectivity and Bluetooth adapter broadcasts into integer state codes for one
 * StateCallback. getInstance supplies the single receiver, and register stores the callback and
 * subscribes that receiver to both actions. onReceive maps each broadcast to a code, which
 * notifyDelayed posts through ThreadUtils with a delay of 800 before dispatchState passes it to
 * the callback.
 */
package com.galrenex.sdk.iot.channel.kit.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.galrenex.basic.common.utils.ThreadUtils;

public class NetworkChangedListener extends BroadcastReceiver {


    private static NetworkChangedListener instance;
    /**
     * Replaced on each register call and read only when a delayed dispatch runs, so whichever
     * callback is current at that moment gets the code.
     */
    private StateCallback callback;

    private NetworkChangedListener() {

    }

    public static NetworkChangedListener getInstance() {

        if (instance == null) {
            synchronized (NetworkChangedListener.class) {
                if (instance == null) {
                    instance = new NetworkChangedListener();
                }
            }
        }

        return instance;

    }

    private void notifyDelayed(int state) {
        ThreadUtils.postDelayed(800, () -> dispatchState(state));

    }

    private void dispatchState(int state) {
        callback.onStateChanged(state);
    }

    /**
     * Registers the static instance, which is this object because only getInstance can construct
     * one. Calling it again swaps the callback and registers the receiver with the context again.
     */
    public void register(Context context, StateCallback callback) {
        this.callback = callback;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(instance, intentFilter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (callback == null) {
            return;
        }
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra reads as 0 and matches neither case, and intermediate adapter states
            // are ignored. Turning on sends code 3 and turning off sends code 4.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    Log.i("NetworkChangedReceiver", "蓝牙状态: 蓝牙已经打开");
                    notifyDelayed(3);
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.i("NetworkChangedReceiver", "蓝牙状态: 蓝牙已经关闭");
                    notifyDelayed(4);
                    break;
                default:
                    break;
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A connection needs both state CONNECTED and an available network, and anything else
            // is treated as a disconnect. Wi-Fi sends 1 or 2, mobile sends 5 or 6, and other
            // network types send nothing. Only the mobile disconnect is logged.
            if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                Log.i("NetworkChangedReceiver", describeNetworkType(networkInfo.getType()) + "已连接");
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    notifyDelayed(5);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    notifyDelayed(1);
                }
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.i("NetworkChangedReceiver", describeNetworkType(networkInfo.getType()) + "已断开");
                    notifyDelayed(6);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    notifyDelayed(2);
                }
            }
        }
    }

    private String describeNetworkType(int type) {
        String des = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            des = "3-4G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            des = "WIFI网络";
        }
        return des;
    }

    public interface StateCallback {
        void onStateChanged(int type);
    }

}
