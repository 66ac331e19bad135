/*
 * Suspends while SmartConfigDeviceUtils looks for a BLE device with the pairing info's product key
 * and device key, then returns that device or null.
 */
package com.galrenex.sdk.smart.config.client

import ble.device.QuecBleDevice as BleDevice
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import pairing.BleDeviceInfo

private suspend fun RunPairDeviceClient.scanDevice(pairDevice: BleDeviceInfo): BleDevice? {
    val bleDevice = SmartConfigDeviceUtils.awaitBleDevice(
        pairDevice.bleDevice.productKey,
        pairDevice.bleDevice.deviceKey
    )
  return bleDevice

}
