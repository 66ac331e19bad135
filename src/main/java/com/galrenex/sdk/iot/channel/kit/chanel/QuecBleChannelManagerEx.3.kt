package com.galrenex.sdk.iot.channel.kit.chanel

import android.util.Base64
import app.ble.BleMultiConnectionManager
import ble.device.QuecBleDevice
import app.callback2.ResultCallback
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.ByteArrayUtils
import com.galrenex.basic.common.utils.DurationFormatter
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.sdk.iot.channel.kit.BleConnectTimeManager
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.model.BleVersion
import com.galrenex.sdk.iot.channel.kit.model.BleVersionInfo
import config.BleConfig
import app.connect.DataModelConverter
import app.device2.DeviceChannel
import kotlinx.coroutines.Dispatchers
import packet.EventPacketFactory
import packet.LoginPacketFactory
import packet.RandomPacketFactory
import packet.UnbindPacketFactory
import app.brirovex.LongPayloadParser
import app.brirovex.RandomPayloadParser
import ttlv.util.TtlvUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton channel manager. Its init block registers the BLE status, scan and transparent-data
 * listeners once, for the life of the process.
 */
object QuecBleChannelManagerEx : QuecBaseChannelManager() {

    // 连接通道缓存
    private val connectedMap = ConcurrentHashMap<String, ConnectDevice>()
    // 被分配了设备，未完成连接的缓存
    private val waitConnectMap = ConcurrentHashMap<String, QuecDeviceModel>()
    // 所有的扫描到的设备缓存
    private val scanResultMap = ConcurrentHashMap<String, QuecBleDevice>()
    // 首次连接的缓存
    private val connectDeviceMap = ConcurrentHashMap<String, QuecDeviceModel>()
    // 首次连接成功的设备，返回给外部
    private val connectBleDeviceMap = ConcurrentHashMap<String, QuecBleDevice>()
    // 只输出一次日志
    private val reportedKeys = HashSet<String>()
    // 重连耗时
    private val totalStartTimes = LinkedHashMap<String, Long>()
    private val stepStartTimes = LinkedHashMap<String, Long>()

    // 外部使用的重连设备
    private var outerUserDevices: MutableSet<String> = LinkedHashSet()

    private var scanTimeoutTask: Runnable? = null
    private var connectTimeoutTask: Runnable? = null
    private var connectCallback: QuecCallback<DeviceChannel>? = null

    // 通信层回调，上报给外部的
    private var callBackListener: ChannelEventListener? = null

    /**
     * A new list is built on each read, so later connects do not change it.
     */
    val connectedDevices: List<QuecDeviceModel>
        get() = connectedMap.values.map {
            it.device
        }

    // 当前是在添加设备模式，此时不停止扫描
    private var deviceAddMode = false

    private var connectChecking = false

    private val versionInfoMap = ConcurrentHashMap<String, BleVersion>()

    init {
        BleMultiConnectionManager.getInstance().init(QuecBaseApp.getInstance())
        BleConfig.enabled = true
        // A disconnect is reported only for channels that were in connectedMap. Only channels
        // marked through setOuterUserDevice are queued again in waitConnectMap and rescanned; the
        // others stay disconnected.
        BleManagerImpl.addStatusListener { channelId, connected ->
            if (!connected) {
                connectedMap.remove(channelId)?.let {
                    callBackListener?.onDisconnect(channelId, ChannelType.QuecIotChannelTypeBLE)
                    if (outerUserDevices.contains(channelId)) {
                        waitConnectMap[channelId] = it.device
                        checkBleScan()
                    }
                }
            }
        }
        // Each time a scan ends, checkBleScan runs again, so scanning restarts for as long as any
        // device is still waiting to connect.
        BleManagerImpl.addScanListener { scanning ->
            if (!scanning) {
                checkBleScan()
            }
        }
        BleManagerImpl.addTransparentListener { channelId, data ->
            callBackListener?.onTransparentData(channelId, ChannelType.QuecIotChannelTypeBLE, data)
        }
    }

