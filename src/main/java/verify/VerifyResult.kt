/*
 * Reasons a verification can fail, passed to VerifyListener.onVerifyResult.
 */
package verify

/**
 * Why a device verification (activation over BLE with the Wi-Fi credentials) failed.
 */
enum class VerifyResult {
    COMMON,
    WIFI_SSID_NOT_SET,
    DEVICE_NOT_FOUND,
    CONNECT_FAIL,
    DEVICE_NOT_VERIFY,
    DEVICE_ALREADY_VERIFIED,
}
