/*
 * Runs Bluetooth device discovery and a one-at-a-time pairing queue behind the DeviceSdkService
 * interface. startScan clears the per-scan caches, turns the channel BLE switch on and sends each
 * scan result through handleScanDevice. That method filters each device, adds server bind info and
 * passes the result to every registered listener. startPairingByDevices builds one
 * RunPairDeviceClient per product/device key into pairingClients, then startPairingTask drains
 * that map on an IO coroutine. cancelAllDevicePairing and onBleClose stop both flows;
 * pairingRunning is the shared flag that ends the drain loop.
 */
package com.galrenex.sdk.smart.config.manager

import service.DeviceSdkService
import android.content.Context
import android.text.TextUtils
import app.log.Logger2
import ble.device.QuecBleDevice
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.app.device.bean.QuecDeviceBindInfoModel
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.sdk.iot.channel.kit.ChannelManager
import com.galrenex.sdk.smart.config.R
import com.galrenex.sdk.smart.config.client.RunPairDeviceClient
import com.galrenex.sdk.smart.config.repository.QuecDevicePairingHttpRepository as DevicePairingRepository
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import com.galrenex.sdk.smart.config.manager.SmartConfigSettings
import listener.DeviceScanListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import pairing.BleDeviceInfo
import pairing.QuecPairErrorCode as PairErrorCode
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList

internal object DevicePairingService : DeviceSdkService {
    /**
     * Keyed by getProductDeviceKey. A concurrent map is used because the IO pairing loop iterates
     * and removes entries while other calls add entries or clear the map.
     */
    private var pairingClients: ConcurrentMap<String, RunPairDeviceClient> = ConcurrentHashMap()
    private val listeners = CopyOnWriteArrayList<DeviceScanListener>()
    /**
     * Set while a drain loop is active so a second loop is not started. Clearing it makes the loop
     * exit before it takes the next client.
     */
    private var pairingRunning = false
    /**
     * Device ids whose bind info is already settled, so later sightings do not query the server
     * again. Cleared whenever a scan starts or stops.
     */
    private val handledKeys = HashSet<String>()
    /**
     * Enriched info cached per device id and replayed to listeners when the same device is seen
     * again.
     */
    private val deviceBeans = HashMap<String, BleDeviceInfo>()
    /**
     * Keys already written by logOnce, so repeated scan results do not flood the log.
     */
    private val loggedMessages = HashSet<String>()

    override fun init(context: Context) {
        BleManagerImpl.init(context)
    }

    override fun addListener(listener: DeviceScanListener?) {
        listener ?: return
        listeners.add(listener)
    }

