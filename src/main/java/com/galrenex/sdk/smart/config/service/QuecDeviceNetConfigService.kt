/*
 * Runs Wi-Fi network configuration over BLE for a batch of devices, one device per loop pass, on a
 * single IO coroutine scope held in a shared field. Each pass first looks for a pending device
 * whose BLE channel is online or connecting. It waits up to 30 s for connecting to end, then
 * reuses that device's channel info and BLE device. Otherwise it scans for up to 20 s for any
 * pending device. The matched model is handed to RunNetConfigDeviceClient while the outer-user
 * flag is set, and the outcome is passed to every registered listener.
 */
package com.galrenex.sdk.smart.config.service

import ble.device.QuecBleDevice
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.sdk.iot.channel.kit.chanel.QuecBleChannelManagerEx
import com.galrenex.sdk.iot.channel.kit.chanel.bean.ChannelStatus
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.smart.config.bean.ConfigException
import com.galrenex.sdk.smart.config.bean.ConfigException.ConfigErrorType
import com.galrenex.sdk.smart.config.client.RunNetConfigDeviceClient
import app.device.DeviceChannel
import app.device.DeviceScanner
import app.iot.IotChannelController
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import listener.ConfigListener
import app.log.Logger2

object QuecDeviceNetConfigService {

    /**
     * Only the scope from the latest startConfig call is kept; a new call replaces the reference,
     * so cancelAll reaches only the newest run.
     */
    private var scope: CoroutineScope? = null

    /**
     * Copy-on-write lets listeners be added or removed on other threads while the IO coroutine is
     * iterating the list during notification.
     */
    private val listeners = CopyOnWriteArrayList<ConfigListener>()

    fun startConfig(devices: List<QuecDeviceModel>, ssid: String, pwd: String) {
        // The input is copied into a private mutable list that the loop shrinks as devices finish,
        // so the caller's list is only read.
        val waitConfigList = ArrayList<QuecDeviceModel>()
        waitConfigList.addAll(devices)

        scope = CoroutineScope(Dispatchers.IO).apply {
            launch {
                runStartConfig(waitConfigList, ssid, pwd)
            }
        }
    }

    private suspend fun CoroutineScope.runStartConfig(
        waitConfigList: MutableList<QuecDeviceModel>,
        ssid: String,
        pwd: String,
    ) {
        log("start config, count: ${waitConfigList.size}")

        // Exits when the list is empty or the scope is cancelled; a device whose match fails stays
        // in the list and is tried again on the next pass.
        while (waitConfigList.isNotEmpty() && isActive) {
            log("wait config list: ${waitConfigList.size}")

            var connectingDevice: QuecDeviceModel? = null
            // 1. 先查询蓝牙连接状态，如果当前设备蓝牙在线，延迟两秒。
            for (item in waitConfigList) {
                val onlineStatus = IotChannelController.getInstance().getChannelStatus(item.getChannelId())
                val connectingState = IotChannelController.getInstance().getDeviceState(
                    QuecDeviceModel(
                        item.getProductKey(),
                        item.getDeviceKey()
                    )
                )
                // Both states are bit masks; a device counts as BLE-online or BLE-connecting only
                // when the BLE bit of the channel type mask is set.
                val isBleOnline = ( ChannelType.QuecIotChannelTypeBLE.mask and onlineStatus ) != 0
                val isBleConning = ( ChannelType.QuecIotChannelTypeBLE.mask and connectingState ) != 0

                log("device: ${item.getChannelId()}, onlineStatus: ${onlineStatus} ,connectingState: ${connectingState} ,isBleOnline: ${isBleOnline} ,isBleConning: ${isBleConning}")
                // List order decides, because the first item that is either online or connecting
                // is chosen and the search stops there.
                if (isBleOnline) {
                    connectingDevice = item
                    delay(2000)
                    break
                } else if (isBleConning) {
                    connectingDevice = item
                    break
                }
            }

            // 2. 如果设备蓝牙正在连接，最多等待30秒连接结束
            var deviceChannel: DeviceChannel? = null
            var bleDevice: QuecBleDevice? = null
            if (connectingDevice != null) {
                // The block returns 0 once the connecting bit clears; withTimeoutOrNull yields
                // null after 30 s, so a non-null value means the wait ended in time.
                val timeout = withTimeoutOrNull(30 * 1000L) {
                    while (isActive && isBleConnecting(connectingDevice)) {
                        delay(1000)
                    }
                    0
                }
                log("device: ${connectingDevice.getChannelId()},wait isConnecting: $timeout")
                if (timeout != null) {
                    // 等待未超时，则获取通道信息和蓝牙设备
                    deviceChannel = queryChannelInfo(connectingDevice.getChannelId())
                    bleDevice = QuecBleChannelManagerEx.getBleDevice(connectingDevice.getChannelId())
                }
            }

            // If either lookup failed, the channel info is dropped as well, and the device comes
            // from a fresh scan.
            if (deviceChannel == null || bleDevice == null) {
                // 没有通道信息或蓝牙设备，则扫描设备
                bleDevice = withTimeoutOrNull( 20 * 1000L ) {
                    scanDevices(waitConfigList)
                }
                // Stops the scan on both outcomes, because a normal resume does not run the
                // cancellation handler that also stops it.
                BleManagerImpl.stopScan()
                deviceChannel = null
            }

            log("find device: $bleDevice")
            // If no device is found within the scan window, every remaining device fails with
            // DeviceNotFound, each getting onStart before onResult. The scope is then cancelled,
            // so the while check ends the loop.
            if (bleDevice == null) {
                log("device is null")
                notifyListeners { listener ->
                    waitConfigList.forEach {
                        listener.onStart(it)
                        listener.onResult(it, false, ConfigException(ConfigErrorType.DeviceNotFound))
                    }
                }

                cancelAll()
                continue
            }

            // Matches by device key and product key, the same pair that scanDevices compares.
            val item = waitConfigList.find { it.getDk() == bleDevice.deviceKey && it.getPk() == bleDevice.productKey }
            if (item == null) {
                // 匹配的扫描结果设备不应该找不到原始设备
                log("data error, deviceModel is null!")
                continue
            }

            // Only a device found by scanning reaches this step without channel info.
            if (deviceChannel == null) {
                // 没有已有的通道信息时，按蓝牙通道类型登记
                IotChannelController.getInstance().setLogLevel(item.getChannelId(), ChannelType.QuecIotChannelTypeBLE.getVal())
            }

            notifyListeners { it.onStart(item) }

            val channelId = item.getChannelId()
            val channelMgr = QuecBleChannelManagerEx

            // The outer-user flag is true only around startConfig; the success path clears it here
            // and handleError clears it on failure.
            try {
                val client = RunNetConfigDeviceClient(bleDevice, item, ssid, pwd, deviceChannel)
                // 配网中
                channelMgr.setOuterUserDevice(channelId, true)
                // An exception thrown here skips the success notification and goes to handleError,
                // and the device is still removed afterwards.
                client.startConfig()
                // 配网停止
                channelMgr.setOuterUserDevice(channelId, false)
                notifyListeners { it.onResult(item, true, null) }
            } catch (e: Exception) {
                handleError(e, item)
            }

            // 移除已处理的设备
            waitConfigList.remove(item)
        }
    }