    private data class ConnectDevice(val device: QuecDeviceModel, val client: DeviceChannel)

    override fun getLogTag() = "QuecBleChannelManagerEx"

    fun setDeviceAddMode(enable: Boolean) {
        logMessage("setDeviceAddMode: $enable")
        deviceAddMode = enable
    }

    fun setCallBackListener(callBackListener: ChannelEventListener) {
        this.callBackListener = callBackListener
    }

    /**
     * The key is the tag plus the message hash. The set is emptied on every startScan.
     */
    private fun logOnce(tag: String , message: String) {
        val key = tag + message.hashCode()
        if (reportedKeys.contains(key)) {
            return
        }
        reportedKeys.add(key)
        logMessage(message)
    }

    fun setOuterUserDevice(channelId: String, add: Boolean) {
        logMessage("setOuterUserDevice: $channelId, $add")
        if (add) {
            outerUserDevices.add(channelId)
        } else {
            outerUserDevices.remove(channelId)
        }
    }

    override fun updateDeviceInfo(deviceModel: QuecDeviceModel) {
        waitConnectMap[deviceModel.channelId]?.let {
            logMessage("update wait connect device info")
            waitConnectMap[deviceModel.channelId] = deviceModel
        }
        connectDeviceMap[deviceModel.channelId]?.let {
            logMessage("update connect device info")
            connectDeviceMap[deviceModel.channelId] = deviceModel
        }
    }

    fun updateBleVersionInfo(channelId: String, versionInfo: List<BleVersionInfo>) {
        logWithChannel(channelId, "updateBleVersionInfo: $versionInfo")
        versionInfoMap[channelId]?.let {
            it.components = versionInfo
        }
    }

    override fun updateTimeSync(channelId: String) {
        logWithChannel(channelId , "updateTimeSync")
        val data = EventPacketFactory.eventBuild()
        sendData(channelId , data)
    }

    override fun unbindDevice(channelId: String, isInit: Boolean) {
        logWithChannel(channelId , "unbindDevice: isInit: $isInit")
        val data = UnbindPacketFactory.build(isInit)
        sendData(channelId , data)
    }

    fun getVersionInfoModel(channelId: String): BleVersion? {
        return versionInfoMap[channelId]
    }

    fun getVersionInfo(channelId: String): List<BleVersionInfo>? {
        return getVersionInfoModel(channelId)?.components
    }

    override fun closeChannelAll() {
        logMessage("closeChannelAll")
        try {
            waitConnectMap.clear()
            // The entries are copied before the maps are cleared, so the disconnects can run later
            // on the copy.
            val connectedList = HashMap(connectedMap).entries
            connectedMap.clear()
            connectDeviceMap.clear()
            connectBleDeviceMap.clear()
            QuecScope.safeLaunch {
                for (info in connectedList) {
                    info.value.client.disconnect()
                    logMessage(info.key + "| close channel.")
                }
            }
            stopScan()
        } catch (e: Exception) {
            logMessage("closeChannelAll fail: $e")
        }
    }

    override fun stopScan() {
        logMessage("stop scan")
        synchronized(this) {
            scanTimeoutTask?.let {
                ThreadUtils.removeCallbacks(it)
                scanTimeoutTask = null
            }
            BleManagerImpl.stopScan()
        }
    }

    override fun sendData(channelId: String, data: QuecTtlvCommandModel) {
        logWithChannel(channelId, "sendData: ${TtlvUtils.toLogString(data)}")
        val channel = connectedMap[channelId]?.client
        channel?.let {
            it.sendCommandAsync(data) { r ->
                logWithChannel(
                    channelId,
                    "sendData [${TtlvUtils.formatCommandId(data.cmd)}] ret: $r"
                )
            }
        } ?: run {
            logWithChannel(channelId, "sendData fail: client is null")
        }
    }

