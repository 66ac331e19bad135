/*
 * Provisions a list of devices with Wi-Fi credentials one at a time on a background coroutine, and
 * reports progress to registered VerifyListener objects. For each pending model it first reuses an
 * existing BLE channel if one is connected; otherwise it scans for a device whose keys match. It
 * then hands the device to RunVerifyDeviceClient. Only one run is active at a time, because each
 * start and cancelVerify cancel the shared verifyScope. The listener list is shared across runs.
 */
package com.galrenex.sdk.smart.config.service

import ble.device.QuecBleDevice as BleDevice
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.sdk.iot.channel.kit.chanel.QuecBleChannelManagerEx as BleChannelManagerEx
import com.galrenex.sdk.iot.channel.kit.chanel.bean.ChannelStatus
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.smart.config.client.RunVerifyDeviceClient
import app.device.DeviceChannel
import app.device.DeviceScanner
import app.iot.IotChannelController
import app.log.Logger2
import verify.VerifyListener
import verify.VerifyResult
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * As a singleton object, it holds one listener list and at most one live verify scope for the
 * whole process.
 */
object QuecDeviceVerifyService {
    /**
     * Carries the VerifyResult to report; the run loop throws it and turns it into a failed
     * onVerifyResult with this type.
     */
    class VerifyException(var type: VerifyResult) : Exception()

    /**
     * Copy-on-write lets listeners be added or removed while forEachListener is iterating.
     */
    private val listeners = CopyOnWriteArrayList<VerifyListener>()

    private fun logInfo(message: String) {
        Logger2.info("QuecDeviceVerifyService", message)
    }

    private fun forEachListener(callback: VerifyListener.() -> Unit) {
        listeners.forEach { callback.invoke(it) }
    }

    /**
     * Suspends until a scanned device's deviceKey and productKey both match a model. Scan errors
     * are only logged, so the caller relies on its own timeout to stop waiting.
     */
    private suspend fun scanDevices(devices: List<QuecDeviceModel>): BleDevice =
        suspendCancellableCoroutine {
            BleManagerImpl.scanDevice(
                { bleDevice ->
                    //符合sdk要求的设备才可以配网
                    for (model in devices) {
                        if (bleDevice.deviceKey == model.dk && bleDevice.productKey == model.pk) {
                            logInfo("find device: $bleDevice")
                            // After the first resume the continuation is no longer active, so this
                            // check keeps a later matching callback from resuming it a second
                            // time.
                            if (!it.isActive) {
                                logInfo("scan canceled, not isActive")
                            } else {
                                it.resume(bleDevice)
                            }
                        }
                    }
                },
                { error ->
                    logInfo("scan error: $error")
                }
            )

            // Runs when the caller's timeout or a scope cancel aborts the wait, so the BLE scan
            // does not keep running.
            it.invokeOnCancellation {
                BleManagerImpl.stopScan()
                logInfo("stop scan")
            }
        }

    /**
     * Resumes with null when the fetch fails or returns no data, so callers treat null as "no
     * usable channel".
     */
    private suspend fun awaitChannel(channelId: String): DeviceChannel? =
        suspendCancellableCoroutine {
            val controller = IotChannelController.getInstance()
            controller.fetchDeviceInfo(channelId, QuecCallback { ret ->
                if (!ret.isSuccess || ret.data == null) {
                    if (it.isActive) it.resume(null)
                } else {
                    if (it.isActive) it.resume(ret.data)
                }
            })
        }

    fun addVerifyListener(listener: VerifyListener) {
        logInfo("add verify listener")
        // The contains check keeps a listener from being registered twice, so it gets each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeVerifyListener(listener: VerifyListener) {
        logInfo("remove verify listener")
        listeners.remove(listener)
    }

    private var verifyScope: CoroutineScope? = null

    //终止所有配置
    fun cancelVerify() {
        logInfo("cancel all device verify")
        // The loop stops at its next isActive check, and a suspended scan is cancelled through
        // invokeOnCancellation.
        verifyScope?.cancel()
    }

