/*
 * Wraps one device's channel in ChannelManager behind the IotChannel interface and keeps one
 * client per channelId in a process-wide registry. The companion registers a single
 * ChannelEventListener and routes login and data-report events to the client whose channelId
 * matches, which passes them to its own listeners. obtainClient reuses a cached client, so only
 * the first call for a channelId constructs one and registers its connecting listener. Send
 * methods differ in the number and send mode they pass to ChannelManager, and private adapters
 * turn its ResultCallback results into QuecResult callbacks.
 */
package device.client

import app.callback.ResultCallback
import app.connect.ConnectingListener
import app.connect.ConnectingState
import app.connect.DeviceMerger
import app.log.Logger2
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.sdk.iot.channel.kit.ChannelManager
import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode
import com.galrenex.sdk.iot.channel.kit.model.BleVersion
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import device.client.IotChannel.ChannelListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 设备客户端，按 channelId 缓存，
 * 通过 DeviceClient.obtainClient(model) 获取
 */
class DeviceClient(device: QuecDeviceModel) : IotChannel {
    /**
     * This reference is never reassigned here. Updates from obtainClient go through
     * setDeviceModel, which hands this instance and the new model to DeviceMerger.
     */
    var device: QuecDeviceModel = device
        private set
    private val channelManager = ChannelManager.getInstance()
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot and a listener may add or remove
     * listeners while it is being notified.
     */
    private val listeners = CopyOnWriteArrayList<ChannelListener>()

    companion object ClientRegistry {
        // obtainClient keys this map by channelId, while getOrLoadClient and removeClient use the
        // id they are given directly as the key.
        private val clients = mutableMapOf<String, IotChannel>()

        // 监听通道事件，分发给对应客户端的监听器
        init {
            // Runs once when the class is initialized, so all clients share this one listener.
            // Events for a channelId with no registered DeviceClient are dropped by the safe cast.
            ChannelManager.getInstance().addChannelListener(object : ChannelEventListener {
                override fun onLoginResult(
                    channelId: String?,
                    channelType: ChannelType?,
                    isSuccess: Boolean,
                    message: String?
                ) {
                    (clients[channelId] as? DeviceClient)?.let { client ->
                        client.listeners.forEach {
                            // isSuccess is not consulted. Listeners receive whatever online state
                            // ChannelManager reports for the channel at this moment, failed logins
                            // included.
                            it.onStatusChanged(
                                client.device,
                                ChannelManager.getInstance().getOnlineState(channelId)
                            )
                        }
                    }
                }

                override fun onDataReport(
                    channelId: String?,
                    channelType: ChannelType?,
                    model: QuecIotDataPointsModel?
                ) {
                    // A null report carries nothing to forward, so no listener is called.
                    if (model == null) {
                        return
                    }
                    (clients[channelId] as? DeviceClient)?.let { client ->
                        client.listeners.forEach {
                            it.onDataReceived(client.device, model)
                            // This is checked per listener after onDataReceived, so each listener
                            // first sees the removal report as data and then gets onDeviceRemoved.
                            // The client stays in the registry.
                            if (model.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove) {
                                it.onDeviceRemoved(client.device)
                            }
                        }
                    }
                }

                // Only logged; listeners get no callback when a channel closes.
                override fun onChannelClosed(channelId: String?, channelType: ChannelType?) {
                    Logger2.info("QuecDeviceClient", "[$channelId] onDisConnect")
                }
            })
        }

        fun obtainClient(device: QuecDeviceModel): IotChannel {
            val id = device.channelId
            // Example: a second call with a model whose channelId is already cached returns the
            // first client after merging, and no second connecting listener is registered.
            return clients[id]?.apply {
                setDeviceModel(device)
            } ?: DeviceClient(device).also {
                clients[id] = it
            }
        }

        // 缓存中没有时，用通道管理器缓存的设备信息创建
        fun getOrLoadClient(deviceId: String) = clients[deviceId] ?: run {
            // Falls back to the model ChannelManager keeps for this id. If that is null, the
            // result is null; a found model is registered under its own channelId.
            val productModel = ChannelManager.getInstance().getDeviceModel(deviceId)
            if (productModel != null) {
                Logger2.info("QuecDeviceClient", "[$deviceId] initWithId use cache device")
                obtainClient(productModel)
            } else null
        }

        fun removeClient(deviceId: String) {
            Logger2.info("QuecDeviceClient", "removeClient: $deviceId")
            // Only drops the registry entry; this call does not touch ChannelManager.
            clients.remove(deviceId)
        }
    }

