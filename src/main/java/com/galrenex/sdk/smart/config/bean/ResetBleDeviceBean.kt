package com.galrenex.sdk.smart.config.bean

import bledevice.BleDevice

/**
 * Equality and hashCode include the mutable isReset flag as well as bleDevice.
 */
data class ResetBleDeviceBean(val bleDevice: BleDevice,
                              var isReset: Boolean = false)
