/*
 * Callback pair for notifications: each payload goes to onNotify, and an error goes to onFailure
 * with its cause.
 */
package app.ble;

/**
 * Bytes a device notifies on a characteristic, with the key the notification was set up with.
 */
public interface BleNotifyCallback {
    void onNotify(String key, byte[] data);

    void onFailure(Throwable throwable);
}
