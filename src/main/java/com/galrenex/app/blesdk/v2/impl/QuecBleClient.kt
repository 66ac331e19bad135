/*
 * Manages one BLE device connection over a single data characteristic and carries TTLV-encoded
 * commands and transparent data over it. connect() resets encryption and the decoder buffer and
 * registers a status listener. Within 8 seconds it then connects, and subscribes to notifications
 * and sets the MTU at the same time. sendCommandAsync encodes a command and stores a Task under
 * its packet id in pendingRequests with an 8-second timer. The notify handler matches incoming
 * command packets against that map, resolves the matching task, or forwards unmatched commands to
 * BleManagerImpl. writeBytes switches encryption on the encoder and decoder together, and the
 * suspend methods wrap the callback APIs with suspendCancellableCoroutine.
 */
package com.galrenex.app.blesdk.v2.impl

import app.ble.BleMultiConnectionManager
import app.ble.ConnectCallback
import app.ble.MtuCallback
import app.ble.NotifyCallback
import app.ble.BleNotifyCallback
import app.ble.WriteCallback
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDisposable
import com.galrenex.basic.common.entity.QuecError
import com.galrenex.basic.common.entity.QuecException
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ByteArrayUtils
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.basic.common.utils.ttlv.DecodeTools
import com.galrenex.basic.common.utils.ttlv.TtlvEncoder
import com.galrenex.basic.common.utils.ttlv.model.EncodeResult
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import config.BleConfig
import com.galrenex.basic.common.utils.ttlv.PacketListener
import app.device.DeviceChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.log.Logger2
import ttlv.util.TtlvUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 单个设备的连接客户端
 */
