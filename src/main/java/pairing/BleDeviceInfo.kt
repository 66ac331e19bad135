package pairing

import ble.device.QuecBleDevice

/**
 * Mutable holder pairing a scanned BLE device with its display details; binding mode defaults to 0
 * and Bluetooth activation to false.
 */
open class BleDeviceInfo(
    // 蓝牙设备
    var bleDevice: QuecBleDevice,
    // 设备名
    var deviceName: String?,
    // 产品名
    var productName: String?,
    // 产品图
    var productLogo: String?,
    // 绑定的模式
    var bindingMode: Int = 0,
    // 蓝牙激活
    var activeBluetooth: Boolean = false
)