    /**
     * Each call made while devices are waiting restarts the 38 s scan timeout. With nothing
     * waiting, the scan is stopped, except in device-add mode.
     */
    private fun checkBleScan() {
        val waitCount = waitConnectMap.size
        logMessage("checkBleScan , wait connect size: $waitCount , scan result size: ${scanResultMap.size} , connected size: ${connectedMap.size}");
        if (waitCount > 0) {
            logMessage("ensure ble scan")
            if (!BleMultiConnectionManager.getInstance().isScanning) {
                startScan()
            }
            val oldTask = scanTimeoutTask
            oldTask?.let { ThreadUtils.removeCallbacks(it) }
            scanTimeoutTask = ThreadUtils.postDelayed(38000) {
                logMessage("scan timeout")
                stopScan()
            }
        } else {
            logMessage("not need scan");
            if (deviceAddMode) {
                logMessage("in device adding... filter");
                return
            }
            val oldTask = scanTimeoutTask;
            oldTask?.let { ThreadUtils.removeCallbacks(it) };
            scanTimeoutTask = null;
            stopScan();
        }
    }

    override fun closeChannel(channelId: String) {
        logWithChannel(channelId , "closeChannel")
        try {
            // The channel leaves the waiting map before checkBleScan, so the scan stops if this
            // was the last waiting device.
            waitConnectMap.remove(channelId)
            scanResultMap.remove(channelId)
            BleConnectTimeManager.onBleDisConnect(channelId)
            checkBleScan()
            QuecScope.safeLaunch {
                connectedMap.remove(channelId)?.client?.disconnect()
            }
        } catch (e: Exception) {
            logWithChannel(channelId, "closeChannel fail: $e")
        }
    }

    private fun checkConnect() {
        val waitCount = waitConnectMap.size
        logMessage("checkConnect , wait connect size: $waitCount , scan result size: ${scanResultMap.size} , connected size: ${connectedMap.size}");
        if (waitCount == 0) {
            return
        }
        // The flag is set before the launch and cleared in endAction. Scan hits that arrive while
        // a pass runs do not start a second, overlapping pass.
        connectChecking = true
        QuecScope.safeLaunch(Dispatchers.IO, endAction = { connectChecking = false }) {
            // Entries are removed from waitConnectMap inside this loop. The ConcurrentHashMap
            // iterator allows this. Devices not yet scanned, or whose connect returns null, are
            // skipped and stay waiting.
            for ((channelId, model) in waitConnectMap) {
                val bleDevice = scanResultMap[channelId] ?: continue
                val client = BleManagerImpl.connect(bleDevice) ?: continue
                // A throw from startConnectDevice skips onDeviceConnected and the rest of the
                // entries in this pass.
                startConnectDevice(model, client, channelId)
                onDeviceConnected(channelId, model, client, bleDevice)
            }
        }
    }

    // 记录首次连接成功的设备，并通知等待中的回调
    private fun onDeviceConnected(
        channelId: String,
        model: QuecDeviceModel,
        client: DeviceChannel,
        bleDevice: QuecBleDevice
    ) {
        connectDeviceMap[channelId] = model
        connectBleDeviceMap[channelId] = bleDevice
        // The pending connectCachedDevice callback gets the first connected client, then it is
        // dropped and its timeout cancelled.
        connectCallback?.onResult(QuecResult(true, client))
        connectCallback = null
        connectTimeoutTask?.let { ThreadUtils.removeCallbacks(it) }
        connectTimeoutTask = null
    }

    override fun startMultiChannel(map: Map<String, QuecDeviceModel>?) {
        synchronized(this) {
            map?.let {
                if (map.isEmpty()) {
                    return
                }
                logMessage("startMultiChannel: ${map.keys}")
                // putAll replaces any waiting model already stored under the same channelId.
                waitConnectMap.putAll(map)
                for (info in map) {
                    BleConnectTimeManager.setBleConnectTs(info.value.pk , info.value.dk , info.value.btLastUseTime)
                    BleConnectTimeManager.onStartConnectBle(info.value.channelId)
                    recordInitTime(info.value.channelId)
                    refreshAuthKey(info.value)
                }
                checkBleScan()
            }
        }
    }

