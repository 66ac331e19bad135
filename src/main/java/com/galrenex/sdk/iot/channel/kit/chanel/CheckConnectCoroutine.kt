/*
 * Connects scanned BLE devices that are waiting for a connection, and keeps running rounds until
 * QuecBleChannelManagerEx.waitConnectMap is empty. Each round walks the scanned devices and skips
 * any that are not waiting or have no login password. It closes the channel of an outer user
 * device and starts the connection for any other. All state is shared through
 * QuecBleChannelManagerEx's maps.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import kotlinx.coroutines.delay

internal suspend fun checkConnectCoroutine() {
    while (true) {
        // The loop ends only here, so a waiting device that never shows up in scan results keeps
        // the coroutine polling each round.
        val waitMap = QuecBleChannelManagerEx.waitConnectMap
        if (waitMap.isEmpty()) {
            break
        }
        val mgr = QuecBleChannelManagerEx.instance
        mgr.logMessage("checkConnect2 , wait connect size: ${QuecBleChannelManagerEx.waitConnectMap.size} , scan result size: ${QuecBleChannelManagerEx.scanResultMap.size} , connected size: ${QuecBleChannelManagerEx.connectedMap.size}")
        var connectedThisRound = false
        // Iterates a copy, so changes to scanResultMap made while this round runs or is suspended
        // in delay don't disturb the iteration.
        for ((channelId, bleDevice) in HashMap(QuecBleChannelManagerEx.scanResultMap)) {
            val waitConnectMap = QuecBleChannelManagerEx.waitConnectMap
            // The wait map is read again for each entry, so the round stops as soon as no device
            // is left waiting.
            if (waitConnectMap.isEmpty()) {
                break
            }
            // Scanned devices that are not waiting to connect are skipped.
            val model = waitConnectMap[channelId] ?: continue
            val mgr2 = QuecBleChannelManagerEx.instance
            // With an empty password no connection is created, and the device stays waiting, so a
            // later round tries it again.
            if (QuecBaseChannelManager.getLoginPwd(model).isEmpty()) {
                val mgr3 = QuecBleChannelManagerEx.instance
                val cid = model.channelId
                mgr3.logWithChannel(cid, "pwd is null, continue")
            } else {
                val connection = BleManagerImpl.createDeviceConnection(bleDevice)
                val mgr4 = QuecBleChannelManagerEx.instance
                if (QuecBleChannelManagerEx.outerUserDevices.contains(channelId)) {
                    mgr4.logWithChannel(channelId, "outer user device, stop connect")
                    mgr4.closeChannel(channelId)
                } else {
                    try {
                        // onDeviceConnected runs only if startConnectDevice returns normally; a
                        // throw from either call lands in the catch and closes the connection.
                        mgr4.startConnectDevice(model, connection, channelId)
                        mgr4.onDeviceConnected(channelId, model, connection, bleDevice)
                        connectedThisRound = true
                    } catch (exc: Exception) {
                        mgr4.logWithChannel(channelId, "startConnectDevice fail: $exc")
                        connection.close()
                        // After a failure this waits one second before the next device.
                        // connectedThisRound stays false unless another device connects, so the
                        // 1.5 s round pause may follow as well.
                        delay(1000)
                    }
                    val mgr5 = QuecBleChannelManagerEx.instance
                    mgr5.logMessage("\u5f53\u524d\u5df2\u8fde\u63a5\u8bbe\u5907\u6570\u91cf: ${QuecBleChannelManagerEx.connectedMap.size} , \u9700\u8fde\u63a5\u7684\u8bbe\u5907\u6570: ${QuecBleChannelManagerEx.waitConnectMap.size}")
                }
            }
        }
        // Pause before the next round only when no device connected in this one
        if (!connectedThisRound) {
            delay(1500)
        }
    }
}
