/*
 * Connects device lists to the IoT channel controller and relays channel events over EventBus.
 * refreshIotChannel takes a device-list event, converts each entry to a QuecDeviceModel and starts
 * the devices with one shared channel listener, handing Matter data to a MatterCallback on the
 * way. That listener posts online-state beans and data-point models to EventBus. init registers
 * the object for sticky events and stops existing channels. The subscribers then switch the cached
 * device's send mode or remove added or unbound devices, and unInitIotChannel unregisters,
 * disconnects all devices and detaches the listener.
 */
package devicelist

import android.content.Context
import android.text.TextUtils
import cache.CacheConfigManager
import com.galrenex.app.device.bean.DeviceChannelModelBean
import com.galrenex.app.device.bean.DeviceChannelStateBean
import com.galrenex.app.device.bean.RefreshUnbindDeviceEvent
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.device.list.api.DeviceListManager as DeviceListHolder
import com.galrenex.business.smart.config.api.AddDeviceEvent
import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import com.galrenex.basic.common.entity.QuecMatterCat
import com.galrenex.basic.common.entity.QuecMatterInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.iot.device.IotChannelDeviceListEvent
import app.iot.IotChannelController
import app.log.Logger2
import org.greenrobot.eventbus.ThreadMode
import registry.MatterCallback
import registry.ServiceLocator

/**
 * 设备列表管理
 */
object DeviceListManager {
    /**
     * 设备集合
     */
    private val deviceKeys = HashSet<String>()

    /**
     * 状态回调监听
     */
    private val channelListener = object : ChannelEventListener {
        override fun onLoginResult(channelId: String, channelType: ChannelType, isOnline: Boolean, errMsg: String) {
            logWithTag(channelId, "onConnect, type: $channelType ,isOnline: $isOnline ,msg: $errMsg")
            ThreadUtils.postToMain {
                // isOnline is only logged along the way; the state that gets posted is read back
                // from the controller.
                handleChannelOnlineState(isOnline, channelId, channelType)
            }
        }

        override fun onDataReport(channelId: String, quecIotChannelType: ChannelType, model: QuecIotDataPointsModel?) {
            logWithTag(channelId, "onData")
            // For bind actions, the channel id is rebuilt as pk_dk, e.g. pk "p1" and dk "d1" give
            // "p1_d1", the same shape handlerAddDeviceEvent passes to removeDevice.
            if (model != null && model.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionENDUSER_USER_BIND) {
                EventBus.getDefault().post(RefreshUnbindDeviceEvent(model.pk + "_" + model.dk))
            }
            // Every non-null model is also posted as-is, bind actions included, so subscribers to
            // QuecIotDataPointsModel see all reports.
            model?.let { EventBus.getDefault().post(it) }
        }

        override fun onChannelClosed(channelId: String, channelType: ChannelType) {
            // Closure is only logged; no state bean is posted for it.
            logWithTag(channelId, "onDisConnect, type: $channelType")
        }
    }

    /**
     * 处理通道在线状态
     */
    private fun handleChannelOnlineState(isOnline: Boolean, channelId: String, channelType: ChannelType) {
        // getChannelStatus supplies the posted state, not the isOnline flag from the callback.
        val currentState: Int =
            IotChannelController.getInstance()
                .getChannelStatus(channelId)
        logWithTag(
            channelId,
            "handleChannelOnlineState, isOnline: " + isOnline + ", " + ",type: " + channelType + " ,state: " + currentState
        )
        Logger2.info("iot-channel onLineState", "channelId " + channelId + " state" + currentState)
        val deviceChannelStateBean = DeviceChannelStateBean()
        deviceChannelStateBean.onLineState = currentState
        deviceChannelStateBean.channelId = channelId
        // Subscribers receive only the channel id and the numeric state.
        EventBus.getDefault().post(deviceChannelStateBean)
    }

    private fun logWithTag(channelId: String, message: String) {
        Logger2.info("QuecDeviceListManager", "[" + channelId + "] " + message)
    }