    private fun startScan() {
        logMessage("startScan")
        // Both caches are reset per scan, so each address is logged once per scan and stale
        // results are dropped.
        reportedKeys.clear()
        scanResultMap.clear()
        var startTs = System.currentTimeMillis()
        BleManagerImpl.scanDevice({
            scanResultMap[it.deviceAddress] = it
            logOnce(it.deviceAddress, "scan found: ${it.deviceAddress}")
            // While a pass runs, a new scan hit is only cached. It is picked up on a later scan
            // event.
            if (!connectChecking) {
                startTs = System.currentTimeMillis()
                checkConnect()
            }
        }, {})
    }

    private suspend fun startConnectDevice(
        model: QuecDeviceModel,
        client: DeviceChannel,
        channelId: String
    ) {
        logWithChannel(channelId , "startConnectDevice")
        logStepTime(channelId , "scan")
        client.disconnect()
        logStepTime(channelId , "connect")
        val loginPacket = LoginPacketFactory.build()
        val randomHex = client.parseCommand(loginPacket)
        val random = RandomPayloadParser.parseRandom(randomHex) ?: throw Exception("random is null")
        logStepTime(channelId , "random")
        logWithChannel(channelId , "random: $random")
        // The model is read again here so that changes made by updateDeviceInfo are used. If
        // closeChannel removed the channel meanwhile, the login stops.
        val newModel = waitConnectMap[channelId] ?: run {
            logWithChannel(channelId , "model is null, stop connect")
            return
        }
        newModel.random = random
        val authKey = getLoginPwd(newModel)
        val login2Packet = RandomPacketFactory.build(authKey , random)
        val loginStatus = client.parseCommand(login2Packet)
        val loginValue = LongPayloadParser.parseLongPayload(loginStatus)
        logWithChannel(channelId , "login ret: $loginValue");
        logStepTime(channelId , "login")
        logTotalTime(channelId)
        // A login result of 0 means success. A result of 2 means the device is unbound: an unbind
        // report is sent, the channel is closed and the call throws. Any other value throws "login
        // fail".
        if (loginValue == 0L) {
            // authKey is Base64 text. The decoded bytes and the random are handed to the client
            // for later writes.
            val authKeyBytes = Base64.decode(authKey, Base64.DEFAULT)
            client.writeBytes(authKeyBytes, random)
            // The channel moves from waiting to connected before onLoginResult fires, so a
            // listener can already send data on it.
            waitConnectMap.remove(channelId)
            connectedMap[channelId] = ConnectDevice(model, client)
            callBackListener?.onLoginResult(channelId, ChannelType.QuecIotChannelTypeBLE, true, "")
            startClientLoop(channelId , client)
            client.setHearthBeatStatus(true)
            BleConnectTimeManager.updateBleConnectTs(model.pk, model.dk)
        } else if (loginValue == 2L) {
            val dataModel = DataModelConverter.unbindPureBtToDataModel(
                channelId,
                ChannelType.QuecIotChannelTypeBLE,
                false,
                null,
                null
            )
            callBackListener?.onDataReport(
                channelId,
                ChannelType.QuecIotChannelTypeBLE,
                dataModel
            )
            closeChannel(channelId)
            throw Exception("login fail , device unbind!")
        } else {
            throw Exception("login fail")
        }
    }

    private fun startClientLoop(channelId: String , client: DeviceChannel) {
        QuecScope.safeLaunch {
            val versionInfo = client.getVersionInfo()
            if (versionInfo != null) {
                // An entry is created only when the device returns version info.
                // updateBleVersionInfo only changes an existing entry.
                versionInfoMap[channelId] = BleVersion().apply { components = versionInfo }
            }
            callBackListener?.onConnectSuccess(channelId , ChannelType.QuecIotChannelTypeBLE)
        }
    }

