/*
 * Closes a BLE channel: for outer user devices it only logs and leaves the client open, otherwise
 * it closes the connected client. It then removes the channel from connectedMap and reports a
 * failed login on the main thread.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun closeChannelCoroutine(channelId: String) {
    if (QuecBleChannelManagerEx.outerUserDevices.contains(channelId)) {
        val mgr = QuecBleChannelManagerEx.instance
        mgr.logWithChannel(channelId, "closeChannel outerUserDevice")
    } else {
        val connectDevice = QuecBleChannelManagerEx.connectedMap[channelId]
        // A channel missing from connectedMap is still removed and reported.
        connectDevice?.client?.close()
    }
    QuecBleChannelManagerEx.connectedMap.remove(channelId)
    withContext(Dispatchers.Main) {
        val callBack = QuecBleChannelManagerEx.callBackListener
        callBack?.onLoginResult(channelId, ChannelType.QuecIotChannelTypeBLE, false, "closeChannel")
    }
}