    override fun removeListener(listener: DeviceScanListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    override fun stopScan() {
        logInfo("stopScan", "停止蓝牙扫描")
        BleManagerImpl.stopScan()
        // Clearing these caches makes the next scan query bind info again and log each device
        // afresh.
        handledKeys.clear()
        deviceBeans.clear()
        loggedMessages.clear()
        ChannelManager.getInstance().setBleSwitch(false)
    }

    override fun startScan(
        productKey: String?,
        deviceKey: String?
    ) {
        logInfo("scan", "start")
        SmartConfigSettings.updateFamilyMode(FamilyModeUtils.isFamilyModeEnabled())
        handledKeys.clear()
        deviceBeans.clear()
        loggedMessages.clear()
        ChannelManager.getInstance().setBleSwitch(true)
        // The first callback gets each scanned device. The second handles a scan error: it logs
        // the error and calls stopScan, which also clears the caches and turns the BLE switch off.
        BleManagerImpl.startScan(
            { handleScanDevice(it) },
            {
                Logger2.error("QuecDevicePairingService", "扫描异常")
                Logger2.exception("QuecDevicePairingService", it)
                stopScan()
            },
            productKey, deviceKey, true
        )
    }

    override fun cancelAllDevicePairing() {
        logInfo("cancelAllDevicePairing", "取消所有配网")
        // Cleared before the clients are stopped, so the drain loop exits once the current
        // pairDevice returns and does not start the next client.
        pairingRunning = false
        stopScan()
        pairingClients.values.forEach { runPairDeviceClient -> runPairDeviceClient.stop() }
        pairingClients.clear()
        QuecPureBleRestManager.stopAllResetBle()
    }

    override fun startPairingByDevices(
        devices: List<BleDeviceInfo>?, productKey: String?, deviceKey: String?
    ) {
        QuecPureBleRestManager.stopAllResetBle()
        // Runs before the null-or-empty check, so even devices that are skipped below lose their
        // existing channel.
        devices?.forEach {
            ChannelManager.getInstance().removeDeviceChannel(it.bleDevice.getProductDeviceKey())
        }
        SmartConfigSettings.updateFamilyMode(FamilyModeUtils.isFamilyModeEnabled())
        logInfo("startPairingByDevices", "开始配网")
        if (devices.isNullOrEmpty()) {
            logInfo("startPairingByDevices", " device list is isNullOrEmpty")
            return
        }
        devices.forEach {
            // A device missing either key cannot form a map key, so it is skipped with only a log
            // line.
            if (it.bleDevice.productKey.isEmpty() || it.bleDevice.deviceKey.isEmpty()) {
                logInfo(
                    "startPairingByDevices", "productKey or deviceKey is empty for device: $it"
                )
                return@forEach
            }

            val key = it.bleDevice.getProductDeviceKey()
            // The client already queued is kept. Calling again with the same device while pairing
            // runs therefore adds nothing.
            if (pairingClients.containsKey(key)) {
                logInfo("startPairingByDevices", "device is already added to pair map: $key")
                return@forEach
            }
            // A device that is already ready gets the connect timeout; any other device gets the
            // scan timeout.
            val pairTimeoutSec: Int = if (SmartConfigDeviceUtils.isDeviceReady(it)) {
                SmartConfigSettings.getConnectTimeoutSeconds()
            } else {
                SmartConfigSettings.getScanTimeoutSeconds()
            }

            val client = RunPairDeviceClient(
                it,
                SmartConfigSettings.getApiToken(),
                productKey, deviceKey,
                pairTimeoutSec,
                0,
                listeners
            )
            pairingClients[key] = client
        }
        // If a loop is already running, new entries are not lost. The outer loop repeats while the
        // map is non-empty, so it picks them up on a later pass.
        startPairingTask()
    }

    private fun handleScanDevice(device: QuecBleDevice) {
        // The key includes the advertised bytes, so a device whose data changes is logged again.
        val log = device.id + Arrays.toString(device.data)
        if (device.productKey.isEmpty() || device.deviceKey.isEmpty()) {
            logOnce(log, "Incomplete device information: $device")
            return
        }
        logOnce(log, "Pairing Find device: [${device.name}] $device")
        QuecPureBleRestManager.onBleDeviceFound(device)
        val bleDeviceInfo = BleDeviceInfo(device, null, null, null, 0)
        // Old devices skip both the bind filter and the server query. They are reported at once
        // under their advertised name.
        if (device.isOldDevice) {
            bleDeviceInfo.deviceName = device.name
            listeners.forEach { bean -> bean.onDeviceFound(bleDeviceInfo) }
            return
        }
        // The checks run in order. A device with bitmask 4 depends only on isEnableBind. Otherwise
        // a version "1" device is allowed only when isWifiConfig is false, whatever isEnableBind
        // says.
        val allow = when {
            device.capabilitiesBitmask == 4 -> {
                device.isEnableBind
            }
            device.version == "1" -> {
                !device.isWifiConfig
            }
            else -> {
                device.isEnableBind
            }
        }
        if (!allow) {
            // The "no" suffix keeps the rejection log separate from the discovery log for the same
            // device.
            logOnce(log + "no", "Not allow add device: ${device.name}")
            return
        }
        bleDeviceInfo.deviceName = QuecBaseApp.getInstance().getString(R.string.quec_new_device) +
                SmartConfigDeviceUtils.getDkSuffix(device.deviceKey)

        val id = device.id
        // A device marked handled after an address failure has no cached bean, so nothing is
        // reported for it.
        if (handledKeys.contains(id)) {
            val temp: BleDeviceInfo? = deviceBeans[id]
            if (temp != null) {
                listeners.forEach { bean -> bean.onDeviceFound(temp) }
            }
            return
        }
        // The result arrives in a callback. Until it does, the id is not in handledKeys, so
        // further sightings send more queries.
        DevicePairingRepository.queryBindInfo(
            device.productKey, device.deviceKey, SmartConfigSettings.getApiToken()
        ) { result ->
            if (result.isSuccess) {
                val data: QuecDeviceBindInfoModel = result.data
                bleDeviceInfo.productLogo = data.productLogo
                bleDeviceInfo.productName = data.productName
                bleDeviceInfo.bindingMode = data.bindingMode
                bleDeviceInfo.activeBluetooth = data.activeBluetooth
                if (!TextUtils.isEmpty(data.productName)) {
                    bleDeviceInfo.deviceName = data.productName + SmartConfigDeviceUtils.getDkSuffix(device.deviceKey)
                } else {
                    Logger2.error(
                        "QuecDevicePairingService",
                        "pk:" + bleDeviceInfo.bleDevice.productKey + " 产品名为空！检查是否已配置成功！"
                    )
                }
                handledKeys.add(id)
                deviceBeans[id] = bleDeviceInfo
                listeners.forEach { bean -> bean.onDeviceFound(bleDeviceInfo) }
            } else {
                logInfo("handleScanDevice", "获取设备信息失败")
                // Only this failure message marks the id as handled. Any other failure is retried
                // on the next sighting.
                if (result.msg?.contains("No address associated") == true) {
                    handledKeys.add(id)
                }
            }
        }
    }

    private fun logDetail(function: String, log: String, device: String) {
        Logger2.info("QuecDevicePairingService", "$function::[${log}]::${device}")
    }

    private fun logInfo(function: String, log: String) {
        Logger2.info("QuecDevicePairingService", "${function}::${log}")
    }

    private fun logOnce(key: String, log: String) {
        // The key is combined with the message hash, so different messages for one device each log
        // once.
        val keyStr: String = key + log.hashCode()
        if (!loggedMessages.contains(keyStr)) {
            loggedMessages.add(keyStr)
            Logger2.info("QuecDevicePairingService", log)
        }
    }

    override fun onBleClose() {
        logInfo("onBleClose", "手机蓝牙关闭")
        // A copy is taken first because cancelAllDevicePairing clears the map. Every client that
        // had not connected is then marked as a connection failure.
        val temp = ArrayList(pairingClients.values)

        cancelAllDevicePairing()
        temp.forEach {
            if (!it.isConnected()) {
                it.updateState(PairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL)
            }
        }
    }

    private fun startPairingTask() {
        if (pairingClients.isEmpty()) {
            logInfo("startPairing", "runPairDeviceMap 为空, 不开启配网")
            return
        }
        if (pairingRunning) {
            logInfo("startPairing", "配网任务正在执行中，请勿重复调用")
            return
        }
        pairingRunning = true
        // onFinally resets the flag and empties the map whether the loop ends normally, by cancel
        // or by an error.
        QuecScope.safeLaunch(Dispatchers.IO, onFinally = {
            pairingRunning = false
            pairingClients.clear()
            logInfo("startPairing", "配网任务已经全部结束")
        }, block = {
            while (pairingRunning && pairingClients.isNotEmpty()) {
                val iterator =
                    pairingClients.iterator()
                // The flag is checked before each client, so a cancel takes effect between
                // devices.
                while (pairingRunning && iterator.hasNext()) {
                    val (key, runPairDeviceClient: RunPairDeviceClient) = iterator.next()
                    try {
                        try {
                            // A failure is only logged, and the loop goes on to the next device.
                            runPairDeviceClient.pairDevice()
                        } catch (e: Exception) {
                            logDetail(
                                "startPairing",
                                runPairDeviceClient.getDeviceInfo().bleDevice.getProductDeviceKey(),
                                "配网失败"
                            )
                        }

                    } finally {
                        // Removal sits in finally, so each client gets exactly one attempt. The
                        // concurrent map's iterator tolerates this removal during iteration.
                        pairingClients.remove(key)
                    }
                    // Waits 500 ms between clients.
                    delay(500)
                }
            }
        })

    }
}
