/*
 * Wraps callback-based device-binding service calls so coroutines can drive Wi-Fi and
 * pure-Bluetooth pairing. bindDevice picks one of four binding routes from two inputs: whether fid
 * is empty, and whether capabilitiesBitmask is positive. Each route's raw string response is
 * turned into a QuecResult by a Callback2 adapter and handed to a QuecCallback. pollingAddDevice
 * calls bindDevice again and again through bindAndWait. On success, PairingPollResultCallback
 * turns the result into a PairErrorCode and writes the logo, name and binding mode into the shared
 * runPairDevice params. bindPureBtDevice and resetPureBtDevices suspend until their callbacks
 * resume the continuation or throw QuecError.
 */
package com.galrenex.sdk.smart.config.repository

import android.text.TextUtils
import app.config.AccountManager
import app.log.Logger2
import app.network.api.Callback2
import com.galrenex.app.device.bean.BindingPureBtDeviceParam
import com.galrenex.app.device.bean.QuecDeviceBindInfoModel
import com.galrenex.app.device.bean.QuecPureBtResetEnterModel
import com.galrenex.app.device.bean.QuecPureBtResetModel
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.sdk.smart.config.devicebean.BindWifi
import com.galrenex.sdk.smart.config.devicebean.BindWifiBitmask
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecError
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.TimeZoneUtils
import com.galrenex.sdk.smart.config.api.bean.WifiDataBean
import com.galrenex.sdk.smart.config.bean.DeviceBindingResult
import com.galrenex.sdk.smart.config.bean.ResetBleDeviceBean
import com.galrenex.sdk.smart.config.client.RunPairDeviceClient
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import pairing.QuecPairErrorCode as PairErrorCode
import pairing.QuecPairErrorCode.PairingStatus
import crypto.Signer as SignUtils
import app.device.ServiceLocator
import core.util.ServiceLocator as SmartHomeServiceLocator
import smarthome.family.WifiBinder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.util.ArrayList

object QuecDevicePairingHttpRepository {
    private const val TAG = "QuecSmartConfigRepository"

    /**
     * Only logs the outcome, so a failed time zone update never changes the pairing result.
     */
    private fun onTimeZoneResult(quecResult: QuecResult<*>) {
        Logger2.info(TAG, "set time zone ret: $quecResult")
    }

    /**
     * Fire-and-forget, called after a successful Wi-Fi bind: sends the phone's current time zone
     * and country code for the device identified by pk and dk.
     */
    private fun syncTimeZone(
        pk: String, dk: String
    ) {
        var timeZone = TimeZoneUtils.getTimeZone()
        var country = TimeZoneUtils.getCountryCode()
        QuecDeviceService.setDeviceTimeZone(pk, dk, timeZone, country) { onTimeZoneResult(it) }
    }

    /**
     * Suspends until PairingPollResultCallback resumes. The result is null when the service
     * reports isSuccess false, a success code, or a fail code with the server message. Because
     * suspendCoroutine is not cancellable, a timeout in the caller only takes effect after this
     * callback fires.
     */
    private suspend fun bindAndWait(
        runPairDevice: RunPairDeviceClient, wifiDataBean: WifiDataBean
    ): PairErrorCode? = suspendCoroutine { cont ->
        bindDevice(
            runPairDevice.params.deviceName,
            wifiDataBean.pk,
            wifiDataBean.dk,
            wifiDataBean.authCode,
            runPairDevice.params.bleDevice.capabilitiesBitmask,
            runPairDevice.fid,
            PairingPollResultCallback(runPairDevice, cont)
        )
    }

