/*
 * Manages Bluetooth LE channels to devices keyed by "pk_dk" channel ids, from queuing a device for
 * connection to login and data exchange. startMultiChannel puts models in waitConnectMap,
 * checkBleScan keeps a scan running while any wait, and ScanResultHandler stores matching scan
 * records and starts a connect check. startConnectDevice runs a two-step login that moves a device
 * from waitConnectMap into connectedMap and then fetches its version. The caches are shared by
 * scan callbacks, coroutines and callers. Listeners registered in init feed device reports to
 * DeviceReportHandler and link drops to DeviceConnectChangeHandler, which route results to
 * callBackListener or close channels.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

import android.util.Base64
import app.ble.BleMultiConnectionManager
import ble.device.QuecBleDevice
import pairing.BleDeviceInfo
import app.callback.ResultCallback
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
import app.device.DeviceChannel
import kotlinx.coroutines.Dispatchers
import packet.EventPacketFactory
import packet.LoginPacketFactory
import packet.RandomPacketFactory
import packet.UnbindPacketFactory
import app.payload.LongPayloadParser
import app.payload.RandomPayloadParser
import ttlv.util.TtlvUtils
import java.util.concurrent.ConcurrentHashMap
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.iot.channel.kit.QuecDeviceDataUploadManager
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import command.UnbindMessage
import command.TimeSyncMessage
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.withContext
import app.log.Logger2
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import kotlinx.coroutines.delay

/**
 * Singleton, so every cache below is process-wide and shared by all callers, scan callbacks and
 * coroutines.
 */
object QuecBleChannelManagerEx : QuecBaseChannelManager() {

    // Java and the channel-kit helpers reach the manager through this field
    @JvmField
    val instance: QuecBleChannelManagerEx = this

    // 连接通道缓存
    internal val connectedMap = ConcurrentHashMap<String, ConnectDevice>()
    // 被分配了设备，未完成连接的缓存
    internal val waitConnectMap = ConcurrentHashMap<String, QuecDeviceModel>()
    // 所有的扫描到的设备缓存
    internal val scanResultMap = ConcurrentHashMap<String, QuecBleDevice>()
    // 首次连接的缓存
    private val connectDeviceMap = ConcurrentHashMap<String, QuecDeviceModel>()
    // 首次连接成功的设备，返回给外部
    private val connectBleDeviceMap = ConcurrentHashMap<String, QuecBleDevice>()
    // 只输出一次日志
    private val reportedKeys = HashSet<String>()
    // 重连耗时
    private val totalStartTimes = LinkedHashMap<String, Long>()
    /**
     * Per-channel time of the last logged step; recordInitTime sets it and logStepTime advances
     * it, so each "use time" line shows the time since the previous step.
     */
    private val stepStartTimes = LinkedHashMap<String, Long>()

    // 外部使用的重连设备
    internal var outerUserDevices: MutableSet<String> = LinkedHashSet()

    /**
     * The pending scan-stop runnable; checkBleScan replaces it and stopScan cancels and clears it.
     */
    private var scanTimeoutTask: Runnable? = null
    /**
     * The 40 s timeout for the single pending connectCachedDevice callback.
     */
    private var connectTimeoutTask: Runnable? = null
    /**
     * Only one cached-connect callback is held at a time; a new connectCachedDevice call replaces
     * it and cancels the previous timeout.
     */
    private var connectCallback: QuecCallback<DeviceChannel>? = null
    /**
     * The channel the pending callback waits for; onDeviceConnected fires the callback only for
     * this id.
     */
    private var connectCallbackChannelId: String? = null

    // 通信层回调，上报给外部的
    internal var callBackListener: ChannelEventListener? = null

    /**
     * Built anew from connectedMap on each read, so it is a snapshot of the channels that passed
     * login.
     */
    val connectedDevices: List<QuecDeviceModel>
        get() = connectedMap.values.map {
            it.device
        }

    // 当前是在添加设备模式，此时不停止扫描
    private var deviceAddMode = false

    /**
     * Set true by checkConnect before its coroutine starts; while it is true, ScanResultHandler
     * does not start another check.
     */
    internal var connectChecking = false

    /**
     * Filled by VersionFetchCoroutine after login; updateBleVersionInfo can only change an entry
     * that already exists.
     */
    internal val versionInfoMap = ConcurrentHashMap<String, BleVersion>()

