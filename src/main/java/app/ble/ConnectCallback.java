/*
 * A connection attempt ends in onConnected, or in onConnectFailed carrying the error that stopped
 * it.
 */
package app.ble;

/**
 * Result of BleMultiConnectionManager.connectDevice; both calls carry the key and mac it was
 * asked with.
 */
public interface ConnectCallback {
    void onConnected(String key, String macAddress);

    void onConnectFailed(String key, String macAddress, Throwable throwable);
}