    init {
        // Every connecting-state change, whatever the state, is passed to each listener's onError
        // with the state's currentState.
        channelManager.setConnectingListener(device, object : ConnectingListener {
            override fun onStateChanged(state: ConnectingState) {
                listeners.forEach {
                    it.onError(this@DeviceClient.device, state.currentState)
                }
            }
        })
    }

    override fun setDeviceModel(device: QuecDeviceModel) {
        logMessage("updateDeviceInfo")
        DeviceMerger.mergeDevice(this.device, device)
    }

    override fun addListener(listener: ChannelListener) {
        logMessage("addListener")
        // A listener that is already present is skipped, so adding it twice does not double its
        // callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: ChannelListener) {
        logMessage("removeListener")
        listeners.remove(listener)
    }

    override fun bindChannel(sendModule: DataSendMode) {
        channelManager.startChannel(QuecBaseApp.getInstance(), device, sendModule)
    }

    override fun setSessionListener(channelType: ChannelType) {
        // Closes the given channel type for this device's channelId through ChannelManager.
        channelManager.closeChannel(device.channelId, channelType.value)
    }

    override fun connect() {
        bindChannel(DataSendMode.QuecIotDataSendModeAuto)
    }

    override fun disconnect() {
        // BLE is closed first, then WiFi, as two separate calls.
        setSessionListener(ChannelType.QuecIotChannelTypeBLE)
        setSessionListener(ChannelType.QuecIotChannelTypeWifi)
    }

    override fun getQueueSize(): Int {
        // Returns ChannelManager's connecting state for the device as an Int.
        return channelManager.getConnectingState(device)
    }

    override fun sendDataPointsWithExtra(
        dataPoints: List<QuecIotDataPointsModel.DataModel>,
        sendModule: DataSendMode,
        extra: QuecIotChannelExtraData?,
        callback: QuecSimpleCallBack?
    ) {
        // Passes 17 with optional extra data. reportDataPoints and relayDataPoints both end here.
        channelManager.sendData(
            device.channelId,
            17,
            dataPoints,
            sendModule,
            extra,
            createCallbackAdapter(callback)
        )
    }

