/*
 * Provisions Wi-Fi on a BLE device and then waits until the cloud reports it verified. startConfig
 * reuses the supplied channel or opens one through connectDevice, which retries the connection and
 * performs a login exchange. configWifi sends the Wi-Fi command and copies any changed pk/dk onto
 * bleDevice. Status polling and the auth key request then read those keys, so configWifi must run
 * before queryDeviceStatus.
 */
package com.galrenex.sdk.smart.config.client

import android.util.Base64
import ble.device.QuecBleDevice
import com.google.gson.reflect.TypeToken
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.app.device.deviceservice.IDevService
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.sdk.smart.config.service.QuecDeviceVerifyService
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import com.galrenex.sdk.smart.config.utils.TtlvCommandFactory
import com.galrenex.sdk.smart.config.utils.TtlvResultParser
import app.device.ServiceLocator
import app.device.DeviceChannel
import app.config.ServerConfig
import http.HttpMethod
import app.log.Logger2
import app.network.api.Callback2
import app.payload.LongPayloadParser
import app.payload.RandomPayloadParser
import verify.VerifyResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import packet.LoginPacketFactory
import packet.RandomPacketFactory

/**
 * timeout is treated as seconds: it goes unchanged into the Wi-Fi command, and half of it in
 * milliseconds bounds status polling. A non-null bleClient is used as is and is never disconnected
 * by this class.
 */
