/*
 * Signals a configuration failure through an error category and an integer subCode that defaults
 * to 0; no message or cause is passed to Exception.
 */
package com.galrenex.sdk.smart.config.bean

class ConfigException(var type: ConfigErrorType, var subCode: Int = 0) : Exception() {
    enum class ConfigErrorType {
        Common,
        ConnectFail,
        DeviceNotFound,
        WiFiSsidNotSet,
        RouterNotFound,
        WiFiConnectFail,
        WiFiBeaconLost,
        WiFiPasswordError,
        WiFiAPNotFound,
        WiFiAuthFail,
        WiFiDHCPFail,
        CloudConnectFail,
        DeviceBindFail,
        WiFiAPIsFull,
        WiFiBlacklisted,
        WiFiNoInternet
    }
}