    override fun writeDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, callback: QuecSimpleCallBack?) {
        forwardDataPoints(dataPoints, DataSendMode.QuecIotDataSendModeAuto, null, callback)
    }

    override fun getConnectionState(): Int {
        return channelManager.getOnlineState(device.channelId)
    }

    override fun requestDataPoints(
        sendModule: DataSendMode,
        typeList: List<QuecIotDataPointsModel.DataModel>,
        callback: QuecCallback<DeviceStatus>
    ) {
        // Uses sendSysData instead of sendData, with 49. getChannelInfo sends an empty list in
        // Auto mode, and the reply arrives as a DeviceStatus through DeviceInfoCallback.
        channelManager.sendSysData(device.channelId, 49, typeList, sendModule, null,
            DeviceInfoCallback(callback)
        )
    }

    override fun getChannelInfo(callback: QuecCallback<DeviceStatus>) {
        requestDataPoints(DataSendMode.QuecIotDataSendModeAuto, emptyList(), callback)
    }

    override fun syncDataPoints(
        dataPoints: List<QuecIotDataPointsModel.DataModel>,
        sendModule: DataSendMode,
        callback: QuecSimpleCallBack?
    ) {
        forwardDataPoints(dataPoints, sendModule, null, callback)
    }

    override fun queryChildDevices(sendModule: DataSendMode, callback: QuecCallback<List<WifiApInfo>>) {
        // Sends 28753 with no data points. The result is delivered as a list of WifiApInfo.
        channelManager.sendData(device.channelId, 28753, emptyList(), sendModule,
            null, DeviceListCallback(callback)
        )
    }

    override fun reportDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, callback: QuecSimpleCallBack?) {
        // A read (17): the device reports the values of the listed data points.
        sendDataPointsWithExtra(dataPoints, DataSendMode.QuecIotDataSendModeAuto, null, callback)
    }

    override fun forwardDataPoints(
        dataPoints: List<QuecIotDataPointsModel.DataModel>,
        sendModule: DataSendMode,
        extra: QuecIotChannelExtraData?,
        callback: QuecSimpleCallBack?
    ) {
        // Passes 19. writeDataPoints and syncDataPoints both route here with no extra data, and
        // writeDataPoints fixes the mode to Auto.
        channelManager.sendData(device.channelId, 19, dataPoints, sendModule,
            extra, createCallbackAdapter(callback)
        )
    }

    override fun sendRawData(transparentData: ByteArray, callback: QuecSimpleCallBack?) {
        // Raw bytes always go over BLE with no extra data.
        sendTransparentData(transparentData, DataSendMode.QuecIotDataSendModeBLE, null, callback)
    }

    override fun relayDataPoints(
        dataPoints: List<QuecIotDataPointsModel.DataModel>,
        sendModule: DataSendMode,
        callback: QuecSimpleCallBack?
    ) {
        sendDataPointsWithExtra(dataPoints, sendModule, null, callback)
    }

    fun sendTransparentData(
        transparentData: ByteArray,
        sendModule: DataSendMode,
        extra: QuecIotChannelExtraData?,
        callback: QuecSimpleCallBack?
    ) {
        // pk and dk are read from the held model at send time and are not cached anywhere.
        val dataPoints = QuecIotDataPointsModel().apply {
            pk = device.productKey
            dk = device.deviceKey
            action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTransparent_Send
            this.transparentData = transparentData
        }
        // The whole model goes through sendDataPoints instead of sendData, because the payload is
        // a byte array and not a list of data points.
        channelManager.sendDataPoints(
            device.channelId,
            dataPoints,
            sendModule,
            extra,
            createCallbackAdapter(callback)
        )
    }

    override fun release() {
        // Removes the BLE device by product key and device key. The registry entry stays until
        // removeClient is called.
        channelManager.removeBleDevice(device.productKey, device.deviceKey)
    }

    override fun getConfig(): BleVersion? {
        // Returns the channel data for this channelId, typed as BleVersion, or null when
        // ChannelManager has none.
        return channelManager.getChannelData(device.channelId)
    }

    override fun getDeviceModel(): QuecDeviceModel {
        return device
    }

    private fun logMessage(action: String) {
        Logger2.info("QuecDeviceClient", "[${device.channelId}] $action")
    }

    private fun createCallbackAdapter(callback: QuecSimpleCallBack?): ResultCallback<*> =
        SimpleCallbackAdapter(callback)

    private class SimpleCallbackAdapter(private val callback: QuecSimpleCallBack?) : ResultCallback<Any?> {
        override fun onResult(result: QuecResult<Unit>) {
            // On failure, code, msg and subCode are copied into a result that carries no data.
            callback?.onResult(QuecResult(false, null, result.code, result.msg, result.subCode))
        }

        override fun onSuccess(data: Any?) {
            // On success the payload is dropped, so callers only learn that the send succeeded.
            callback?.onResult(QuecResult(true, 0))
        }
    }

    private class DeviceInfoCallback(private val callback: QuecCallback<DeviceStatus>) :
        ResultCallback<DeviceStatus?> {
        override fun onSuccess(t: DeviceStatus?) {
            // The DeviceStatus may be null and is passed on unchanged inside a success result.
            callback.onResult(QuecResult(true, t))
        }

        override fun onResult(result: QuecResult<Unit>) {
            callback.onResult(QuecResult(false, null, result.code, result.msg, result.subCode))
        }
    }

    private class DeviceListCallback(private val callback: QuecCallback<List<WifiApInfo>>) :
        ResultCallback<List<WifiApInfo>> {
        override fun onSuccess(t: List<WifiApInfo>) {
            // The list is wrapped unchanged in a success result.
            callback.onResult(QuecResult(true, t))
        }

        override fun onResult(result: QuecResult<Unit>) {
            callback.onResult(QuecResult(false, null, result.code, result.msg, result.subCode))
        }
    }
}
