/*
 * Runs one repeating heartbeat coroutine per pk/dk pair on the IO dispatcher, sending command
 * 0x7037 through the given client every 27 seconds. A shared map from the "pk_dk" key to its Job
 * lets stop find and cancel that loop.
 */
package com.galrenex.app.blesdk.v2.impl

import app.log.Logger2
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 功能描述：心跳通用发送
 */

internal object BleHeartbeatManager {
    private val log: (key: String, message: String) -> Unit = { key, message ->
        Logger2.info("QuecBleHearthBeatManager", "[$key] $message")
    }

    private fun makeKey(pk: String, dk: String) = "${pk}_${dk}"

    private val tasks = mutableMapOf<String, Job>()

    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    fun start(pk: String, dk: String, client: QuecBleClient) {
        val key = makeKey(pk, dk)
        log(key, "start")
        // Calling start again for a running key stops the loop instead of restarting it, so
        // repeated calls toggle the heartbeat.
        if (tasks.containsKey(key)) {
            log(key, "task existed, remove")
            stop(pk, dk)
            return
        }
        tasks[key] = scope.launch {
            while (isActive) {
                log(key, "send ble heart beat")
                try {
                    val command = QuecTtlvCommandModel().apply {
                        cmd = 0x7037
                    }
                    client.sendCommand(command)
                } catch (e: Exception) {
                    log(key, "send ble heart beat error: ${e.message}")
                }

                delay(27000)
            }
        }
    }

    fun stop(pk: String, dk: String) {
        val key = makeKey(pk, dk)
        log(key, "stop")
        // An unknown key makes this a no-op; cancel ends the loop at its next delay.
        tasks[key]?.cancel()
        tasks.remove(key)
    }
}