class RunVerifyDeviceClient(
    private val bleDevice: QuecBleDevice,
    private val device: QuecDeviceModel,
    private val ssid: String,
    private val pwd: String,
    private val timeout: Int,
    private val bleClient: DeviceChannel?
) {

    companion object {
        private const val TAG = "RunVerifyDeviceClient"
    }

    private fun logInfo(message: String) = Logger2.info(TAG, "[${bleDevice.deviceKey}] $message")
    private fun logWarning(message: String) = Logger2.error(TAG, "[${bleDevice.deviceKey}] $message")

    private suspend fun configWifi(client: DeviceChannel) {
        val addrByEndpoint = SmartConfigDeviceUtils.getAddrByEndpoint(bleDevice.endpointType)
        val mcc = SmartConfigDeviceUtils.coununtryMcc()
        logInfo("startPairWifi  ssid:$ssid pwd:*** mqttUrl:$addrByEndpoint mcc:$mcc")

        // The empty-SSID check throws before any command is sent to the device.
        if (ssid.isEmpty()) {
            logWarning("startPairWifi fail, wifi ssid not set:$ssid")
            throw QuecDeviceVerifyService.VerifyException(VerifyResult.WIFI_SSID_NOT_SET)
        }

        val bindingCommand = TtlvCommandFactory.createWifiConfigCommand(
            ssid, pwd, timeout.toLong(), addrByEndpoint, mcc
        )

        val data = client.parseCommand(bindingCommand)

        // isOldDevice selects how the device's reply bytes are parsed.
        val resultValue = TtlvResultParser.parseWifiData(bleDevice.isOldDevice, data)

        if (resultValue == null || resultValue.pk.isNullOrEmpty() || resultValue.dk.isNullOrEmpty()) {
            throw Exception("获取binding code 或 pk、dk 为空")
        }

        // The device's reported keys replace the scanned ones, so later cloud queries and
        // reconnection lookups use what the device itself returned.
        if (bleDevice.productKey != resultValue.pk) {
            logInfo("reset pk: ${resultValue.pk}")
            bleDevice.productKey = resultValue.pk
        }

        if (bleDevice.deviceKey != resultValue.dk) {
            logInfo("reset dk: ${resultValue.dk}")
            bleDevice.deviceKey = resultValue.dk
        }
    }

    private suspend fun queryDeviceStatus() {
        logInfo("queryDeviceStatus")
        // Integer division truncates, so timeout 45 gives 22 * 1000 = 22000 ms. A timeout of 1
        // gives 0 ms, which makes the block return null and the check below throw
        // DEVICE_NOT_VERIFY.
        val timeoutMs = timeout / 2 * 1_000L
        val result = withTimeoutOrNull(timeoutMs) {
            // An inactive scope ends polling without a null (timeout) result
            if (!isActive) return@withTimeoutOrNull Unit

            var isVerify = isDeviceVerified()
            logInfo("queryDeviceStatus isVerify:$isVerify")
            while (!isVerify) {
                delay(2000)
                if (!isActive) return@withTimeoutOrNull Unit
                isVerify = isDeviceVerified()
                logInfo("queryDeviceStatus isVerify:$isVerify")
            }

            // The auth key request runs inside the time budget, so its one-second delay and HTTP
            // call count against timeoutMs.
            generateAuthKey()
            // Any non-null value, including the Unit returned on inactivity, counts as success for
            // the null check below.
            0
        }

        if (result == null) {
            throw QuecDeviceVerifyService.VerifyException(VerifyResult.DEVICE_NOT_VERIFY)
        }
    }

    private suspend fun generateAuthKey() {
        logInfo("generateAuthKey")
        try {
            delay(1000)
            val postParams = RequestOptions().apply {
                setParams(mapOf("pk" to bleDevice.productKey, "dk" to bleDevice.deviceKey))
            }

            QuecHttp.requestWithSimpleResult(
                ServerConfig.baseUrl + "/enduserapi/regenerateAuthKey",
                HttpMethod.POST,
                null,
                postParams
            )
        } catch (e: Exception) {
            Logger2.logThrowable(TAG, e)
        }
    }

    private suspend fun connectDevice(count: Int): DeviceChannel {
        logInfo("connect device , count: $count")

        // The first attempt uses the scanned device. Later attempts wait up to 10 s for a device
        // matching the current pk/dk, and a miss becomes DEVICE_NOT_FOUND.
        val deviceConnection: DeviceChannel? = when (count) {
            0 -> {
                BleManagerImpl.createDeviceConnection(bleDevice)
            }
            else -> {
                withTimeoutOrNull(10_000) {
                    SmartConfigDeviceUtils.awaitBleDevice(bleDevice.productKey, bleDevice.deviceKey)
                }?.let { BleManagerImpl.createDeviceConnection(it) }
            }
        }

        val client = deviceConnection ?: throw QuecDeviceVerifyService.VerifyException(VerifyResult.DEVICE_NOT_FOUND)

        try {
            client.connect()
        } catch (e: Exception) {
            client.close()
            // count runs from 0 to 3, so there are four connection attempts in all. Each failed
            // channel is closed before the next recursive attempt.
            if (count < 3) {
                return connectDevice(count + 1)
            } else {
                throw QuecDeviceVerifyService.VerifyException(VerifyResult.CONNECT_FAIL)
            }
        }

        // Login
        val loginData = client.parseCommand(LoginPacketFactory.build())
        // The login reply must carry a random value, which is combined with the binding key in the
        // next packet. The channel is disconnected before throwing so no half-logged-in link is
        // left open.
        val random = RandomPayloadParser.parseRandom(loginData) ?: run {
            client.disconnect()
            throw Exception("random is null")
        }

        val randomData = client.parseCommand(
            RandomPacketFactory.build(device.bindingkey, random)
        )
        val result = LongPayloadParser.parseLongPayload(randomData)
        logInfo("login ret: $result")
        // Login succeeds only when the parsed payload equals 0L; any other value disconnects and
        // fails.
        if (result != 0L) {
            client.disconnect()
            throw Exception("ble login fail")
        }

        // The stored binding key is Base64 text and is decoded to raw bytes before being handed to
        // writeBytes with the login random.
        val bindingKey = Base64.decode(device.bindingkey, Base64.DEFAULT)
        client.writeBytes(bindingKey, random)
        return client
    }

    suspend fun startConfig() {
        logInfo("startConfig")
        val client = bleClient ?: connectDevice(0)

        try {
            configWifi(client)
        } catch (e: Exception) {
            throw e
        } finally {
            // Only a channel opened here is disconnected, and this happens whether or not
            // configWifi fails. Polling afterwards goes through the cloud and needs no BLE link.
            if (bleClient == null) client.disconnect()
        }

        queryDeviceStatus()
        logInfo("endConfig")
    }

    /**
     * Bridges the callback-based device query into a suspend call. Failures and non-success codes
     * resume with false, so polling keeps going instead of throwing.
     */
    suspend fun isDeviceVerified(): Boolean = suspendCancellableCoroutine { cont ->
        ServiceLocator.getInstance()
            .getService(IDevService::class.java)
            .queryDeviceInfo(bleDevice.productKey, bleDevice.deviceKey, null, QueryDeviceInfoCallback(cont, this))
    }

    private class QueryDeviceInfoCallback(
            private val cont: CancellableContinuation<Boolean>,
            private val verifyClient: RunVerifyDeviceClient
    ) : Callback2 {
        override fun onFailure(e: Throwable) {
            Logger2.logThrowable(TAG, e)
            // Checking isActive avoids resuming a continuation that was already cancelled by the
            // polling timeout.
            if (cont.isActive) cont.resume(false)
        }

        override fun onSuccess(result: String) {
            if (!cont.isActive) return
            val type = object : TypeToken<QuecResult<QuecDeviceModel>>() {}.type
            val quecResult = GsonUtil.fromJson2<QuecResult<QuecDeviceModel>>(GsonUtil.getGson3(), result, type)
            if (quecResult.code == QuecResult.SUCCESS_CODE) {
                verifyClient.logInfo("queryDeviceInfo success")
                // The device counts as verified only when the verified field is the string "1";
                // missing data gives false.
                cont.resume(quecResult.data?.verified == "1")
            } else {
                verifyClient.logInfo("queryDeviceInfo fail, code:${quecResult.code}")
                cont.resume(false)
            }
        }
    }
}
