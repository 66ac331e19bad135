/*
 * Contract over the pairing SDK. The void scan and pairing calls return nothing to the caller;
 * their results reach every listener registered through addListener.
 */
package service;

import android.content.Context;

import java.util.List;

import listener.DeviceScanListener;
import pairing.BleDeviceInfo;

/**
 * The pairing SDK as the add-device screens use it (DevicePairingService): BLE scan for devices
 * to add, pairing a list of them with the Wi-Fi name and password, cancelling, and the phone's
 * Bluetooth going off. Results go to the added listeners.
 */
public interface DeviceSdkService {
    void init(Context context);

    void addListener(DeviceScanListener listener);

    void removeListener(DeviceScanListener listener);

    void startScan(String productKey, String deviceKey);

    void stopScan();

    /**
     * Every device in the list is paired with the same ssid and pwd.
     */
    void startPairingByDevices(List<BleDeviceInfo> devices, String ssid, String pwd);

    void cancelAllDevicePairing();

    void onBleClose();
}