    override fun sendTransparentData(
        channelId: String,
        data: ByteArray,
        callback: ResultCallback<Int>
    ) {
        logWithChannel(channelId, "sendTransparentData: ${ByteArrayUtils.toHexString(data)}")
        val channel = connectedMap[channelId]?.client
        channel?.let {
            QuecScope.safeLaunch(exceptionalHandler = { _, t ->
                logWithChannel(channelId, "sendTransparentData fail: $t")
                callback.onFailed(t)
            } , block = {
                val ret = channel.writeBytesAsync(data)
                callback.onSuccess(ret)
            })
        }?: run {
            logWithChannel(channelId, "sendTransparentData fail: client is null")
        }
    }

    fun getBleDevice(channelId: String): QuecBleDevice? {
        logMessage("getBleDevice: $channelId")
        // Scan results are checked first. They are cleared at each scan start, while
        // connectBleDeviceMap keeps the devices of earlier successful connects.
        var bleDevice = scanResultMap[channelId]
        bleDevice?.let {
            logWithChannel(channelId, "getBleDevice: find cache in scanResultMap")
            return it
        }
        bleDevice = connectBleDeviceMap[channelId]
        bleDevice?.let {
            logWithChannel(channelId, "getBleDevice: find cache in connectBleDeviceMap")
            return bleDevice
        }
        logWithChannel(channelId, "getBleDevice: not find cache")
        return bleDevice
    }

    override fun cleanChannelData(channelId: String) {
        logWithChannel(channelId, "cleanChannelData")
    }

    /**
     * Already-connected channels return at once. Only a model stored by an earlier successful
     * connect can be reconnected; otherwise the result fails with code -2.
     */
    fun connectCachedDevice(channelId: String, callback: QuecCallback<DeviceChannel>) {
        val channel = connectedMap[channelId]?.client
        channel?.let {
            callback.onResult(QuecResult(true, it))
            return
        }
        val model = connectDeviceMap[channelId]
        model?.let {
            logWithChannel(channelId, "find cache")
            // Only one pending callback is kept. A second call replaces the first callback and
            // cancels its timeout, so the first callback never gets a result.
            connectCallback = callback
            connectTimeoutTask?.let { ThreadUtils.removeCallbacks(it) }
            // After 40 s without a connection, the callback fails with code -1.
            connectTimeoutTask = ThreadUtils.postDelayed(40 * 1000) {
                logWithChannel(channelId, "connectCallbackTimeout")
                // Both fields are cleared so that a connection arriving later cannot deliver a
                // second result.
                connectTimeoutTask = null
                connectCallback = null
                callback.onResult(QuecResult(false, null, - 1, "ble has not been connected"))
            }
            startMultiChannel(mapOf(channelId to it))
        }?: run {
            logWithChannel(channelId, "not found cache")
            callback.onResult(QuecResult(false, null, - 2, "ble has not been connected"))
        }
    }

    private fun logStepTime(channelId: String , str : String) {
        val now = System.currentTimeMillis()
        // The time is measured from the previous step or from recordInitTime. With no start
        // recorded, 0 is used and the duration equals the current epoch millis.
        logWithChannel(channelId , "use time: [" + str + "] " + DurationFormatter.format(now - (stepStartTimes[channelId] ?: 0)));
        stepStartTimes[channelId] = now;
    }

    private fun logTotalTime(channelId: String) {
        val now = System.currentTimeMillis()
        logWithChannel(channelId , "use time: [total] " + DurationFormatter.format(now - (totalStartTimes[channelId] ?: 0)));
    }

    /**
     * Both timers start together, so the first step ("scan") and the total share one origin.
     */
    private fun recordInitTime(channelId: String) {
        logWithChannel(channelId , "initTime")
        totalStartTimes[channelId] = System.currentTimeMillis()
        stepStartTimes[channelId] = System.currentTimeMillis()
    }

}
