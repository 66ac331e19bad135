/*
 * Listens for system broadcasts and reacts only to Bluetooth adapter state changes. It logs every
 * transition but tells the single registered listener about just the two settled states: 0 once
 * the adapter is on, 1 once it is off. The turning-on and turning-off states produce no callback.
 * With no listener set, changes are only logged.
 */
package com.galrenex.business.panel.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// 监听蓝牙开关状态的广播
public class PanelBluetoothReceiver extends BroadcastReceiver {

    private BleChangeStateListener bleChangeStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is ignored rather than compared, so equals is never called on
        // null.
        if (action == null) {
            return;
        }
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // If the state extra is missing, the default 0 matches none of the four adapter
            // states, so the broadcast is dropped silently.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    Log.i("PanelBluetoothReceiver" , "蓝牙正在打开");
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.i("PanelBluetoothReceiver" , "蓝牙已经打开");
                    if (bleChangeStateListener != null) {
                        bleChangeStateListener.onBleStateChanged(0);
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Log.i("PanelBluetoothReceiver" , "蓝牙正在关闭");
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.i("PanelBluetoothReceiver" , "蓝牙已经关闭");
                    if (bleChangeStateListener != null) {
                        bleChangeStateListener.onBleStateChanged(1);
                    }
                    break;
            }
        }

    }

    /**
     * Holds one listener only: each call replaces the previous one, and passing null stops the
     * callbacks.
     */
    public void setOnBleChangeStateListener(BleChangeStateListener listener) {
        this.bleChangeStateListener = listener;
    }

    public interface BleChangeStateListener {
        // state: 0-打开，1-关闭
        void onBleStateChanged(int state);
    }

}