    /**
     * 用设备列表启动iotChannel
     */
    private fun setupIotChannel(context: Context?, list: List<DeviceModel>) {
        val quecDeviceModels = ArrayList<QuecDeviceModel>()
        Logger2.debug(
            "QuecDeviceListManager",
            "setIotChannel::deviceModels::" + GsonUtil.toJson2(list)
        )
        for (model in list) {
            // Each DeviceModel in the list must really be a QuecDeviceModel, or this cast throws
            // ClassCastException.
            val quecDeviceModel = model as QuecDeviceModel
            // Matter data is forwarded only when isMatter is 1 and matterInfo is present; the
            // device is added to the list either way.
            if (quecDeviceModel.isMatter == 1 && quecDeviceModel.matterInfo != null) {
                // Looked up once per Matter device, so ServiceLocator must hold a MatterCallback
                // before such devices arrive.
                val matterCallback: MatterCallback = ServiceLocator.get(MatterCallback::class.java)
                val matterInfo = QuecMatterInfo()
                // Only privilege and cat are copied into each QuecMatterCat, and a null catList
                // stays null.
                matterInfo.catList = quecDeviceModel.matterInfo.catList?.map { bean ->
                    val matterCatInfo = QuecMatterCat()
                    matterCatInfo.privilege = bean.privilege
                    matterCatInfo.cat = bean.cat
                    matterCatInfo
                }
                matterCallback.onMatterInfo(matterInfo)
            }
            quecDeviceModels.add(quecDeviceModel)
        }
        Logger2.debug(
            "QuecDeviceListManager",
            "setIotChannel::QuecDeviceModels::" + GsonUtil.toJson2(quecDeviceModels)
        )
        // Without a context no device is started; only an error is logged.
        if (context != null) {
            IotChannelController.getInstance().startDevices(context, quecDeviceModels, channelListener)
        } else {
            Logger2.error("QuecDeviceListManager", "setIotChannel::context is null!")
        }
    }

    /**
     * 刷新iotChannel设备
     */
    fun refreshIotChannel(context: Context?, event: IotChannelDeviceListEvent?) {
        Logger2.debug("QuecDeviceListManager", "refreshIotChannel,size = " + event?.list?.size)
        // A null event or a null list returns early through the elvis. An empty list still reaches
        // startDevices with no devices.
        setupIotChannel(context, event?.list ?: return)
    }

    /**
     * 初始化iotChannel
     */
    fun init() {
        Logger2.info("QuecDeviceListManager", "init")
        // The check lets init be called more than once, since EventBus throws when an object is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The listener is not attached here; only startDevices or changeDeviceChannel attaches it.
        IotChannelController.getInstance().stopChannels()
    }

    /**
     * 切换设备通道
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeDeviceChannel(event: DeviceChannelModelBean) {
        Logger2.errorUntagged("== 发送来切换设备通道成功事件 ===")
        // model values 1, 2 and 3 select Wi-Fi, WS and BLE; any other value keeps Auto.
        var type: DataSendMode? = DataSendMode.QuecIotDataSendModeAuto
        when (event.model) {
            1 -> {
                type = DataSendMode.QuecIotDataSendModeWifi
            }

            2 -> {
                type = DataSendMode.QuecIotDataSendModeWS
            }

            3 -> {
                type = DataSendMode.QuecIotDataSendModeBLE
            }
        }
        // The device to reconnect comes from JSON cached under quecDeviceModel. The empty string
        // written by handlerDeleteDeviceEvent, or a null parse result, ends the handler.
        val asString = CacheConfigManager.getStorage().getString("quecDeviceModel", "")
        if (TextUtils.isEmpty(asString)) {
            return
        }
        val deviceModel = GsonUtil.fromJsonObject(asString, QuecDeviceModel::class.java) ?: return
        // The listener is added before connecting so that login results of this connection reach
        // handleChannelOnlineState.
        IotChannelController.getInstance()
            .addChannelListener(channelListener)
            .connectDevice(QuecBaseApp.getInstance(), deviceModel, type)
    }

    /**
     * Sticky subscribers also receive the last posted event of their type as soon as init
     * registers this object.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handlerAddDeviceEvent(event: AddDeviceEvent?) {
        Logger2.info("QuecDeviceListManager", "== 发送来添加设备成功事件 ===")
        // Both keys must be non-empty; removeDevice then gets productKey_deviceKey, e.g. "p1" and
        // "d1" give "p1_d1".
        if (!TextUtils.isEmpty(event?.productKey) && !TextUtils.isEmpty(event?.deviceKey)) {
            IotChannelController.getInstance().removeDevice(event?.productKey.toString() + "_" + event?.deviceKey)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handlerDeleteDeviceEvent(event: RefreshUnbindDeviceEvent) {
        Logger2.info("QuecDeviceListManager", "== 发送来删除设备成功事件 === " + "handlerDeleteDeviceEvent")
        // Clearing the held list and blanking the cached model means a later changeDeviceChannel
        // returns without connecting.
        DeviceListHolder.getInstance().clearData()
        Logger2.info("QuecDeviceListManager", "clear QUEC_DEVICE_MODEL data")
        CacheConfigManager.getStorage().putString("quecDeviceModel", "")
        // Channel removal needs a non-empty channelId, while the clearing above always runs.
        if (!TextUtils.isEmpty(event.channelId)) {
            IotChannelController.getInstance().removeDevice(event.channelId)
        }
    }

    fun unInitIotChannel() {
        Logger2.info("QuecDeviceListManager", "unInitIotChannel")
        // Mirrors the registration guard in init, so calling this twice does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // All devices are disconnected first; after that the shared listener is detached and gets
        // no further callbacks.
        IotChannelController.getInstance().disconnectAll()
        IotChannelController
            .getInstance().removeChannelListener(channelListener)
    }
}
