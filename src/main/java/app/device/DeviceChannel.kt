/*
 * Declares a device link contract covering connect and disconnect, heartbeat toggling, sending
 * TTLV commands with or without awaiting a reply, parsing, closing and raw byte writes.
 */
package app.device

import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData

interface DeviceChannel {

    fun isConnected() : Boolean

    /**
     * 连接
     */
    suspend fun connect()

    /**
     * 断开连接
     */
    suspend fun disconnect()


    /**
     * callBack defaults to null, so callers may toggle the heartbeat without any result callback.
     */
    fun setHearthBeatStatus(enable : Boolean,callBack: QuecSimpleCallBack? = null)

    /**
     * 用于执行发送command的方法
     */
    fun sendCommandNoReply(model : QuecTtlvCommandModel, callBack: QuecSimpleCallBack)

    /**
     * 针对TTLV的封包发送方法
     */
    suspend fun sendData(cmd : Int, payloads : List<TTLVData<*>> = emptyList()) : QuecTtlvCommandModel

    suspend fun parseCommand(data : QuecTtlvCommandModel) : QuecTtlvCommandModel

    /**
     * 关闭通道
     */
    suspend fun close()


    suspend fun writeData(data : ByteArray)

    /**
     * Unlike writeData, this is not suspending and takes a transaction id string.
     */
    fun writeBytes(data: ByteArray, transactionId: String)



}
