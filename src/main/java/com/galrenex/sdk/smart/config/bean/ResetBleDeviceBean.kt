/*
 * Pairs a BLE device with a mutable reset flag that starts as false.
 */
package com.galrenex.sdk.smart.config.bean

import ble.device.QuecBleDevice

data class ResetBleDeviceBean(val bleDevice: QuecBleDevice,
                              var isReset: Boolean = false)