    /**
     * Retries binding every 2 seconds until one attempt returns a success code. withTimeoutOrNull
     * caps the total time, for example timeoutSecond 30 gives 30000 ms. When it times out it
     * yields null, and the elvis operator turns that into a binding-fail code.
     */
    suspend fun pollingAddDevice(
        runPairDevice: RunPairDeviceClient,
        wifiDataBean: WifiDataBean,
        timeoutSecond: Int
    ) = withTimeoutOrNull(timeoutSecond * 1000L) {
        // Returned when the loop runs out of time without success or when a non-cancellation
        // exception is caught.
        val pairErrorCode =
            PairErrorCode(PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL)
        try {
            var startTime: Long = System.currentTimeMillis()
            // Also ends the loop on elapsed wall-clock time, measured from startTime with the same
            // millisecond budget as the outer timeout.
            while (System.currentTimeMillis() - startTime <= timeoutSecond * 1000) {
                val result = bindAndWait(runPairDevice, wifiDataBean)
                // A null result and a fail code both fall through to another attempt; only a
                // success code returns early.
                if (result != null && result.type == PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS) {
                    Logger2.error(TAG, "轮询添加设备成功:${result}")
                    return@withTimeoutOrNull result
                }
                // Pause between attempts; it is also a suspension point where the outer timeout
                // can cancel the loop.
                delay(2000)
            }
        } catch (e: Exception) {
            // Cancellation, including the timeout from withTimeoutOrNull, must propagate so the
            // timeout becomes null instead of being logged and swallowed here.
            if (e is CancellationException) throw e
            Logger2.error(TAG, "轮询添加设备失败:${runPairDevice.params.bleDevice.id}")
            Logger2.logThrowable(TAG, e)
        }
        return@withTimeoutOrNull pairErrorCode
    } ?: PairErrorCode(PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL)

    /**
     * 绑定
     */
    private fun bindWifiDevice(
        deviceName: String,
        pk: String,
        dk: String,
        authCode: String,
        capabilitiesBitmask: Int,
        callback: QuecCallback<DeviceBindingResult>
    ) {
        // A positive bitmask selects the overload that also sends capabilities; zero or a negative
        // value uses the plain call and drops the bitmask.
        if (capabilitiesBitmask > 0) {
            ServiceLocator.getInstance().getService(IDevService::class.java).bindDeviceByWifi(
                deviceName, pk, dk, authCode,
                capabilitiesBitmask, BindDeviceWithCapabilityCallback(callback)
            )
        } else {
            ServiceLocator.getInstance().getService(IDevService::class.java).bindDeviceByWifi(
                deviceName, pk, dk, authCode,
                BindDeviceCallback(callback)
            )
        }

    }

    /**
     * Family binding route with capabilities, handled by the WifiBinder service rather than
     * IDevService.
     */
    private fun bindWifiWithBitmask(bitmask: BindWifiBitmask, callback: QuecCallback<DeviceBindingResult>) {
        SmartHomeServiceLocator.getInstance().getService(WifiBinder::class.java)
            .bindWifiBitmask(bitmask, BindWifiBitmaskCallback(callback))
    }

    /**
     * Family binding route without capabilities; its response passes through BindWifiCallback.
     */
    private fun bindWifi(wifi: BindWifi, callback: QuecCallback<DeviceBindingResult>) {
        SmartHomeServiceLocator.getInstance().getService(WifiBinder::class.java)
            .bindWifi(wifi, BindWifiCallback(callback))
    }

    fun bindDevice(
        deviceName: String?,
        pk: String?,
        dk: String?,
        authCode: String?,
        capabilitiesBitmask: Int,
        fid: String?,
        quecCallback: QuecCallback<DeviceBindingResult>
    ) {
        // Without a fid, the device-service route is taken; the !! operators throw
        // NullPointerException if deviceName, pk, dk or authCode is null. With a fid, nullable
        // values are copied into a request bean as they are.
        if (TextUtils.isEmpty(fid)) {
            bindWifiDevice(deviceName!!, pk!!, dk!!, authCode!!, capabilitiesBitmask, quecCallback)
        } else {
            // For example, a bitmask of 3 builds a BindWifiBitmask, while 0 builds a BindWifi with
            // no capability field.
            if (capabilitiesBitmask > 0) {
                val bitMask = BindWifiBitmask()
                bitMask.authCode = authCode
                bitMask.dk = dk
                bitMask.pk = pk
                bitMask.deviceName = deviceName
                bitMask.fid = fid
                bitMask.capabilitiesBitmask = capabilitiesBitmask
                bindWifiWithBitmask(bitMask, quecCallback)
            } else {
                val bindWifi = BindWifi()
                bindWifi.authCode = authCode
                bindWifi.dk = dk
                bindWifi.pk = pk
                bindWifi.deviceName = deviceName
                bindWifi.fid = fid
                bindWifi(bindWifi, quecCallback)
            }
        }
    }

