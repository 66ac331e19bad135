/*
 * Declares scanning that passes each found device to onFound, with optional error handler, name
 * and MAC address.
 */
package app.device

import ble.device.QuecBleDevice

interface DeviceScanner {
    /**
     * 用于开始设备扫描的方法
     */
     fun scanDevice(onFound : (QuecBleDevice)->Unit,onError:((Throwable)->Unit)? = null,deviceName : String? = null,macAddress : String? = null)
}