    /**
     * Runs once, when the object is first used: it sets up the multi-connection manager with the
     * app context and registers the status, scan and transparent listeners, so events reach the
     * handlers below from then on.
     */
    init {
        BleMultiConnectionManager.getInstance().init(QuecBaseApp.getInstance())
        BleConfig.enabled = true
        BleManagerImpl.addStatusListener(DeviceConnectChangeHandler)
        BleManagerImpl.addScanListener(DeviceReportHandler())
        BleManagerImpl.addTransparentListener(PayloadForwarder)
    }

    /**
     * Pairs a device model with the client that passed login; only startConnectDevice creates one.
     */
    internal data class ConnectDevice(val device: QuecDeviceModel, val client: DeviceChannel)

    override fun getLogTag() = "QuecBleChannelManagerEx"

    /**
     * While enabled, checkBleScan leaves the scan running even when no device is waiting.
     */
    fun setDeviceAddMode(enable: Boolean) {
        logMessage("setDeviceAddMode: $enable")
        deviceAddMode = enable
    }

    fun setCallBackListener(callBackListener: ChannelEventListener) {
        this.callBackListener = callBackListener
    }

    /**
     * The key is the tag plus the message hash, e.g. tag "AA_01" with hash 123 gives "AA_01123"; a
     * repeated key is skipped until startScan clears reportedKeys.
     */
    private fun logOnce(tag: String , message: String) {
        val key = tag + message.hashCode()
        if (reportedKeys.contains(key)) {
            return
        }
        reportedKeys.add(key)
        logMessage(message)
    }

    /**
     * Adds or removes the id in outerUserDevices; removing an absent id or adding a present one
     * changes nothing.
     */
    fun setOuterUserDevice(channelId: String, add: Boolean) {
        logMessage("setOuterUserDevice: $channelId, $add")
        if (add) {
            outerUserDevices.add(channelId)
        } else {
            outerUserDevices.remove(channelId)
        }
    }

    /**
     * Only replaces a model that is already cached in the waiting or first-connect map; an unknown
     * channel is not added, and connectedMap is left as it is.
     */
    fun updateDeviceInfo(deviceModel: QuecDeviceModel) {
        waitConnectMap[deviceModel.channelId]?.let {
            logMessage("update wait connect device info")
            waitConnectMap[deviceModel.channelId] = deviceModel
        }
        connectDeviceMap[deviceModel.channelId]?.let {
            logMessage("update connect device info")
            connectDeviceMap[deviceModel.channelId] = deviceModel
        }
    }

    /**
     * When no version has been fetched for the channel yet, the list is dropped without a trace
     * beyond the log.
     */
    fun updateBleVersionInfo(channelId: String, versionInfo: List<BleVersionInfo>) {
        logWithChannel(channelId, "updateBleVersionInfo: $versionInfo")
        versionInfoMap[channelId]?.let {
            it.info = versionInfo
        }
    }

    /**
     * Goes through sendData, so when the channel is not connected the packet is only logged as
     * failed.
     */
    fun updateTimeSync(channelId: String) {
        logWithChannel(channelId , "updateTimeSync")
        val data = EventPacketFactory.eventBuild()
        sendData(channelId , data)
    }

    /**
     * Builds the unbind packet with the isInit flag and sends it without waiting for a reply.
     */
    fun unbindDevice(channelId: String, isInit: Boolean) {
        logWithChannel(channelId , "unbindDevice: isInit: $isInit")
        val data = UnbindPacketFactory.build(isInit)
        sendData(channelId , data)
    }

    fun getVersionInfoModel(channelId: String): BleVersion? {
        return versionInfoMap[channelId]
    }

    fun getVersionInfo(channelId: String): List<BleVersionInfo>? {
        return getVersionInfoModel(channelId)?.info
    }

    /**
     * Clears every connection cache at once; scanResultMap and versionInfoMap keep their entries.
     */
    fun closeChannelAll() {
        logMessage("closeChannelAll")
        try {
            waitConnectMap.clear()
            // Entries are copied before the map is cleared, so the coroutine can still close the
            // clients after the caches are empty.
            val connectedList = HashMap(connectedMap).entries
            connectedMap.clear()
            connectDeviceMap.clear()
            connectBleDeviceMap.clear()
            // Clients close asynchronously, and the per-channel log lines come only after every
            // close has returned.
            QuecScope.safeLaunch {
                CloseChannelAllCoroutine(connectedList).closeAll()
                for (info in connectedList) {
                    logMessage(info.key + "| close channel.")
                }
            }
            // The scan is stopped even though devices may still be in its results; any exception
            // from these steps is logged, not rethrown.
            stopScan()
        } catch (e: Exception) {
            logMessage("closeChannelAll fail: $e")
        }
    }

