/*
 * Single callback that takes an integer Bluetooth state code per switch.
 */
package ble;

/**
 * The phone's Bluetooth switched (BluetoothReceiver): 0 when it was turned on, 1 when it was
 * turned off.
 */
public interface BleStateListener {
    void onStateChanged(int state);
}