class QuecBleClient(deviceId: String, dataCharacterUuid: String, pk: String, dk: String) :
    DeviceChannel {

    /**
     * Device key; paired with publicKey, it identifies this client in every BleManagerImpl
     * dispatch and BleHeartbeatManager call made here.
     */
    var dk: String
        private set
    /**
     * Every send method checks this gate first; within this class it is private and only ever
     * initialized to true.
     */
    private var enabled: Boolean = true
    var publicKey: String
        private set
    /**
     * heartbeatEnabled holds the latest state requested through setHearthBeatStatus, and
     * heartbeatResult reads it before starting the heartbeat manager.
     */
    private var heartbeatEnabled = false
    private var heartbeatOk = false

    /**
     * Handle to the BleManagerImpl status listener; connect replaces any previous one, and
     * disconnect removes it and sets it to null.
     */
    private var connectDisposable: QuecDisposable? = null

    /**
     * Set true by the connect and MTU callbacks, and overwritten by the status listener that
     * connect registers.
     */
    private var connected: Boolean = false
    private var dataCharacteristicUuid: String
    private var deviceId: String
    private var pendingString: String = ""
    private val encoder = TtlvEncoder()
    private val decodeTools = DecodeTools()
    /**
     * Outstanding request/reply pairs keyed by packet id: sendCommandAsync adds entries, and the
     * reply handler, a write failure or removeTimeout each remove whichever entry they find.
     */
    private val pendingRequests = HashMap<Int, Task>(); // key: packetId
    /**
     * Only "CONNECTED" and "DISCONNECTED" change state; any other string, including null, is just
     * logged.
     */
    private fun connectStateChanged(s: String?) {
        log("ble connect state change: $s")
        if (s == "CONNECTED") {
            updateConnection(true)
        } else if (s == "DISCONNECTED") {
            updateConnection(false)
        }
    }

    /**
     * The dispatch reaches the listener registered in connect, which updates connected; on
     * disconnect the heartbeat for this pk/dk is also stopped.
     */
    private fun updateConnection(flag: Boolean) {
        BleManagerImpl.dispatchStatus(publicKey, dk, flag)
        if (!flag) {
            BleHeartbeatManager.stop(publicKey, dk)
        }
    }

    private fun log(s: String) {
        Logger2.info("QuecBleClient", "[$dk] $s")
    }

    /**
     * Resumes normally whether the MTU change succeeds or fails, so it never aborts connect; when
     * BleConfig.isSetMtu is false it resumes at once without touching connected.
     */
    private suspend fun setMtu() {
        suspendCancellableCoroutine<Unit> { cont ->
            if (BleConfig.isSetMtu) {
                val mtu = BleConfig.mtu
                log("set mtu: $mtu")
                val manager = BleMultiConnectionManager.getInstance()
                manager.setMtu(deviceId, mtu, object : MtuCallback {
                    override fun onSuccess(i: Int) {
                        log("set mtu success: $i")
                        connected = true
                        if (cont.isActive) {
                            cont.resume(Unit)
                        } else {
                            log("setNotify: not active")
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        // a failed MTU change does not fail the connection
                        connected = true
                        if (cont.isActive) {
                            cont.resume(Unit)
                        }
                        Logger2.error("QuecBleClient", "set mtu fail: ${throwable}")
                    }
                })
            } else if (cont.isActive) {
                cont.resume(Unit)
            } else {
                log("setNotify: not active")
            }

        }
    }

    /**
     * The first callback resolves the subscription, where a failure resumes with the exception and
     * fails connect through joinAll. The second callback receives every incoming chunk for as long
     * as the subscription lasts.
     */
    private suspend fun setNotify() {
        log("set notify, deviceId: $deviceId")
        suspendCancellableCoroutine<Unit> { cont ->
            BleMultiConnectionManager.getInstance().setNotify(
                deviceId,
                deviceId,
                dataCharacteristicUuid,
                object : NotifyCallback {
                    override fun onFailure(throwable: Throwable) {
                        log("set notify fail: $throwable")
                        if (cont.isActive) {
                            cont.resumeWithException(throwable)
                        }
                    }

                    override fun onSuccess() {
                        log("set notify success")
                        if (cont.isActive) {
                            cont.resume(Unit)
                        } else {
                            log("setNotify: not active")
                        }
                    }
                },
                object : BleNotifyCallback {
                    // Each chunk is passed to decodeTools, whose buffer connect clears, and the
                    // listener is called for each packet it yields.
                    override fun onNotify(key: String?, data: ByteArray?) {
                        log("receiveData hex: ${ByteArrayUtils.toHexString(data)}")
                        try {
                            decodeTools.slicePacketsWithListener(data, object : PacketListener.TransparentListener {
                                override fun onTransparent(model: QuecTtlvTransparentModel) {
                                    log("onTransparent: ${ByteArrayUtils.toHexString(model.payloads)}")
                                    BleManagerImpl.dispatchTransparentData(publicKey, dk, model)
                                }

                                override fun onError(s: String?) {
                                    log("onError: $s")
                                }

                                override fun onCommand(receiveData: QuecTtlvCommandModel) {
                                    log("receiveData: ${TtlvUtils.toLogString(receiveData)}")
                                    // A reply is matched only by packetID; the entry and its timer
                                    // are removed before the callback, so removeTimeout cannot
                                    // answer the same request afterwards.
                                    val task = pendingRequests[receiveData.packetID]
                                    if (task != null) {
                                        pendingRequests.remove(receiveData.packetID)
                                        ThreadUtils.removeCallbacks(task.timeout)
                                        task.callBack.onResult(QuecResult(true, receiveData))
                                    } else {
                                        // not an answer to a pending request
                                        BleManagerImpl.dispatchCommand(publicKey, dk, receiveData)
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            // Decode exceptions are logged and swallowed so a bad chunk does not
                            // escape the notify callback.
                            log("decodeTools.packetSlice fail")
                            Logger2.exception("QuecBleClient", e)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        logError(throwable, "Notify onFail")
                    }
                })
        }
    }

    /**
     * Rewrites the caller's payload objects in place before encoding, turning Int into Long and
     * Float into Double. For example, TTLVData(1, 2, 30) holding Int 30 ends up holding 30L. Null
     * payloads are replaced by an empty list, which is written back to the model.
     */
    @Suppress("UNCHECKED_CAST")
    private fun encodeCommand(data: QuecTtlvCommandModel): EncodeResult {
        var payloads = data.payloads ?: emptyList()
        // the encoder expects Long / Double instead of Int / Float
        for (item in payloads as List<TTLVData<Any?>>) {
            val value = item.data
            if (value is Int) {
                item.data = value.toLong()
            } else if (value is Float) {
                item.data = value.toDouble()
            }
        }
        data.payloads = payloads;
        // The second argument is true only when the model's packetID is above 1; the returned
        // packetId is the key sendCommandAsync uses in pendingRequests.
        val result = encoder.encodeCommand(data, data.packetID > 1)
        log("send ${TtlvUtils.toLogString(data)}")
        val byte = result.cmdData
        log("send [${result.packetId}] encode data: ${ByteArrayUtils.toHexString(byte)}")
        return result
    }

    /**
     * The state listener is registered before the connect request so state strings sent during the
     * attempt reach connectStateChanged; the call then suspends until onConnected or
     * onConnectFailed.
     */
    private suspend fun connectDevice() {
        val manager = BleMultiConnectionManager.getInstance()
        manager.setConnectionStateListener(
            deviceId
        ) { s -> connectStateChanged(s) }
        suspendCancellableCoroutine<Unit> { cont ->
            BleMultiConnectionManager.getInstance()
                .connectDevice(deviceId, deviceId, object : ConnectCallback {
                    override fun onConnectFailed(s: String?, s1: String?, throwable: Throwable) {
                        if (cont.isActive) {
                            cont.resumeWithException(throwable)
                        } else {
                            log("connectDevice fail: $throwable")
                        }
                    }

                    override fun onConnected(data: String?, data1: String?) {
                        log("onConnect")
                        connected = true
                        if (cont.isActive) {
                            cont.resume(Unit)
                        } else {
                            log("connectDevice: not active")
                        }
                    }
                })
        }
    }

    /**
     * Uses the same encoder, and so the same encryption state, as commands, but returns only the
     * raw bytes to write.
     */
    private fun prepareCommand(data: QuecTtlvTransparentModel): ByteArray {
        val result = encoder.encodeTransparent(data)
        log("send ${ByteArrayUtils.toHexString(data.payloads)}")
        val byte = result.cmdData
        log("send [${result.packetId}] encode data: ${ByteArrayUtils.toHexString(byte)}")
        return byte;
    }

    private fun logError(e: Throwable, s: String?) {
        if (s != null) {
            Logger2.error("QuecBleClient", s)
        }
        Logger2.exception("QuecBleClient", e);
    }

    /**
     * Success requires a successful reply whose payload id 3 is the Long 0. Only then is
     * heartbeatOk set and, if enabling is still requested, BleHeartbeatManager started with this
     * client. Any other outcome, including the timeout, reports QuecResult(false, null).
     */
    private fun heartbeatResult(back: QuecSimpleCallBack?, result: QuecResult<QuecTtlvCommandModel>) {
        log("setHearthBeatStatus: true ret: $result")
        if (result.isSuccess) {
            val payload = TtlvUtils.findDataById<Any>(
                (result.data as QuecTtlvCommandModel).payloads,
                3
            ) as Long?
            if (payload != null && payload == 0L) {
                heartbeatOk = true;
                if (heartbeatEnabled) {
                    BleHeartbeatManager.start(publicKey, dk, this)
                }
                back?.onResult(QuecResult(true, 0))
                return
            }
        }
        back?.onResult(QuecResult(false, null))

    }

    /**
     * Encryption is turned on only when the key is non-empty and the iv is non-null and non-empty;
     * otherwise both directions are switched off. The encoder and decodeTools are always changed
     * together so outgoing and incoming packets use the same settings.
     */
    override fun writeBytes(key: ByteArray, iv: String) {
        log("setEncryptInfo key: ${key} [${
            if (key != null) {
                key.size
            } else {
                "null"
            }
        }],iv: $iv")
        if (key != null && key.isNotEmpty() && !iv.isNullOrEmpty()) {
            encoder.setKey(key)
            encoder.setIv(iv)
            encoder.enableEncryption()
            decodeTools.setKey(key)
            decodeTools.setIv(iv)
            decodeTools.enableEncryption()
        } else {
            encoder.disableEncryption()
            decodeTools.disableEncryption()
        }
    }

    /**
     * Builds a command model from the cmd and payloads and suspends until the matching reply
     * arrives through parseCommand.
     */
    override suspend fun sendData(cmd: Int, payloads: List<TTLVData<*>>): QuecTtlvCommandModel {
        val model = QuecTtlvCommandModel()
        model.cmd = cmd
        model.payloads = payloads
        return parseCommand(model);
    }

    /**
     * The callback reports only the outcome of the BLE write; no pendingRequests entry or timer is
     * created, so any reply goes to dispatchCommand.
     */
    override fun sendCommandNoReply(data: QuecTtlvCommandModel, callback: QuecSimpleCallBack) {
        if (!enabled) {
            callback.onResult(QuecResult(false, null, -1, "send fail, not enable"))
            return;
        }
        val manager = BleMultiConnectionManager.getInstance()
        manager.writeData(
            deviceId,
            dataCharacteristicUuid,
            encodeCommand(data).cmdData,
            object : WriteCallback {
                override fun onSuccess(byte: ByteArray?) {
                    callback.onResult(QuecResult(true, 0));
                }

                override fun onFailure(throwable: Throwable) {
                    callback.onResult(QuecResult(throwable))
                }
            })
    }

    /**
     * heartbeatEnabled is set before sending so heartbeatResult sees the latest request. Enabling
     * waits for a reply, while disabling stops the local heartbeat first and then writes without
     * waiting for one.
     */
    override fun setHearthBeatStatus(enable: Boolean, back: QuecSimpleCallBack?) {
        log("setHearthBeatStatus: $enable");
        heartbeatEnabled = enable
        if (enable) {
            val model = QuecTtlvCommandModel()
            model.cmd = 28729
            model.payloads = listOf(
                TTLVData(1, 2, 30),
                TTLVData(2, 2, 1)
            )
            sendCommandAsync(model) { result -> heartbeatResult(back, result) }
        } else {
            BleHeartbeatManager.stop(publicKey, dk)
            val model = QuecTtlvCommandModel()
            model.cmd = 28729;
            model.payloads = listOf(
                TTLVData(2, 2, 0)
            )
            sendCommandNoReply(model) { result ->
                log("setHearthBeatStatus: false ret: $result")
                back?.onResult(result)
            }
        }

    }

    fun isEnabled(): Boolean {
        return enabled
    }

    override fun isConnected(): Boolean {
        return connected;
    }

    /**
     * On success it resumes with the reply model. Any failure, including the timeout with code
     * 100, becomes a QuecException carrying msg, code and subCode. Results that arrive after
     * cancellation are only logged.
     */
    override suspend fun parseCommand(data: QuecTtlvCommandModel): QuecTtlvCommandModel {
        return suspendCancellableCoroutine { cont ->
            sendCommandAsync(data, object : QuecCallback<QuecTtlvCommandModel> {
                override fun onResult(ret: QuecResult<QuecTtlvCommandModel>) {
                    if (cont.isActive) {
                        if (ret.isSuccess) {
                            cont.resume(ret.data)
                        } else {
                            cont.resumeWithException(
                                QuecException(
                                    ret.msg,
                                    ret.code,
                                    ret.subCode
                                )
                            )
                        }
                    } else {
                        log("sendData: not active")
                    }

                }
            })

        }
    }

    /**
     * Suspends only until the write completes; no reply is awaited or matched.
     */
    @Throws(QuecError::class)
    suspend fun sendCommand(data: QuecTtlvCommandModel) {
        if (!isEnabled()) {
            throw QuecError(-1, "send fail, not enable");
        }
        suspendCancellableCoroutine<Unit> { cont ->
            BleMultiConnectionManager.getInstance().writeData(
                deviceId,
                dataCharacteristicUuid,
                encodeCommand(data).cmdData,
                object : WriteCallback {
                    override fun onSuccess(byte: ByteArray?) {
                        if (cont.isActive) {
                            cont.resume(Unit)
                        } else {
                            log("sendDataWithoutResponse: not active")
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        if (cont.isActive) {
                            cont.resumeWithException(throwable)
                        } else {
                            log("sendDataWithoutResponse fail: $throwable")
                        }
                    }
                })

        }

    }

    /**
     * The timer is posted and the Task stored before the write starts, so a fast reply always
     * finds its entry. For example, with packet id 5, a reply carrying packetID 5 within 8000 ms
     * cancels the timer; otherwise removeTimeout(5) answers with code 100 and "Timeout ,id: 5".
     */
    fun sendCommandAsync(
        data: QuecTtlvCommandModel,
        callback: QuecCallback<QuecTtlvCommandModel>
    ) {
        if (!enabled) {
            callback.onResult(
                QuecResult(
                    false,
                    null,
                    -1,
                    "send fail, not enable"
                )
            );
            return;
        }
        val result = encodeCommand(data);
        val id = result.packetId.toInt();
        // answers the request with a timeout if no response arrives
        val runnable: Runnable = ThreadUtils.postDelayed(8000) {
            removeTimeout(id)
        }
        val task = Task(id, callback, runnable);
        pendingRequests.put(id, task);

        BleMultiConnectionManager.getInstance().writeData(
            deviceId,
            dataCharacteristicUuid,
            result.cmdData,
            object : WriteCallback {
                override fun onSuccess(byte: ByteArray?) {
                    log("send ok")
                }

                // Clears the entry and its timer if still present, then reports the throwable to
                // the callback.
                override fun onFailure(throwable: Throwable) {
                    log("send fail: $throwable")
                    val task = pendingRequests.get(id)
                    if (task != null) {
                        pendingRequests.remove(id)
                        ThreadUtils.removeCallbacks(task.timeout)
                    }
                    callback.onResult(QuecResult<QuecTtlvCommandModel>(throwable))
                }
            })
    }

    /**
     * Runs when the timer fires; if a reply or a write failure already removed the entry, nothing
     * is reported.
     */
    private fun removeTimeout(id: Int) {
        val task = pendingRequests[id];
        pendingRequests.remove(id);
        if (task != null) {
            val callback = task.callBack
            callback.onResult(QuecResult<QuecTtlvCommandModel>(false, null, 100, "Timeout ,id: $id"))
        }
    }


    /**
     * Keeps the callback together with its timer Runnable so the reply and failure paths can
     * cancel the timer.
     */
    private data class Task(
        val id: Int,
        val callBack: QuecCallback<QuecTtlvCommandModel>,
        val timeout: Runnable
    )

    /**
     * Resetting encryption and the decoder buffer keeps the previous session's key and leftover
     * bytes out of the new connection. The whole sequence is bounded by 8000 ms, and withTimeout
     * cancels any step still suspended. Notify and MTU setup start only after the link is up and
     * run concurrently; joinAll waits for both.
     */
    override suspend fun connect() {
        decodeTools.disableEncryption()
        decodeTools.clearBuffer();
        encoder.disableEncryption()
        connectDisposable?.remove()
        connectDisposable = BleManagerImpl.addStatusListener { pk, dk, connect ->
            if (pk == this.publicKey && dk == this.dk) {
                this.connected = connect
            }
        }
        withTimeout(8000L) {
            log("startConnect")
            connectDevice()
            val notifyJob = launch {
                setNotify()
            }
            val mtuJob = launch {
                setMtu()
            }
            joinAll(notifyJob, mtuJob)

            log("connected")

        }
    }

    override suspend fun close() {
        disconnect()
    }

    /**
     * The 500 ms delay keeps the status listener registered briefly after the disconnect request,
     * so a state change dispatched in that window still updates connected.
     */
    override suspend fun disconnect() {
        val manager = BleMultiConnectionManager.getInstance()
        manager.disConnect(deviceId)
        delay(500);
        connectDisposable?.remove()
        connectDisposable = null
    }

    /**
     * Wraps the raw bytes in a transparent model with the fixed cmd value 35.
     */
    override suspend fun writeData(data: ByteArray) {
        val model: QuecTtlvTransparentModel = QuecTtlvTransparentModel()
        model.cmd = 35.toShort()
        model.payloads = data;
        sendTransparent(model)
    }

    /**
     * Suspends until the write of the encoded transparent packet completes and rethrows a write
     * failure; no reply is matched.
     */
    suspend fun sendTransparent(data: QuecTtlvTransparentModel) {
        if (!isEnabled()) {
            throw QuecError(-1, "send fail, not enable")
        }
        suspendCancellableCoroutine<Unit> { cont ->
            BleMultiConnectionManager.getInstance().writeData(
                deviceId,
                dataCharacteristicUuid,
                prepareCommand(data),
                object : WriteCallback {
                    override fun onSuccess(p0: ByteArray?) {
                        if (cont.isActive) {
                            cont.resume(Unit)
                        } else {
                            log("sendTransparentData: not active")
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        if (cont.isActive) {
                            cont.resumeWithException(error)
                        } else {
                            log("send transparent data fail: $error")
                        }
                    }
                })

        }

    }

    companion object {}

    /**
     * Copies the constructor arguments into the mutable backing properties declared above.
     */
    init {
        this.deviceId = deviceId
        this.dataCharacteristicUuid = dataCharacterUuid
        this.publicKey = pk
        this.dk = dk
    }
}
