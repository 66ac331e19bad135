/*
 * Turns system Bluetooth adapter broadcasts into calls on one registered BleStateListener. Only
 * ACTION_STATE_CHANGED is handled: fully off reports 1, fully on reports 0, and the two
 * transitional states are only logged. The listener is set through setOnBleChangeStateListener and
 * may be null, in which case state changes are logged but reported to no one.
 */
package com.galrenex.business.smart.config.broadcast;

import ble.BleStateListener;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 监听系统蓝牙广播:
 */
public class BluetoothReceiver extends BroadcastReceiver {

    /**
     * Null until setOnBleChangeStateListener is called; every use is guarded by a null check.
     */
    private BleStateListener bleStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //蓝牙开启关闭监听的广播
        if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields 0, which matches none of the adapter states below, so no case
            // runs.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                //蓝牙已经关闭
                case BluetoothAdapter.STATE_OFF:
                    Log.i("BluetoothReceiver", "蓝牙已经关闭");
                    if (bleStateListener != null) {
                        bleStateListener.onStateChanged(1);
                    }
                    break;
                //蓝牙正在打开
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.i("BluetoothReceiver", "蓝牙正在打开");
                    break;
                //蓝牙已经打开
                case BluetoothAdapter.STATE_ON:
                    Log.i("BluetoothReceiver", "蓝牙已经打开");
                    if (bleStateListener != null) {
                        bleStateListener.onStateChanged(0);
                    }
                    break;
                //蓝牙正在关闭
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.i("BluetoothReceiver", "蓝牙正在关闭");
                    break;
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null stops further notifications.
     */
    public void setOnBleChangeStateListener(BleStateListener listener) {
        this.bleStateListener = listener;
    }


}
