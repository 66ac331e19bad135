/*
 * Runs one device's pairing as a single suspend call, with all steps under one deadline. Each step
 * reports through updateState, which turns the early steps into progress values and lets only the
 * first terminal status reach the listeners. Failures inside the deadline are thrown as PairFail
 * with their code and turned into the result in pairDevice. wifiData carries the device's answer
 * from requestBindingCode to waitForBind, and stop cancels the coroutine captured when pairDevice
 * starts.
 */
package com.galrenex.sdk.smart.config.client

import app.device.DeviceChannel
import app.log.Logger2
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.sdk.smart.config.api.bean.WifiDataBean
import com.galrenex.sdk.smart.config.repository.QuecDevicePairingHttpRepository
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import com.galrenex.sdk.smart.config.utils.TtlvCommandFactory
import com.galrenex.sdk.smart.config.utils.TtlvResultParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import listener.DeviceScanListener
import pairing.BleDeviceInfo
import pairing.QuecPairErrorCode
import pairing.QuecPairErrorCode.PairingStatus
import kotlin.coroutines.coroutineContext

/**
 * Pairs one scanned device (DevicePairingService runs one client after another): connects to it
 * over BLE, sends it the Wi-Fi name and password with the cloud address, takes the pk, dk and
 * binding code it answers with, then binds it in the cloud (QuecDevicePairingHttpRepository
 * polls the bind until it succeeds or the time is up). Listeners get onPairStart, onProgress for
 * each step and one onPairResult.
 *
 * @param params     the device as the scan found it; the bind fills in its product name and logo
 * @param fid        the family to bind into (null: the user)
 * @param ssid       Wi-Fi name sent to the device
 * @param pwd        Wi-Fi password (an empty one is not sent)
 * @param timeoutSec time the whole pairing of this device may take
 * @param connectTry connect attempts already made (up to four in all)
 */