    /**
     * Logs the error, clears the outer-user flag, then reports. A ConfigException is passed to
     * listeners unchanged, a cancellation reports nothing, and any other exception is wrapped as a
     * Common error.
     */
    private fun handleError(e: Exception, item: QuecDeviceModel) {
        when (e) {
            is ConfigException -> {
                log("net config error: ${e.type} - ${e.subCode}")
            }
            else -> {
                log("net config error: ${e}")
            }
        }

        // Cleared on every failure path, matching the clear after a successful client.startConfig().
        val channelId = item.getChannelId()
        val channelMgr = QuecBleChannelManagerEx
        // 配网停止
        channelMgr.setOuterUserDevice(channelId, false)

        when (e) {
            is ConfigException -> {
                notifyListeners { it.onResult(item, false, e) }
            }
            is CancellationException -> {
                // 此时是 CoroutineScope 被cancel
                log("cancel")
            }
            else -> {
                val ce = ConfigException(ConfigErrorType.Common)
                notifyListeners { it.onResult(item, false, ce) }
            }
        }
    }

    /**
     * Only the first match resumes the caller, since the cont.isActive check drops later matches.
     * Scan errors are only logged, so the caller's timeout ends the wait.
     */
    private suspend fun scanDevices(devices: List<QuecDeviceModel>): QuecBleDevice? =
        suspendCancellableCoroutine { cont ->
            BleManagerImpl.scanDevice({ bleDevice ->
                for (device in devices) {
                    if (bleDevice.deviceKey == device.getDeviceKey() && bleDevice.productKey == device.getProductKey()) {
                        log("find device: ${bleDevice}")
                        if (cont.isActive) {
                            cont.resume(bleDevice)
                        } else {
                            log("scan canceled, not isActive")
                        }
                    }
                }

            }, { throwable ->
                log("scan error: $throwable")
            })
            // Any cancellation, including the 20 s timeout, stops the BLE scan.
            cont.invokeOnCancellation {
                BleManagerImpl.stopScan()
                log("stop scan")
            }
        }

    /**
     * Resolves to the fetched channel when the call succeeds with data, and to null otherwise,
     * which sends the caller to the scan path.
     */
    private suspend fun queryChannelInfo(channelId: String): DeviceChannel? {
        return suspendCancellableCoroutine { cont ->
            IotChannelController.getInstance().fetchDeviceInfo(channelId, QuecCallback {
                if (it.isSuccess && it.data != null)  {
                    if (cont.isActive) {
                        cont.resume(it.data)
                    }
                } else {
                    if (cont.isActive) {
                        cont.resume(null)
                    }
                }
            })
        }
    }

    /**
     * Uses the same BLE-bit test as the first loop; the 30 s wait calls it again each second.
     */
    private fun isBleConnecting(device: QuecDeviceModel): Boolean {
        val connectingState = IotChannelController.getInstance().getDeviceState(device)
        val isBleConning = ( ChannelType.QuecIotChannelTypeBLE.mask and connectingState ) != 0
        log("getConnectingState: $connectingState, isBleConning: $isBleConning")
        return isBleConning
    }

    private fun notifyListeners(action: (ConfigListener) -> Unit) {
        listeners.forEach {
            action(it)
        }
    }

    private fun log(msg: String) {
        Logger2.info("QuecDeviceNetConfigService", msg)
    }

    fun removeListener(listener: ConfigListener) {
        log("remove listener")
        listeners.remove(listener)
    }

    /**
     * Duplicate registrations are ignored, so each listener receives each event once.
     */
    fun addListener(listener: ConfigListener) {
        log("add listener")
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Cancelling makes isActive false, which ends the loop and cancels any suspended scan or
     * channel fetch.
     */
    fun cancelAll() {
        log("cancel all")
        scope?.cancel()
    }
}
