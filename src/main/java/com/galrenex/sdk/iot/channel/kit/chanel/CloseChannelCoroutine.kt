package com.galrenex.sdk.iot.channel.kit.chanel

import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun closeChannelCoroutine(channelId: String) {
    // Outer user devices keep their client open, but their connected entry is still removed.
    if (QuecBleChannelManagerEx.getOuterUserDevices().contains(channelId)) {
        val mgr = QuecBleChannelManagerEx.instance
        mgr.logWithChannel(channelId, "closeChannel outerUserDevice")
    } else {
        val connectDevice = QuecBleChannelManagerEx.getConnectedMap()[channelId]
        connectDevice?.getClient()?.close()
    }
    QuecBleChannelManagerEx.getConnectedMap().remove(channelId)
    // Every close, including for outer user devices, reports a failed login on the main thread.
    withContext(Dispatchers.Main) {
        val callBack = QuecBleChannelManagerEx.getCallBackListener()
        callBack?.onLoginResult(channelId, ChannelType.QuecIotChannelTypeBLE, false, "closeChannel")
    }
}