    /**
     * 根据指定的设备列表进行配置，配置结果通过 [VerifyListener] 回调
     *
     * @param devices 需要配置的设备
     * @param ssid    wifi名称
     * @param pwd     wifi密码
     */
    fun startVerifyByDevices(
        devices: List<QuecDeviceModel>,
        ssid: String,
        pwd: String,
    ) {
        // This is a working copy, so the caller's list is not changed as models are removed.
        val waitConfigList = mutableListOf<QuecDeviceModel>()
        waitConfigList.addAll(devices)
        // Each start cancels and replaces verifyScope, so only the most recent run stays active.
        verifyScope?.cancel()
        verifyScope = CoroutineScope(Dispatchers.IO)
        val scope = verifyScope ?: return
        scope.launch {
            logInfo("start verify by devices, count: ${waitConfigList.size}")
            while (waitConfigList.isNotEmpty() && isActive) {
                logInfo("wait config list: ${waitConfigList.size}")
                var channel: DeviceChannel? = null
                var device: BleDevice? = null
                run {
                    // Prefers a model whose channel status already equals the BLE mask, so the
                    // existing channel is reused instead of scanning.
                    val connectedDevice = waitConfigList.find {
                        IotChannelController.getInstance().getChannelStatus(it.channelId) ==
                                ChannelType.QuecIotChannelTypeBLE.mask
                    }
                    if (connectedDevice != null) {
                        channel = awaitChannel(connectedDevice.channelId)
                        device = BleChannelManagerEx.getBleDevice(connectedDevice.channelId)
                    }
                }
                // Falls back to scanning for up to 20000 ms. The channel is reset to null, so a
                // scanned device is configured without a channel.
                if (channel == null || device == null) {
                    device = withTimeoutOrNull(20000L) {
                        scanDevices(waitConfigList)
                    }
                    BleManagerImpl.stopScan()
                    channel = null
                }

                logInfo("find device: $device")
                // If nothing is found in time, every remaining model gets onVerifying and then
                // DEVICE_NOT_FOUND. For example, with three models left, each listener gets three
                // such pairs. Cancelling the scope makes the loop condition false after continue.
                if (device == null) {
                    logInfo("device is null")
                    forEachListener {
                        waitConfigList.forEach {
                            onVerifying(it)
                            onVerifyResult(it, false, VerifyResult.DEVICE_NOT_FOUND)
                        }
                    }
                    scope.cancel()
                    continue
                }

                // Maps the found device back to its pending model by the same key pair that the
                // scan used.
                val deviceModel = waitConfigList.find {
                    it.dk == device!!.deviceKey && it.pk == device!!.productKey
                }
                if (deviceModel == null) {
                    logInfo("data error, deviceModel is null!")
                    continue
                }
                if (channel == null) {
                    IotChannelController.getInstance()
                        .setLogLevel(deviceModel.channelId, ChannelType.QuecIotChannelTypeBLE.value)
                }
                forEachListener {
                    onVerifying(deviceModel)
                }
                try {
                    // A device that is already verified is reported through VerifyException and is
                    // not configured again.
                    val runner = RunVerifyDeviceClient(device!!, deviceModel, ssid, pwd, 60, channel)
                    val isVerified = runner.isDeviceVerified()
                    if (isVerified) {
                        throw VerifyException(VerifyResult.DEVICE_ALREADY_VERIFIED)
                    }
                    runner.startConfig()
                    forEachListener {
                        onVerifyResult(deviceModel, true, null)
                    }
                } catch (e: Exception) {
                    logInfo("config error: $e")
                    if (e is VerifyException) {
                        forEachListener {
                            onVerifyResult(deviceModel, false, e.type)
                        }
                    } else if (e is CancellationException) {
                        logInfo("cancel")
                    } else {
                        forEachListener {
                            onVerifyResult(deviceModel, false, VerifyResult.COMMON)
                        }
                    }
                }
                // The model is removed on success and on failure alike, so each found model is
                // attempted once per run.
                waitConfigList.remove(deviceModel)
            }
        }
    }
}
