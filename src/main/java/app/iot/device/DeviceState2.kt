package app.iot.device

/**
 * Bluetooth-only states are listed apart from the online and offline states.
 */
enum class DeviceState2 {

    ONLY_BLE_NOT_CONNECT,

    //已经蓝牙连接
    ONLY_BLE_CONNECT,

    ONLINE,

    OFFLINE,

    //低电量
    LOW_POWER,

    //无效
    INVALID,

    //升级中
    UPGRADING,
}