    /**
     * Suspends until BindPureBtCallback resumes. A failed result is thrown to the caller as
     * QuecError carrying the service code and message.
     */
    suspend fun bindPureBtDevice(
        pk: String,
        dk: String,
        fid: String?,
        capabilitiesBitmask: Int,
        encryptedBindingCode: String,
        random: String,
        encryptedNewBindingSecret: String,
        encryptedOldBindingSecret: String?
    ): Unit = suspendCancellableCoroutine { continuation ->
        val param = BindingPureBtDeviceParam().also {
            it.pk = pk
            it.dk = dk
            it.fid = fid
            it.encryptedBindingCode = encryptedBindingCode
            it.random = random
            it.signature =
                SignUtils.sign(pk + dk + encryptedBindingCode + AccountManager.getDomainSecret())
            it.encryptedNewBindingSecret = encryptedNewBindingSecret
            if (encryptedOldBindingSecret != null) {
                it.encryptedOldBindingSecret = encryptedOldBindingSecret
            }
            it.capabilitiesBitmask = capabilitiesBitmask
        }
        // The service receives the individual arguments, with null in two positions;
        // encryptedOldBindingSecret may also be null.
        QuecDeviceService.bindDeviceByPureBt(
            encryptedBindingCode,
            pk,
            dk,
            null,
            random,
            null,
            capabilitiesBitmask,
            encryptedNewBindingSecret,
            encryptedOldBindingSecret,
            BindPureBtCallback(continuation)
        )
    }

    /**
     * Builds one reset entry per device from its product key and device key; an empty list still
     * sends a request with an empty list. A successful result may carry null data.
     */
    suspend fun resetPureBtDevices(devs: List<ResetBleDeviceBean>): QuecPureBtResetModel? =
        suspendCancellableCoroutine { continuation ->
            var paramsList = ArrayList<QuecPureBtResetEnterModel>()
            for (dev in devs) {
                paramsList.add(QuecPureBtResetEnterModel(dev.bleDevice.productKey, dev.bleDevice.deviceKey))
            }
            QuecDeviceService.batchGetPureBtResetCredentials(
                paramsList, ResetPureBtCallback(continuation)
            )
        }

    fun queryBindInfo(
        pk: String,
        dk: String?,
        fid: String?,
        callback: QuecCallback<QuecDeviceBindInfoModel>
    ) {
        // The cast widens the callback's type argument to nullable to match the service signature.
        // Because of type erasure it is unchecked, so the callback can receive null data.
        @Suppress("UNCHECKED_CAST")
        QuecDeviceService.queryDeviceBindInfo(pk, callback as QuecCallback<QuecDeviceBindInfoModel?>)
    }

    /**
     * 轮询添加设备的回调
     */
    class PairingPollResultCallback(
        private val runPairDevice: RunPairDeviceClient, private val cont: Continuation<PairErrorCode?>
    ) : QuecCallback<DeviceBindingResult> {
        /**
         * pairErrorCode stays null when isSuccess is false, which tells pollingAddDevice to retry.
         */
        override fun onResult(result: QuecResult<DeviceBindingResult>) {
            var pairErrorCode: PairErrorCode? = null
            if (result.isSuccess) {
                // isSuccess only means a response was parsed; the server code decides whether the
                // bind actually worked. Any other code becomes a fail carrying the server message
                // and code.
                if (result.code == QuecResult.SUCCESS_CODE) {
                    // Only on a successful bind are the time zone synced and the shared params
                    // updated, so a failed attempt leaves the params unchanged.
                    syncTimeZone(runPairDevice.params.bleDevice.productKey, runPairDevice.params.bleDevice.deviceKey)
                    if (!TextUtils.isEmpty(result.data.productLogo)) {
                        runPairDevice.params.productLogo = result.data.productLogo
                    }
                    // Fills the name only when none is set, appending a suffix derived from the
                    // device key to the server's product name.
                    if (runPairDevice.params.productName.isNullOrEmpty() && !TextUtils.isEmpty(result.data.productName)) {
                        runPairDevice.params.productName = result.data.productName +
                                SmartConfigDeviceUtils.getDkSuffix(runPairDevice.params.bleDevice.deviceKey)
                    }
                    runPairDevice.params.bindingMode = result.data.bindingMode
                    pairErrorCode = PairErrorCode(PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS)
                } else {
                    pairErrorCode = PairErrorCode(
                        PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL,
                        PairingStatus.QUEC_PAIRING_WIFI_BINDING_FAIL.code,
                        result.msg,
                        result.code
                    )
                }
            }
            // Called once for each onResult; a second call on the same continuation would throw
            // IllegalStateException, because a plain Continuation can be resumed only once.
            cont.resume(pairErrorCode)
        }
    }

