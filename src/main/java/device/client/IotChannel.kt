/*
 * Defines the contract for a device communication channel, with no implementation behind it. A
 * device model is attached to the channel, and listeners subscribe to its connection, data,
 * status, error and removal events. Callers drive connection and data-point traffic through the
 * channel. Outgoing operations take a list of data-point entries and report back through
 * callbacks, some of which may be null, while queries deliver typed results.
 */
package device.client

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.sdk.iot.channel.kit.chanel.bean.DeviceStatus
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode
import com.galrenex.sdk.iot.channel.kit.model.BleVersion
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel

interface IotChannel {
    fun setDeviceModel(deviceModel: QuecDeviceModel)
    /**
     * The result is nullable, so callers must handle null.
     */
    fun getDeviceModel(): QuecDeviceModel?

    fun setSessionListener(channelType: ChannelType)
    fun bindChannel(dataSendMode: DataSendMode)
    fun addListener(listener: ChannelListener)
    fun removeListener(listener: ChannelListener)
    /**
     * Implementers must supply the first four callbacks, and each one receives the device model it
     * concerns.
     */
    interface ChannelListener {
        fun onDeviceConnected(deviceModel: QuecDeviceModel)
        fun onDataReceived(deviceModel: QuecDeviceModel, dataPoints: QuecIotDataPointsModel)
        fun onStatusChanged(deviceModel: QuecDeviceModel, status: Int)
        fun onError(deviceModel: QuecDeviceModel, errorCode: Int)
        // The empty default body lets listener implementations leave removal events unhandled.
        fun onDeviceRemoved(deviceModel: QuecDeviceModel) {}
    }

    // ==================================Connect===================================================
    fun connect()

    fun disconnect()

    /**
     * The connection state and the queue size are plain integers, and this interface gives their
     * values no fixed meaning.
     */
    fun getConnectionState(): Int

    fun getQueueSize(): Int

    /**
     * The result is a nullable BleVersion, so callers must handle null.
     */
    fun getConfig(): BleVersion?

    // ===========================DataPoint========================================================
    fun writeDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, callback: QuecSimpleCallBack?)

    fun reportDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, callback: QuecSimpleCallBack?)

    fun syncDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, dataSendMode: DataSendMode, callback: QuecSimpleCallBack?)

    /**
     * Unlike the send methods, this one puts the send mode first and requires a non-null callback
     * typed to DeviceStatus.
     */
    fun requestDataPoints(dataSendMode: DataSendMode, dataPoints: List<QuecIotDataPointsModel.DataModel>, callback: QuecCallback<DeviceStatus>)

    /**
     * Both the extra data and the callback may be null.
     */
    fun forwardDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, dataSendMode: DataSendMode, extraData: QuecIotChannelExtraData?, callback: QuecSimpleCallBack?)

    fun relayDataPoints(dataPoints: List<QuecIotDataPointsModel.DataModel>, dataSendMode: DataSendMode, callback: QuecSimpleCallBack?)

    fun sendDataPointsWithExtra(dataPoints: List<QuecIotDataPointsModel.DataModel>, dataSendMode: DataSendMode, extraData: QuecIotChannelExtraData?, callback: QuecSimpleCallBack?)

    fun getChannelInfo(callback:QuecCallback<DeviceStatus>)

    /**
     * Results arrive as a list of WifiApInfo through a non-null callback.
     */
    fun queryChildDevices(dataSendMode: DataSendMode, callback: QuecCallback<List<WifiApInfo>>)

    fun sendRawData(data: ByteArray, callback: QuecSimpleCallBack?)

    fun release()
}
