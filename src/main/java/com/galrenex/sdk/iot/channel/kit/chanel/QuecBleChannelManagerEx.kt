package com.galrenex.sdk.iot.channel.kit.chanel

import android.util.Base64
import ble.device.QuecBleDevice
import app.callback2.ResultCallback
import com.galrenex.basic.common.utils.ByteArrayUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.sdk.iot.channel.kit.QuecDeviceDataUploadManager
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel
import command.MatterCatBean
import command.TimeSyncMessage
import app.connect.DataModelConverter
import app.device2.DeviceChannel
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger2
import ttlv.util.TtlvUtils

class QuecBleChannelManagerEx {

    /**
     * Logs scan progress at most once every 3 seconds, then keeps only QUEC_BLE devices that are
     * waiting to connect.
     */
    private class ScanResultHandler(private val scanTime: LongRef) : (QuecBleDevice) -> Unit {
        override fun invoke(result: QuecBleDevice) {
            val millis = System.currentTimeMillis() - scanTime.element
            // A negative difference means the clock moved back; resetting here keeps progress
            // logging from stalling until the clock catches up.
            if (millis < 0 || millis > 3000) {
                scanTime.element = System.currentTimeMillis()
                instance.logMessage("scan... find device: ${scanResultMap.size}")
            }

            // MAC plus advertised bytes, so each distinct advertisement is logged once, and a
            // changed payload is logged again.
            val logKey = "${result.mac}_${ByteArrayUtils.toHexString(result.data)}"

            instance.logOnceStatic(logKey,"find device: ${result.name} , ${result.description} , ${ByteArrayUtils.toHexString(result.data)}")

            if (!result.name.startsWith("QUEC_BLE")){
                instance.logOnceStatic(logKey, "扫描到蓝牙Mac=${result.mac}，名称=${result.name},名称不是QUEC_BLE开头，不处理(name not start with QUEC_BLE,not handle)")
                return
            }

            val key = result.productDeviceKey


            if (!waitConnectMap.containsKey(key)){
                instance.logOnceStatic(logKey,"非目标连接设备")
                return
            }

            // A newer scan result for the same key replaces the older one.
            scanResultMap[key] = result

            // Starts a connect check only when none is running, so repeated scan hits don't start
            // parallel checks.
            if (!connectChecking){
                runCheckConnect(instance)
            }

        }
    }

    private class DeviceReportHandler : (pk: String, dk: String, data: QuecTtlvCommandModel) -> Unit {
        override fun invoke(pk: String, dk: String, data: QuecTtlvCommandModel) {
            // Reports are handled on a worker thread. Any exception is caught below and logged, so
            // one bad report does not reach the caller.
            ThreadUtils.execute {
                val key = "${pk}_${dk}"
                instance.logWithChannel(key, "onDeviceReport: ${TtlvUtils.formatCommandId(data.cmd)}")
                try{

                    when (data.cmd) {
                        // Both commands share the same conversion; only the log line differs.
                        50,
                            28726 ->{
                                if (data.cmd == 28726) {
                                    instance.logMessage("==ble message CMD_TLS_WRITE_RES ")
                                } else if (data.cmd == 50) {
                                    instance.logMessage("==收到设备状态信息回复==${GsonUtil.toJson(data)}")
                                }
                                val channelType = ChannelType.QuecIotChannelTypeBLE
                                val model: QuecIotDataPointsModel = DataModelConverter.reportAckToDataModel(key, channelType, data)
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
                            val model: QuecIotDataPointsModel = DataModelConverter.reportAckToDataModel(key, channelType, data)
                            callBackListener?.onDataReport(key, channelType, model)
                        }
                        28768 -> {
                            instance.logMessage("==收到设备时间同步上报==")
                            instance.sendData(key, TimeSyncMessage.ackBuild())
                        }
                        28758 -> {
                            instance.logMessage("==收到设备wifi切换回复==")
                        }
                        28771 -> {
                            instance.logMessage("==收到设备解绑上报==")
                           // The unbind ack is sent before conversion, so it still goes out if the
                           // payload lookups below throw.
                           val ack = MatterCatBean.ackBuild()
                           instance.sendData(key,ack)
                           val chandleType = ChannelType.QuecIotChannelTypeBLE
                           // The flag is true only when field 1 holds the Long 2. Fields 3 and 2
                           // are passed in that order.
                           val mode =   DataModelConverter.unbindPureBtToDataModel(key,chandleType,
                                TtlvUtils.findListDataById(data.payloads, 1) as Long? == 2L,
                                TtlvUtils.getStringValue(data.payloads, 3),
                                TtlvUtils.getStringValue(data.payloads, 2))
                            callBackListener?.onDataReport(key,chandleType,mode)
                        }
                        28773 -> {
                            // The 28774 reply goes out before the payloads are read, so the device
                            // gets it even when the list is empty or parsing throws.
                            instance.sendData(key, QuecTtlvCommandModel().apply {
                                cmd = 28774
                                payloads = emptyList()
                            })
                            val payloads = data.payloads
                            if (payloads != null && payloads.isNotEmpty()) {
                                val result: MutableList<QuecDeviceDataUploadManager.QuecDeviceData> = ArrayList(payloads.size)
                                for (payload in payloads) {
                                    // Missing fields fall back to id 0, count 1 and an empty
                                    // string for values. A count beyond Int range is truncated by
                                    // toInt().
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
                                QuecDeviceDataUploadManager.addData(result)
                            }
                        }
                        else -> {
                            // Any command not listed here is passed on as a generic ack model.
                            val channelType = ChannelType.QuecIotChannelTypeBLE
                            val model: QuecIotDataPointsModel = DataModelConverter.ackToDataModel(key, channelType, data)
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

    private suspend fun sendTransparentDataSuspend(client : DeviceChannel, data: ByteArray, callback: ResultCallback<Int?>) {
       // The write runs in the caller's context. Success code 0 is reported on the IO dispatcher
       // only after writeData returns.
       client.writeData(data)
        return withContext(Dispatchers.IO) {
            callback.onSuccess(0)
        }
    }
}