class RunPairDeviceClient(
    val params: BleDeviceInfo,
    val fid: String?,
    private val ssid: String?,
    private val pwd: String?,
    private val timeoutSec: Int,
    private val connectTry: Int,
    private val listeners: List<DeviceScanListener>,
) {
    /**
     * Thrown inside the timeout block to end the pairing with a given code; pairDevice catches it
     * and reports that code.
     */
    private class PairFail(val code: QuecPairErrorCode) : Exception()

    /**
     * Set as soon as connectDevice returns, so a timeout during the code exchange or the bind
     * reports a Wi-Fi bind failure, and one before that reports a BLE connect failure.
     */
    @Volatile
    private var connected = false

    /**
     * Read only at the start of pairDevice, so a stop before the start skips the device entirely;
     * a pairing already running is cancelled through job.
     */
    @Volatile
    private var stopped = false

    /**
     * Makes the terminal result one-shot: the first failure or success is reported and any later
     * one is dropped.
     */
    @Volatile
    private var finished = false

    private var job: Job? = null
    private var wifiData: WifiDataBean? = null

    fun getDeviceInfo(): BleDeviceInfo = params

    /** Whether the BLE link to the device was made. */
    fun isConnected(): Boolean = connected

    fun stop() {
        stopped = true
        job?.cancel()
    }

    fun log(function: String, message: String) {
        Logger2.info("RunPairDeviceClient", "[${params.bleDevice.getProductDeviceKey()}] $function::$message")
    }

    /**
     * Reports a pairing step: a failure or the bind's success ends the device's pairing (one
     * result only), other steps are progress.
     */
    fun updateState(status: PairingStatus) {
        updateState(QuecPairErrorCode(status))
    }

    private fun updateState(code: QuecPairErrorCode) {
        // Only these three statuses count as progress (0.05, 0.2 and 0.5); every other status ends
        // the pairing.
        val progress = when (code.type) {
            PairingStatus.QUEC_PAIRING_WAITING -> 0.05f
            PairingStatus.QUEC_PAIRING_BLE_CONNECTING -> 0.2f
            PairingStatus.QUEC_PAIRING_BLE_CODE_AUTH_SUCCESS -> 0.5f
            else -> null
        }
        if (progress != null) {
            listeners.forEach { it.onProgress(params, progress) }
            return
        }
        // Progress still goes out after finished is set; only a second terminal status is dropped.
        if (finished) return
        finished = true
        val success = code.type == PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS ||
                code.type == PairingStatus.QUEC_PAIRING_BLE_BINDING_SUCCESS
        log("result", "${code.type} ${code.errMessage ?: ""}")
        // On success listeners get progress 1 before the result.
        if (success) listeners.forEach { it.onProgress(params, 1f) }
        listeners.forEach { it.onPairResult(params, success, code) }
    }

    suspend fun pairDevice() {
        // A client stopped before it ran sends nothing, not even onPairStart.
        if (stopped) return
        job = coroutineContext[Job]
        listeners.forEach { it.onPairStart(params) }
        updateState(PairingStatus.QUEC_PAIRING_WAITING)
        try {
            // One deadline covers connect, code exchange and bind: a timeoutSec of 60 gives 60,000
            // ms for all of them together.
            withTimeout(timeoutSec * 1000L) {
                updateState(PairingStatus.QUEC_PAIRING_BLE_CONNECTING)
                val client = connectDevice(connectTry)
                connected = true
                try {
                    wifiData = requestBindingCode(client)
                } finally {
                    // The BLE link is closed whether or not the code exchange worked, and before
                    // the cloud bind begins.
                    pairBleDisconnect(client)
                }
                updateState(PairingStatus.QUEC_PAIRING_BLE_CODE_AUTH_SUCCESS)
                val startTime = System.currentTimeMillis()
                waitForBind()
                onBindResult(true)
                log("bind", "use time: ${System.currentTimeMillis() - startTime}ms")
            }
        } catch (e: PairFail) {
            updateState(e.code)
        } catch (e: TimeoutCancellationException) {
            updateState(
                if (connected) PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL
                else PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL
            )
        } catch (e: CancellationException) {
            // Cancellation from stop or from the caller is passed on, and no result is reported
            // for it.
            throw e
        } catch (e: Exception) {
            Logger2.logThrowable("RunPairDeviceClient", e)
            updateState(QuecPairErrorCode(PairingStatus.QUEC_PAIRING_FAIL, errMessage = e.message, errCause = e))
        }
    }

    /**
     * The first attempt uses the scanned device; a retry waits up to 10 s for it to be found
     * again. A failing connect is retried, four attempts in all.
     */
    private suspend fun connectDevice(count: Int): DeviceChannel {
        log("connectDevice", "count: $count")
        // A count of 0 uses the scanned device. A retry that does not find the device again within
        // 10 s fails the pairing at once, with no further attempts.
        val bleDevice = if (count == 0) params.bleDevice else withTimeoutOrNull(10_000L) {
            SmartConfigDeviceUtils.awaitBleDevice(params.bleDevice.productKey, params.bleDevice.deviceKey)
        } ?: throw PairFail(QuecPairErrorCode(PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL))
        val client = BleManagerImpl.createDeviceConnection(bleDevice)
        try {
            client.connect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log("connectDevice", "fail: $e")
            // The failed channel is closed before the next attempt opens a new one.
            client.close()
            // Attempts run from the starting count up to 3, so a connectTry of 0 allows four
            // attempts and a connectTry of 2 only two (counts 2 and 3).
            if (count >= 3) throw PairFail(QuecPairErrorCode(PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL))
            return connectDevice(count + 1)
        }
        return client
    }

    /**
     * Sends the Wi-Fi name, password, pairing time and the cloud address for the device's
     * endpoint; the device answers with its pk, dk and binding code.
     */
    private suspend fun requestBindingCode(client: DeviceChannel): WifiDataBean {
        val device = params.bleDevice
        val url = SmartConfigDeviceUtils.getAddrByEndpoint(device.endpointType)
        val mcc = SmartConfigDeviceUtils.coununtryMcc()
        log("requestBindingCode", "ssid:$ssid pwd:*** url:$url mcc:$mcc")
        // A null ssid is sent as an empty string, and the pairing time is sent as timeoutSec.
        val command = TtlvCommandFactory.createWifiConfigCommand(ssid ?: "", pwd, timeoutSec.toLong(), url, mcc)
        val answer = client.parseCommand(command)
        val data = TtlvResultParser.parseWifiData(device.isOldDevice, answer)
        // A missing answer and an empty binding code both mean the device gave nothing to bind
        // with.
        if (data == null || data.authCode.isNullOrEmpty()) {
            throw PairFail(QuecPairErrorCode(PairingStatus.QUEC_PAIRING_WIFI_GET_BINDING_CODE_FAIL))
        }
        // Empty pk or dk fall back to the scanned values; the scanned device then takes the
        // answer's values. A device that answers pk B when the scan had A is therefore bound and
        // reported to listeners as B.
        if (data.pk.isNullOrEmpty()) data.pk = device.productKey
        if (data.dk.isNullOrEmpty()) data.dk = device.deviceKey
        if (device.productKey != data.pk) device.productKey = data.pk
        if (device.deviceKey != data.dk) device.deviceKey = data.dk
        return data
    }

    private suspend fun pairBleDisconnect(client: DeviceChannel) {
        try {
            // Errors while disconnecting are only logged, since the binding code is already in
            // hand.
            client.disconnect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log("pairBleDisconnect", "断开设备连接异常, 不处理: $e")
        }
    }

    /**
     * Binds the device in the cloud with the code it gave; returns once the bind succeeded and
     * fails with the cloud's answer otherwise.
     */
    suspend fun waitForBind() {
        val data = wifiData ?: throw PairFail(QuecPairErrorCode(PairingStatus.QUEC_PAIRING_WIFI_GET_BINDING_CODE_FAIL))
        // The repository gets this client and the same timeoutSec, while the withTimeout in
        // pairDevice still bounds the whole wait.
        val result = QuecDevicePairingHttpRepository.pollingAddDevice(this, data, timeoutSec)
        // Any other result is thrown with the repository's own code, and that code becomes the
        // pairing result.
        if (result.type != PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS) {
            throw PairFail(result)
        }
    }

    /**
     * pairDevice calls this with true once waitForBind returns. Because updateState is one-shot, a
     * call made after a result is already out is ignored.
     */
    fun onBindResult(success: Boolean) {
        updateState(
            if (success) PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS
            else PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL
        )
    }
}
