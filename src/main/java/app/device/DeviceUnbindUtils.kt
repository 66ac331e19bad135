/*
 * Unbinds a device through the device service when the model's action is
 * QuecIotDataPointActionPureBtRemove, then reports the model to the given listeners once the
 * server accepts. One static call covers the whole flow: it checks the action, reads optional
 * credentials from originData, sends the unbind request, and rewrites and forwards the same model
 * object from the callback.
 */
package app.device

import app.log.Logger2
import app.network.api.Callback2
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.iot.channel.kit.chanel.ChannelEventListener
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel

class DeviceUnbindUtils {


    companion object {

        /**
         * 解绑纯蓝牙设备
         * @param channelId 通道id
         * @param channelType 通道类型
         * @param model 数据点模型 QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove
         * @param listeners 通道事件监听器
         */
        fun unbindPureBtDevice(channelId: String, channelType: ChannelType, model: QuecIotDataPointsModel?,
                               listeners: List<ChannelEventListener>,) {
            // A null model or any other action is ignored, so neither the service nor the
            // listeners are called.
            if (model == null || model.action != QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove) {
                return
            }
            // These defaults are sent when originData is null. isNewDevice becomes true as soon as
            // originData is present, before the two fields are read.
            var isNewDevice = false
            var randomKey: String? = null
            var pureBtResetCredentials: String? = null
            model.originData?.let {
                try {
                    isNewDevice = true
                    randomKey = it.optString("random")
                    pureBtResetCredentials = it.optString("pureBtResetCredentials")
                } catch (e: Exception) {
                    Logger2.error("DeviceUnbindUtils", "unbindPureBtDevice error:" + e.message)
                    Logger2.logThrowable("DeviceUnbindUtils", e)
                }
            }
            (ServiceLocator.getInstance().getService(IDevService::class.java) as IDevService).unBindDevice(
                model.pk,
                model.dk,
                isNewDevice,
                randomKey,
                pureBtResetCredentials,
                object : Callback2{
                    // Failures are only logged, and the listeners are not told.
                    override fun onFailure(e: Throwable) {
                        Logger2.error("DeviceUnbindUtils", "unbindPureBtDevice error:" + e.message)
                        Logger2.logThrowable("DeviceUnbindUtils", e)
                    }

                    override fun onSuccess(s: String) {
                        val result = GsonUtil.fromJsonResult(s, QuecResult::class.java)
                        // Code 5052 is handled the same as a success code. Any other result is
                        // dropped silently.
                        if (result.successCode() || result.code == 5052 ) {
                            // The same model instance is mutated and re-sent, so listeners see a
                            // bind action with no originData.
                            model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionENDUSER_USER_BIND
                            model.originData = null
                            listeners.forEach { listener ->
                                listener.onDataReport(channelId, channelType, model)
                            }
                        }

                    }

                }
            )

        }
    }
}