    /**
     * Locks the same monitor as startMultiChannel, so a stop cannot interleave with queuing new
     * devices.
     */
    fun stopScan() {
        logMessage("stop scan")
        synchronized(this) {
            scanTimeoutTask?.let {
                ThreadUtils.removeCallbacks(it)
                scanTimeoutTask = null
            }
            BleManagerImpl.stopScan()
        }
    }

    /**
     * Fire-and-forget: the send result is only logged, and an unconnected channel only logs
     * "client is null".
     */
    fun sendData(channelId: String, data: QuecTtlvCommandModel) {
        logWithChannel(channelId, "sendData: ${TtlvUtils.toLogString(data)}")
        val channel = connectedMap[channelId]?.client
        channel?.let {
            it.sendCommandNoReply(data) { r ->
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
     * With devices waiting, it starts a scan if none runs and restarts the 38 s stop timer; with
     * none waiting, it stops the scan unless add mode is on.
     */
    internal fun checkBleScan() {
        val waitCount = waitConnectMap.size
        logMessage("checkBleScan , wait connect size: $waitCount , scan result size: ${scanResultMap.size} , connected size: ${connectedMap.size}");
        if (waitCount > 0) {
            logMessage("ensure ble scan")
            if (!BleMultiConnectionManager.getInstance().isScanning) {
                startScan()
            }
            val oldTask = scanTimeoutTask
            oldTask?.let { ThreadUtils.removeCallbacks(it) }
            // Each call restarts the window: calls at 0 s and 10 s stop the scan at 48 s unless
            // another call comes first.
            scanTimeoutTask = ThreadUtils.postDelayed(38000) {
                logMessage("scan timeout")
                stopScan()
            }
        } else {
            logMessage("not need scan");
            // Returning here also leaves any scan timeout that is already scheduled in place.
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

    /**
     * Removes the channel from the wait and scan caches first, so the following checkBleScan sees
     * the lower wait count; the close itself runs later in a coroutine.
     */
    fun closeChannel(channelId: String) {
        logWithChannel(channelId , "closeChannel")
        try {
            waitConnectMap.remove(channelId)
            scanResultMap.remove(channelId)
            BleConnectTimeManager.onBleDisConnect(channelId)
            checkBleScan()
            QuecScope.safeLaunch {
                closeChannelCoroutine(channelId)
            }
        } catch (e: Exception) {
            logWithChannel(channelId, "closeChannel fail: $e")
        }
    }

    /**
     * Does nothing with no device waiting; otherwise the check runs on the IO dispatcher and
     * CheckConnectEndAction is passed as its finally action.
     */
    private fun checkConnect() {
        val waitCount = waitConnectMap.size
        logMessage("checkConnect , wait connect size: $waitCount , scan result size: ${scanResultMap.size} , connected size: ${connectedMap.size}");
        if (waitCount == 0) {
            return
        }
        connectChecking = true
        QuecScope.safeLaunch(Dispatchers.IO, onFinally = CheckConnectEndAction) {
            checkConnectCoroutine()
        }
    }

    // 记录首次连接成功的设备，并通知等待中的回调
    internal fun onDeviceConnected(
        channelId: String,
        model: QuecDeviceModel,
        client: DeviceChannel,
        bleDevice: QuecBleDevice
    ) {
        // These entries outlive the scan cache, so connectCachedDevice and getBleDevice can still
        // find the device after a new scan clears scanResultMap.
        connectDeviceMap[channelId] = model
        connectBleDeviceMap[channelId] = bleDevice
        // The pending connectCachedDevice callback gets the client when its own channel connects,
        // then it is dropped and its timeout cancelled.
        if (connectCallbackChannelId == channelId) {
            connectCallback?.onResult(QuecResult(true, client))
            connectCallback = null
            connectTimeoutTask?.let { ThreadUtils.removeCallbacks(it) }
            connectTimeoutTask = null
        }
    }

    /**
     * A null or empty map does nothing; an entry with the same channel id replaces the waiting
     * model. Each device gets its connect timestamps, timing start and auth key refresh before the
     * single checkBleScan call.
     */
    fun startMultiChannel(map: Map<String, QuecDeviceModel>?) {
        synchronized(this) {
            map?.let {
                if (map.isEmpty()) {
                    return
                }
                logMessage("startMultiChannel: ${map.keys}")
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

    /**
     * Clearing reportedKeys lets each device be logged again in this scan, and clearing
     * scanResultMap drops records from the previous scan.
     */
    private fun startScan() {
        logMessage("startScan")
        reportedKeys.clear()
        scanResultMap.clear()
        // The LongRef is shared with the handler, which moves it forward to limit its progress
        // logs to one every 3 s.
        val startTs = LongRef().apply { element = System.currentTimeMillis() }
        BleManagerImpl.scanDevice(ScanResultHandler(startTs), ScanFailHandler)
    }

    /**
     * Connects the client, then runs two request/response exchanges: the login packet returns a
     * random value, and the random packet built from the auth key and that random returns a
     * status. A missing random throws before the second exchange.
     */
    internal suspend fun startConnectDevice(
        model: QuecDeviceModel,
        client: DeviceChannel,
        channelId: String
    ) {
        logWithChannel(channelId , "startConnectDevice")
        logStepTime(channelId , "scan")
        client.connect()
        logStepTime(channelId , "connect")
        val loginPacket = LoginPacketFactory.build()
        val randomHex = client.parseCommand(loginPacket)
        val random = RandomPayloadParser.parseRandom(randomHex) ?: throw Exception("random is null")
        logStepTime(channelId , "random")
        logWithChannel(channelId , "random: $random")
        // The model is read again from waitConnectMap, so a channel closed while connecting ends
        // here quietly with no login.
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
        // Status 0 is the success path, 2 reports the device as unbound and closes the channel,
        // and any other value throws.
        if (loginValue == 0L) {
            // The decoded auth key and the random are written to the client before it is stored in
            // connectedMap.
            val authKeyBytes = Base64.decode(authKey, Base64.DEFAULT)
            client.writeBytes(authKeyBytes, random)
            // The channel leaves the wait map before it enters connectedMap, and only then is the
            // listener told and the version fetch started.
            waitConnectMap.remove(channelId)
            connectedMap[channelId] = ConnectDevice(model, client)
            callBackListener?.onLoginResult(channelId, ChannelType.QuecIotChannelTypeBLE, true, "")
            startClientLoop(channelId , client)
            client.setHearthBeatStatus(true)
            BleConnectTimeManager.updateBleConnectTs(model.pk, model.dk)
        } else if (loginValue == 2L) {
            // The unbind report carries false and no strings; the channel is then closed and the
            // exception tells the caller the login failed.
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

    /**
     * Launches only the version fetch for the newly logged-in client.
     */
    private fun startClientLoop(channelId: String , client: DeviceChannel) {
        QuecScope.safeLaunch {
            VersionFetchCoroutine(client, channelId).fetch()
        }
    }

    /**
     * The callback gets one result: 0 after the write, the exception from SendFailureHandler, or
     * "client is null" when the channel is not connected.
     */
    fun sendTransparentData(
        channelId: String,
        data: ByteArray,
        callback: ResultCallback<Int>
    ) {
        logWithChannel(channelId, "sendTransparentData: ${ByteArrayUtils.toHexString(data)}")
        val channel = connectedMap[channelId]?.client
        channel?.let {
            QuecScope.safeLaunch(onError = SendFailureHandler(channelId, callback)) {
                sendTransparentDataSuspend(channel, data, callback)
            }
        }?: run {
            logWithChannel(channelId, "sendTransparentData fail: client is null")
            callback.onResult(QuecResult(Exception("client is null")))
        }
    }

    /**
     * The device's scan record wrapped for the pairing screens; fails when it was never seen.
     */
    fun queryBleDeviceInfo(channelId: String, callback: QuecCallback<BleDeviceInfo>) {
        // A missing device gives a failed result with code -1; a found one is wrapped with its
        // scan name and no other details.
        val device = getBleDevice(channelId)
        callback.onResult(
            if (device == null) QuecResult(false, null, -1, "$channelId ble device not found")
            else QuecResult(true, BleDeviceInfo(device, device.name, null, null))
        )
    }

    /**
     * Closes the channel and forgets the device's cached connection, scan record and version.
     */
    fun removeDevice(channelId: String) {
        // closeChannel runs first; after the caches are cleared, connectCachedDevice for this id
        // answers with code -2.
        closeChannel(channelId)
        connectDeviceMap.remove(channelId)
        connectBleDeviceMap.remove(channelId)
        versionInfoMap.remove(channelId)
    }

    /**
     * Looks in the current scan results first, then in the first-connect records; it returns null
     * when neither has the id.
     */
    fun getBleDevice(channelId: String): QuecBleDevice? {
        logMessage("getBleDevice: $channelId")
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

    /**
     * Only logs; no channel data is changed.
     */
    fun cleanChannelData(channelId: String) {
        logWithChannel(channelId, "cleanChannelData")
    }

    /**
     * An already connected channel answers at once; a device that connected before is queued again
     * and answered when it connects or after 40 s; any other id fails with -2.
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
            connectCallback = callback
            connectCallbackChannelId = channelId
            connectTimeoutTask?.let { ThreadUtils.removeCallbacks(it) }
            // On timeout the captured callback gets a -1 failure; onDeviceConnected cancels this
            // task when the channel connects first.
            connectTimeoutTask = ThreadUtils.postDelayed(40 * 1000) {
                logWithChannel(channelId, "connectCallbackTimeout")
                connectTimeoutTask = null
                connectCallback = null
                callback.onResult(QuecResult(false, null, - 1, "ble has not been connected"))
            }
            // Queues the cached model for scanning and connection like any other waiting device.
            startMultiChannel(mapOf(channelId to it))
        }?: run {
            logWithChannel(channelId, "not found cache")
            // Reached when the id was never connected, or after removeDevice or closeChannelAll
            // cleared it.
            callback.onResult(QuecResult(false, null, - 2, "ble has not been connected"))
        }
    }

    /**
     * E.g. a channel started at 1000 ms and logged at 4000 ms shows 3000 ms for that step. Without
     * a recorded start, 0 is used, so the full epoch time appears.
     */
    private fun logStepTime(channelId: String , str : String) {
        val now = System.currentTimeMillis()
        logWithChannel(channelId , "use time: [" + str + "] " + DurationFormatter.format(now - (stepStartTimes[channelId] ?: 0)));
        stepStartTimes[channelId] = now;
    }

    /**
     * The total start is never moved here, so each call measures from recordInitTime.
     */
    private fun logTotalTime(channelId: String) {
        val now = System.currentTimeMillis()
        logWithChannel(channelId , "use time: [total] " + DurationFormatter.format(now - (totalStartTimes[channelId] ?: 0)));
    }

    private fun recordInitTime(channelId: String) {
        logWithChannel(channelId , "initTime")
        totalStartTimes[channelId] = System.currentTimeMillis()
        stepStartTimes[channelId] = System.currentTimeMillis()
    }


    /**
     * Filters each scan result: it needs a name starting with QUEC_BLE and a product-device key
     * that is waiting in waitConnectMap. Only then is the record stored and a connect check
     * started.
     */
    private class ScanResultHandler(private val scanTime: LongRef) : (QuecBleDevice) -> Unit {
        override fun invoke(result: QuecBleDevice) {
            val millis = System.currentTimeMillis() - scanTime.element
            // A progress line at most every 3 s; a negative gap also resets the timestamp.
            if (millis < 0 || millis > 3000) {
                scanTime.element = System.currentTimeMillis()
                logMessage("scan... find device: ${scanResultMap.size}")
            }

            // Mac plus advertising data, so each distinct advertisement is logged once per scan.
            val logKey = "${result.mac}_${ByteArrayUtils.toHexString(result.data)}"

            logOnce(logKey,"find device: ${result.name} , ${result.description} , ${ByteArrayUtils.toHexString(result.data)}")

            if (!result.name.startsWith("QUEC_BLE")){
                logOnce(logKey, "扫描到蓝牙Mac=${result.mac}，名称=${result.name},名称不是QUEC_BLE开头，不处理(name not start with QUEC_BLE,not handle)")
                return
            }

            // This key must equal the channel id used in waitConnectMap for the device to be
            // picked up.
            val key = result.getProductDeviceKey()


            if (!waitConnectMap.containsKey(key)){
                logOnce(logKey,"非目标连接设备")
                return
            }

            scanResultMap[key] = result

            // Skipped while a check is already running, so one check serves several devices found
            // in a burst.
            if (!connectChecking){
                checkConnect()
            }

        }
    }

    /**
     * Runs each report on a ThreadUtils worker and routes it by command id under the "pk_dk" key.
     * Some commands are reported to the listener, some only acknowledged or logged, and some
     * ignored.
     */
    private class DeviceReportHandler : (String, String, QuecTtlvCommandModel) -> Unit {
        override fun invoke(pk: String, dk: String, data: QuecTtlvCommandModel) {
            ThreadUtils.execute {
                val key = "${pk}_${dk}"
                instance.logWithChannel(key, "onDeviceReport: ${TtlvUtils.formatCommandId(data.cmd)}")
                try{

                    // 50 and 28726 are converted with ackToDataModel; all unlisted commands go
                    // through reportAckToDataModel instead.
                    when (data.cmd) {
                        50,
                            28726 ->{
                                if (data.cmd == 28726) {
                                    instance.logMessage("==ble message CMD_TLS_WRITE_RES ")
                                } else if (data.cmd == 50) {
                                    instance.logMessage("==收到设备状态信息回复==${GsonUtil.toJson2(data)}")
                                }
                                val channelType = ChannelType.QuecIotChannelTypeBLE
                                val model: QuecIotDataPointsModel = DataModelConverter.ackToDataModel(key, channelType, data)
                                callBackListener?.onDataReport(key, channelType, model)
                            }
                        // ignored
                        28692 -> {
                        }
                        // ignored
                        28739,
                        28740 -> {
                        }
                        28754 -> {
                            instance.logMessage("==收到设备wifi列表信息回复（不做处理，处理上报）==")
                        }
                        28755 -> {
                            instance.logMessage("==收到设备wifi列表上报==")
                            instance.logMessage("==发送app收到设备wifi列表上报回复==")
                            val channelType = ChannelType.QuecIotChannelTypeBLE
                            val model: QuecIotDataPointsModel = DataModelConverter.ackToDataModel(key, channelType, data)
                            callBackListener?.onDataReport(key, channelType, model)
                        }
                        // Answers the device's time-sync report with the TimeSyncMessage ack.
                        28768 -> {
                            instance.logMessage("==收到设备时间同步上报==")
                            instance.sendData(key, TimeSyncMessage.ackBuild())
                        }
                        28758 -> {
                            instance.logMessage("==收到设备wifi切换回复==")
                        }
                        // Acknowledges first, then reports an unbind model whose flag is whether
                        // payload field 1 equals 2, with string fields 3 and 2.
                        28771 -> {
                            instance.logMessage("==收到设备解绑上报==")
                           val ack = UnbindMessage.ackBuild()
                           instance.sendData(key,ack)
                           val chandleType = ChannelType.QuecIotChannelTypeBLE
                           val mode =   DataModelConverter.unbindPureBtToDataModel(key,chandleType,
                                TtlvUtils.findDataById<Long>(data.payloads, 1) == 2L,
                                TtlvUtils.getStringValue(data.payloads, 3),
                                TtlvUtils.getStringValue(data.payloads, 2))
                            callBackListener?.onDataReport(key,chandleType,mode)
                        }
                        // Acknowledges with command 28774 and no payload, then builds one upload
                        // entry per payload. A missing id becomes 0, a missing count 1 and missing
                        // bytes "". E.g. id 5, no count and bytes [1,2] give (pk, dk, 5, 1,
                        // "AQI=").
                        28773 -> {
                            instance.sendData(key, QuecTtlvCommandModel().apply {
                                cmd = 28774
                                payloads = emptyList()
                            })
                            val payloads = data.payloads
                            if (payloads != null && payloads.isNotEmpty()) {
                                val result: MutableList<QuecDeviceDataUploadManager.QuecDeviceData> = ArrayList(payloads.size)
                                for (payload in payloads) {
                                    val id: Long = TtlvUtils.findDataById(payload, 1) as Long? ?: 0L
                                    val count: Int = ((TtlvUtils.findDataById(payload, 2) as Long?) ?: 1L).toInt()
                                    val values = TtlvUtils.findDataById(payload, 3) as ByteArray?
                                    val dataB64 = if (values == null) "" else Base64.encodeToString(values, Base64.NO_WRAP)
                                    result.add(
                                        QuecDeviceDataUploadManager.QuecDeviceData(
                                            pk,
                                            dk,
                                            id,
                                            count,
                                            dataB64
                                        )
                                    )
                                }
                                QuecDeviceDataUploadManager.uploadData(result)
                            }
                        }
                        else -> {
                            // Any command not listed here is passed on as a report, as on the Wi-Fi channel.
                            val channelType = ChannelType.QuecIotChannelTypeBLE
                            val model: QuecIotDataPointsModel = DataModelConverter.reportAckToDataModel(key, channelType, data)
                            callBackListener?.onDataReport(key, channelType, model)
                        }
                    }
                }catch (e:Exception){
                    instance.logWithChannel(key, "onDeviceReport fail: $e")
                    Logger2.logThrowable("QuecBleChannelManagerEx", e)
                }
            }
        }
    }

    /**
     * When writeData throws, the launch's onError handler reports the failure. On success,
     * onSuccess(0) is called on the IO dispatcher.
     */
    private suspend fun sendTransparentDataSuspend(client : DeviceChannel, data: ByteArray, callback: ResultCallback<Int>) {
       client.writeData(data)
        return withContext(Dispatchers.IO) {
            callback.onSuccess(0)
        }
    }

    /**
     * Logs the exception and passes it to the transparent-send callback as a failed result.
     */
    private class SendFailureHandler(
        private val channelId: String,
        private val callback: ResultCallback<Int>
    ) :
        Function1<Exception, Unit> {
        override fun invoke(it: Exception) {
            logWithChannel(channelId, "sendTransparentData fail: $it")
            callback.onResult(QuecResult(it))
        }
    }

    /**
     * Closes the copied clients one after another in the launching coroutine.
     */
    private class CloseChannelAllCoroutine(private val connectList: MutableSet<MutableMap.MutableEntry<String, ConnectDevice>>) {
        suspend fun closeAll() {
            connectList.forEach {
                it.value.client.close()
            }
        }
    }

    /**
     * A drop is ignored for a channel that is still waiting in waitConnectMap, so its connection
     * attempt goes on; any other drop closes the channel. Connect events are only logged.
     */
    private object DeviceConnectChangeHandler : Function3<String, String, Boolean, Unit> {
        override fun invoke(pk: String, dk: String, isConnect: Boolean) {
            logMessage("onDeviceConnect change, pk: $pk ,dk: $dk , isConnect: $isConnect")
            val channelId = "${pk}_$dk"
            if (!isConnect && !waitConnectMap.containsKey(channelId)) {
                closeChannel(channelId)
            }
        }
    }

    private class VersionFetchCoroutine(
        private val client: DeviceChannel,
        private val channelId: String
    ) {
        suspend fun fetch() {
            // Wait briefly before requesting the version
            delay(300)
            // Stops when the link dropped during the delay, so no request is sent to a closed
            // client.
            if (!client.isConnected()) return
            // Response field 1 holds the sub-module list with name (1), version (2) and type (3)
            // in each entry; fields 2 and 3 of the response fill the rest of BleVersion. Missing
            // strings become "" and missing numbers 0, and without field 1 nothing is stored.
            val response = client.sendData(28736) as QuecTtlvCommandModel
            val subModuleDatas = TtlvUtils.findDataById<List<TTLVData<*>>>(response.payloads, 1)
            subModuleDatas?.let {
                val versionList = mutableListOf<BleVersionInfo>()
                for (item in it) {
                    versionList.add(
                        BleVersionInfo(
                            componentName = TtlvUtils.getStringValue(item, 1) ?: "",
                            version = TtlvUtils.getStringValue(item, 2) ?: "",
                            componentType = TtlvUtils.findDataById<Long>(item, 3)?.toInt() ?: 0
                        )
                    )
                }
                versionInfoMap[channelId] = BleVersion(
                    versionList,
                    TtlvUtils.getStringValue(response.payloads, 2) ?: "",
                    TtlvUtils.findDataById<Long>(response.payloads, 3)?.toInt() ?: 0
                )
                logMessage("get version: " + versionInfoMap[channelId].toString())
            }
        }
    }
}
