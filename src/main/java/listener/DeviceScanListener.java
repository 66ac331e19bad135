/*
 * Every method is an empty default, so an implementation overrides only what it needs. All
 * arguments are annotated non-null, and an errorCode is passed with every result, successful or
 * not.
 */
package listener;

import androidx.annotation.NonNull;

import pairing.BleDeviceInfo;
import pairing.QuecPairErrorCode;

/**
 * What the pairing SDK (DevicePairingService and its RunPairDeviceClient) reports to a screen:
 * a device found by the scan, a device's pairing started, its progress (0..1) and its result.
 * A listener implements the calls it needs.
 */
public interface DeviceScanListener {
    default void onDeviceFound(@NonNull BleDeviceInfo deviceInfo) {
    }

    default void onPairStart(@NonNull BleDeviceInfo deviceInfo) {
    }

    default void onProgress(@NonNull BleDeviceInfo deviceInfo, float progress) {
    }

    default void onPairResult(@NonNull BleDeviceInfo deviceInfo, boolean success, @NonNull QuecPairErrorCode errorCode) {
    }
}
