/*
 * Queues bound BLE devices that report a reset capability and resets them in one background
 * coroutine. onBleDeviceFound records each device by unique key, then starts the loop under a lock
 * unless one is already running. The loop takes the devices not yet reset, asks the pairing
 * repository for reset credentials, connects to each matching device to send the reset command,
 * and then marks the whole batch as reset whatever the outcome. A shared StopFlag lets
 * stopAllResetBle or repeated failures end the loop, and the launch's completion marks the flag
 * stopped and clears currentResetDevice.
 */
package com.galrenex.sdk.smart.config.manager

import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import app.log.Logger2
import com.galrenex.sdk.smart.config.bean.ResetBleDeviceBean
import com.galrenex.sdk.smart.config.repository.QuecDevicePairingHttpRepository as DevicePairingRepository
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import com.galrenex.sdk.smart.config.utils.TtlvCommandFactory
import ble.device.QuecBleDevice
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.delay

object QuecPureBleRestManager {

    // ---------- 数据相关 ----------
    private val resetDevices: ConcurrentMap<String, ResetBleDeviceBean> = ConcurrentHashMap()
    /**
     * Null or stopped means no loop is running. Each launch gets its own flag, so stopping it
     * affects only that loop.
     */
    private var currentStopFlag: StopFlag? = null
    private data class StopFlag(
        var isStop: Boolean = false
    )
    /**
     * Counts exceptions from resetBleDevice during the current loop and is reset to 0 at each
     * start.
     */
    private var failCount = 0
    private val TAG = "QuecPureBleRestManager"

    // ---------- 辅助日志方法 ----------
    private fun logEvent(action: String, detail: String) {
        Logger2.info(TAG, "$action::$detail")
    }

    private fun logStep(action: String, device: String, detail: String) {
        Logger2.info(TAG, "$action::[$device]::$detail")
    }

    // ---------- 私有工具 ----------
    var currentResetDevice: String = ""
        private set(value) {
            logEvent("setCurrentResetDevice", value)
            field = value
        }

    /**
     * Reset devices stay in the map, so the key check in onBleDeviceFound keeps them from being
     * queued again until stopAllResetBle clears it.
     */
    private fun collectDevices(): List<ResetBleDeviceBean> {
        val list = ArrayList<ResetBleDeviceBean>()
        resetDevices.values.filter { !it.isReset }.forEach { list.add(it) }
        return list
    }

    /**
     * Both keys are required, so a null or empty pk or dk makes the caller skip that success
     * entry.
     */
    private fun findMatchingDevice(pk: String?, dk: String?, devices: List<ResetBleDeviceBean>): ResetBleDeviceBean? {
        if (pk.isNullOrEmpty() || dk.isNullOrEmpty()) return null
        return devices.firstOrNull { device ->
            device.bleDevice.productKey == pk && device.bleDevice.deviceKey == dk
        }
    }

    private fun startResetScope() {
        // Returns while a loop is running whose flag is not yet stopped.
        if (currentStopFlag != null && !currentStopFlag!!.isStop) {
            return
        }
        val stopFlag = StopFlag(false)
        currentStopFlag = stopFlag
        failCount = 0
        QuecScope.launch(
            onComplete = {
                stopFlag.isStop = true
                logEvent("startResetBle QuecRestBleScope", "重置蓝牙设备的协程已经结束")
                currentResetDevice = ""
            }
        ) {
            var currentDevices = collectDevices()
            // Devices added during a batch are picked up by the next collectDevices call.
            while (!stopFlag.isStop && currentDevices.isNotEmpty()) {
                try {
                    resetBleDevice(currentDevices, stopFlag)
                } catch (e: Exception) {
                    logEvent("startRestBle", "重置BLE设备失败: ${e.message}")
                    delay(2000)
                    failCount++
                    Logger2.info(TAG,"fail count: ${failCount}")
                    // After the wait, the fourth failure makes failCount 4, which is more than 3,
                    // so all resets stop.
                    if (failCount > 3) {
                        stopAllResetBle()
                    }
                } finally {
                    // The batch is marked reset even after an exception, so it is never retried.
                    currentDevices.forEach { it.isReset = true }
                }
                currentDevices = collectDevices()
            }
        }
    }

    private suspend fun resetBleDevice(devices: List<ResetBleDeviceBean>, stopFlag: StopFlag) {
        if (devices.isEmpty()) return
        // A null response skips every device, and the caller still marks the batch as reset.
        val resetRes = DevicePairingRepository.resetPureBtDevices(devices) ?: return

        for (successInfo in resetRes.successList ?: emptyList()) {
            // Checked once per success entry, so a stop takes effect between devices, not during a
            // connection.
            if (stopFlag.isStop) return
            val matchingDevice = findMatchingDevice(successInfo.pk, successInfo.dk, devices) ?: continue
            val resetCredentials = successInfo.resetCredentials
            if (resetCredentials.isNullOrEmpty()) continue

            val deviceId = matchingDevice.bleDevice.getProductDeviceKey()
            logStep("resetBleDevice", deviceId, "开始重置蓝牙设备，开始连接蓝牙")
            currentResetDevice = deviceId

            val bleDeviceConnection =
                BleManagerImpl.createDeviceConnection(matchingDevice.bleDevice)

            try {
                bleDeviceConnection.connect()
                val resetCommands = TtlvCommandFactory.createResetCertCommand(resetCredentials)
                bleDeviceConnection.parseCommand(resetCommands)
            } catch (e: Exception) {
                logStep("resetBleDevice", deviceId, "重置蓝牙设备异常")
                Logger2.logThrowable(TAG, e)
            } finally {
                // Always waits and disconnects, even when sending the command failed.
                delay(2000)
                bleDeviceConnection.disconnect()
            }
        }
    }

    // ---------- 对外方法 ----------
    fun stopAllResetBle() {
        logEvent("stopAllResetBle", "停止重置所有蓝牙设备")
        // Locks the same object that onBleDeviceFound holds around startResetScope.
        synchronized(this){
            resetDevices.clear()
            currentStopFlag?.isStop = true
        }
    }

    fun onBleDeviceFound(bleDevice: QuecBleDevice) {
        if (!bleDevice.isBind) return
        // Passes when the bitmask is exactly 4, or when bit 4 is set and the version is not "1".
        // For example, bitmask 5 with version "2" passes, but bitmask 5 with version "1" returns.
        if (bleDevice.capabilitiesBitmask != 4 && (bleDevice.version == "1" || (bleDevice.capabilitiesBitmask and 4) != 4)) {
            return
        }
        val uniqueKey = SmartConfigDeviceUtils.getDeviceUniqueKey(bleDevice)
        // A device already queued or already reset is ignored.
        if (resetDevices.containsKey(uniqueKey)) return
        resetDevices[uniqueKey] = ResetBleDeviceBean(bleDevice)
        synchronized(this){
            startResetScope()
        }
    }
}