    /**
     * All four Callback2 adapters behave the same way. onFailure reports isSuccess false with an
     * empty DeviceBindingResult and code 0. onSuccess parses the JSON and reports isSuccess true
     * even when the server code signals failure, so the consumer must check the code.
     */
    class BindDeviceWithCapabilityCallback(
        private val callback: QuecCallback<DeviceBindingResult>
    ) : Callback2 {
        override fun onFailure(e: Throwable) {
            Logger2.logThrowable(TAG, e)
            callback.onResult(QuecResult<DeviceBindingResult>(false, DeviceBindingResult(), 0, ""))
        }

        override fun onSuccess(result: String) {
            val quecResult = GsonUtil.fromJsonResult(result, DeviceBindingResult::class.java)
            callback.onResult(QuecResult<DeviceBindingResult>(true, quecResult.data, quecResult.code, quecResult.msg))
            Logger2.info("bindDeviceByWifi--:$result")
        }

    }

    /**
     * Adapter for the family bitmask route; differs from the others only in its log label.
     */
    class BindWifiBitmaskCallback(
        private val callback: QuecCallback<DeviceBindingResult>
    ) : Callback2 {
        override fun onFailure(e: Throwable) {
            Logger2.logThrowable(TAG, e)
            callback.onResult(QuecResult<DeviceBindingResult>(false, DeviceBindingResult(), 0, ""))
        }

        override fun onSuccess(result: String) {
            val quecResult = GsonUtil.fromJsonResult(result, DeviceBindingResult::class.java)
            callback.onResult(QuecResult<DeviceBindingResult>(true, quecResult.data, quecResult.code, quecResult.msg))
            Logger2.info("bindDeviceByWifiWithBitMask--:$result")
        }
    }

    /**
     * Adapter for the family route without a bitmask.
     */
    class BindWifiCallback(
        private val callback: QuecCallback<DeviceBindingResult>
    ) : Callback2 {
        override fun onFailure(e: Throwable) {
            Logger2.logThrowable(TAG, e)
            callback.onResult(QuecResult<DeviceBindingResult>(false, DeviceBindingResult(), 0, ""))
        }

        override fun onSuccess(result: String) {
            val quecResult = GsonUtil.fromJsonResult(result, DeviceBindingResult::class.java)
            callback.onResult(QuecResult<DeviceBindingResult>(true, quecResult.data, quecResult.code, quecResult.msg))
            Logger2.info("bindDeviceByWifi--:$result")
        }
    }

    /**
     * Adapter for the device-service route without capabilities.
     */
    class BindDeviceCallback(
        private val callback: QuecCallback<DeviceBindingResult>
    ) : Callback2 {
        override fun onFailure(e: Throwable) {
            Logger2.logThrowable(TAG, e)
            callback.onResult(QuecResult<DeviceBindingResult>(false, DeviceBindingResult(), 0, ""))
        }

        override fun onSuccess(result: String) {
            val quecResult = GsonUtil.fromJsonResult(result, DeviceBindingResult::class.java)
            callback.onResult(QuecResult<DeviceBindingResult>(true, quecResult.data, quecResult.code, quecResult.msg))
            Logger2.info("bindDeviceByWifi--:$result")
        }
    }

    /**
     * The isActive check skips results that arrive after the caller has been cancelled or after
     * the continuation has already resumed.
     */
    class BindPureBtCallback(
        private val cont: CancellableContinuation<Unit>
    ) : QuecCallback<Unit> {
        override fun onResult(ret: QuecResult<Unit>) {
            if (cont.isActive) {
                if (ret.isSuccess) {
                    cont.resume(Unit)
                } else {
                    cont.resumeWithException(QuecError(ret.code, ret.msg))
                }
            }
        }
    }

    /**
     * Same guard as BindPureBtCallback; on success it passes on the data even when it is null.
     */
    class ResetPureBtCallback(
        private val cont: CancellableContinuation<QuecPureBtResetModel?>
    ) : QuecCallback<QuecPureBtResetModel?> {
        override fun onResult(ret: QuecResult<QuecPureBtResetModel?>) {
            if (cont.isActive) {
                if (ret.isSuccess) {
                    cont.resume(ret.data)
                } else {
                    cont.resumeWithException(QuecError(ret.code, ret.msg))
                }
            }
        }
    }
}
