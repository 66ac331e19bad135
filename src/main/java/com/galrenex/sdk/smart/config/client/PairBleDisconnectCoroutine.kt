/*
 * Disconnects the channel and logs any Exception from disconnect, so that exception never reaches
 * the caller.
 */
package com.galrenex.sdk.smart.config.client

import app.device.DeviceChannel

/**
 * 断开设备连接，异常时仅记录日志。
 */
private suspend fun RunPairDeviceClient.pairBleDisconnect(client: DeviceChannel) {
    try {
        client.disconnect()
    } catch (e: Exception) {
        log("startPairBle", "断开设备连接异常, 不处理: $e")
    }
}
