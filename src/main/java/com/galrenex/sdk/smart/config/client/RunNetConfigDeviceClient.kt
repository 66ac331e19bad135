/*
 * Provisions Wi-Fi on a BLE device and checks that it reaches the cloud. startConfig first uses a
 * supplied channel or opens one through connectDevice, which retries and performs a
 * random-challenge login. It then registers a scan listener whose data goes to onCommand, and
 * configWifi sends the SSID, password, MQTT address and MCC as a TTLV command. onCommand writes
 * loginResult and errorCode, and configWifi polls them every 300 ms, resetting both before it
 * sends. After success the cloud is polled until the device is verified, and a device that was
 * unverified beforehand gets a regenerated auth key and a connection to its registered client.
 */
package com.galrenex.sdk.smart.config.client

import android.util.Base64
import ble.device.QuecBleDevice
import app.device.DeviceChannel
import device.client.DeviceClient
import com.galrenex.app.blesdk.v2.impl.BleManagerImpl
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ttlv.TtlvUtil
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.sdk.iot.channel.kit.chanel.QuecBaseChannelManager
import com.galrenex.sdk.smart.config.bean.ConfigException
import com.galrenex.sdk.smart.config.bean.ConfigException.ConfigErrorType
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils
import com.galrenex.sdk.smart.config.utils.TtlvCommandFactory
import app.config.ServerConfig
import http.HttpMethod
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.log.Logger2
import packet.LoginPacketFactory
import packet.RandomPacketFactory
import app.payload.LongPayloadParser
import app.payload.RandomPayloadParser

/**
 * ssid and pwd are only sent to the device; a non-null bleClient is used as given and is never
 * disconnected here, while device can be replaced by a fresh cloud copy in connectDevice.
 */
class RunNetConfigDeviceClient(
    private val bleDevice: QuecBleDevice,
    private var device: QuecDeviceModel,
    private val ssid: String,
    private val pwd: String,
    private val bleClient: DeviceChannel?,
) {
    companion object {
    }

    /**
     * Null while a result is awaited, true after status 0xFFFE and false after a nonzero device
     * error code; onCommand writes it from the scan listener and configWifi polls it.
     */
    private var loginResult: Boolean? = null
    /**
     * Last nonzero device error code; configWifi reads it to choose the exception type when no
     * success arrives.
     */
    private var errorCode: Int? = null

    private data class AuthKeyResp(val authKey: String) : QuecBaseModel

    /**
     * Only command 0x7014 is handled. Status (0x000A) and error (0x000B) are read as Long and
     * narrowed to Int, with missing entries giving null. The error check runs last, so a packet
     * with status 0xFFFE and error 0x0103 ends with loginResult false.
     */
    private fun onCommand(model: QuecTtlvCommandModel) {
        when (model.cmd) {
            0x7014 -> {
                val statusCode = (TtlvUtil.getDataById(model.payloads, 0x000A) as Long?)?.toInt()
                val errorCode = (TtlvUtil.getDataById(model.payloads, 0x000B) as Long?)?.toInt()
                if (statusCode != null) {
                    // The text only goes to the log; 0xffff does not set loginResult by itself,
                    // only a nonzero error code does.
                    val msg = when (statusCode) {
                        0x0010 -> "scanning router"
                        0x0020 -> "connecting router"
                        0x0030 -> "cloud authing"
                        0x0040 -> "cloud login"
                        0x0050 -> "cloud resting"
                        0x0060 -> "cloud binding"
                        0xFFFE -> "success"
                        0xffff -> "fail"
                        else -> ""
                    }
                    logInfo("statusCode:${TtlvUtil.formatCommandCode(statusCode)} $msg")
                    if (statusCode == 0xFFFE) {
                        loginResult = true
                    }
                }

                if (errorCode != null) {
                    logInfo("errorCode:${TtlvUtil.formatCommandCode(errorCode)}")
                }

                // An error code of 0 counts as no error.
                if (errorCode != null && errorCode != 0) {
                    this.errorCode = errorCode
                    loginResult = false
                }
            }
        }
    }

    /**
     * Waits one second, then posts pk and dk to the binding service. Any Exception, including the
     * CancellationException that a cancelled delay throws, is logged and yields an empty string
     * instead of propagating.
     */
    private suspend fun generateAuthKey(): String {
        logInfo("generateAuthKey")
        try {
            delay(1000)
            val url = ServerConfig.getBindingUrl() + "/enduserapi/regenerateAuthKey"
            val options = RequestOptions()
            options.body = mapOf(
                Pair("pk", bleDevice.productKey),
                Pair("dk", bleDevice.deviceKey),
            )
            val resp = QuecHttp.request(url, HttpMethod.POST, AuthKeyResp::class.java, null, options)
            return resp.authKey
        } catch (t: Exception) {
            Logger2.logThrowable("RunVerifyDeviceClient", t)
        }
        return ""
    }

    /**
     * The DeviceClient is connected only when the query succeeds; the coroutine resumes with Unit
     * either way, so a failed query passes silently.
     */
    private suspend fun connectRegisteredDevice() {
        suspendCancellableCoroutine {
            QuecDeviceService.queryDeviceInfo(bleDevice.deviceKey, bleDevice.productKey, object : QuecCallback<QuecDeviceModel> {
                override fun onResult(ret: QuecResult<QuecDeviceModel>) {
                    if (!it.isActive) return
                    if (ret.isSuccess) {
                        DeviceClient.obtainClient(ret.data).connect()
                    }
                    it.resume(Unit)
                }
            })
        }
    }

    /**
     * queryDeviceInfo takes dk before pk, so the arguments are swapped on the way in; a failed
     * query becomes ConfigException Common.
     */
    private suspend fun getDeviceInfo(pk: String, dk: String): QuecDeviceModel {
        logInfo("getDeviceInfo")
        return suspendCancellableCoroutine {
            QuecDeviceService.queryDeviceInfo(dk, pk, object : QuecCallback<QuecDeviceModel> {
                override fun onResult(ret: QuecResult<QuecDeviceModel>) {
                    if (!it.isActive) return
                    if (ret.isSuccess) {
                        it.resume(ret.data)
                    } else {
                        it.resumeWithException(ConfigException(ConfigErrorType.Common))
                    }
                }
            })
        }
    }

    /**
     * A failed query counts as not verified rather than as an error.
     */
    private suspend fun isDeviceVerified(): Boolean {
        return suspendCancellableCoroutine {
            QuecDeviceService.queryDeviceInfo(bleDevice.deviceKey, bleDevice.productKey, object : QuecCallback<QuecDeviceModel> {
                override fun onResult(ret: QuecResult<QuecDeviceModel>) {
                    if (!it.isActive) return
                    if (ret.isSuccess) {
                        it.resume(ret.data.isVerified)
                    } else {
                        it.resume(false)
                    }
                }
            })
        }
    }

    /**
     * Count 0 connects to bleDevice as given, while later attempts first wait for the device to be
     * found again.
     */
    private suspend fun connectDevice(count: Int): DeviceChannel {
        logInfo("connect device , count: $count")
        val client: DeviceChannel = if (count == 0) {
            BleManagerImpl.createDeviceConnection(bleDevice)
        } else {
            // wait up to 10s for the device to be discovered again before reconnecting
            val connection = withTimeoutOrNull(10000L) {
                SmartConfigDeviceUtils.awaitBleDevice(bleDevice.productKey, bleDevice.deviceKey)
            }?.let {
                BleManagerImpl.createDeviceConnection(it)
            }
            connection
        } ?: throw ConfigException(ConfigErrorType.DeviceNotFound)

        logInfo("device info: $device")
        // device is passed to getLoginPwd below, so it is refetched from the cloud when its
        // verified field is null or empty.
        if (device.verified.isNullOrEmpty()) {
            device = getDeviceInfo(device.productKey, device.deviceKey)
            logInfo("device info new: $device")
        }

        // An empty string from generateAuthKey is stored as the auth key too.
        if (device.verified == "1" && device.authKey.isNullOrEmpty()) {
            device.authKey = generateAuthKey()
        }

        try {
            client.connect()
        } catch (e: Exception) {
            client.close()
            // A failing connect triggers a retry, and attempts with count 0 through 3 allow
            // four tries before ConnectFail.
            if (count >= 3) {
                throw ConfigException(ConfigErrorType.ConnectFail)
            }
            // Each retry repeats the model refresh and auth key steps, because they come before
            // connect.
            return connectDevice(count + 1)
        }

        logInfo("start login")
        // The device answers the login packet with a random, and the random plus the password
        // build the second packet. A long payload of 0 means success. A missing random or a
        // nonzero result disconnects and throws a plain Exception, which is not retried.
        val loginModel = LoginPacketFactory.build()
        val loginResp: QuecTtlvCommandModel = client.parseCommand(loginModel)
        val random = RandomPayloadParser.parseRandom(loginResp) ?: run {
            client.disconnect()
            throw Exception("random is null")
        }
        val pwd = QuecBaseChannelManager.getLoginPwd(device)
        val randomModel = RandomPacketFactory.build(pwd, random)
        val result = client.parseCommand(randomModel)
        val ret = LongPayloadParser.parseLongPayload(result)
        logInfo("login ret: $ret")
        if (ret != 0L) {
            client.disconnect()
            throw Exception("ble login fail")
        }
        // pwd must be valid Base64, or Android's decode throws IllegalArgumentException.
        val encryptPwd2 = Base64.decode(pwd, Base64.DEFAULT)
        client.writeBytes(encryptPwd2, random)

        return client
    }

    /**
     * Checks the cloud at once and then every 2 s, about ten checks within the 20 s limit. Only
     * the timeout gives null and becomes Common; the inactive early returns yield Unit and count
     * as done.
     */
    private suspend fun queryDeviceStatus() {
        logInfo("queryDeviceStatus")
        val result = withTimeoutOrNull(20 * 1000L) {
            if (!isActive) return@withTimeoutOrNull
            var isVerify = isDeviceVerified()
            while (!isVerify) {
                logInfo("queryDeviceStatus isVerify:$isVerify")
                delay(2 * 1000)
                if (!isActive) return@withTimeoutOrNull
                isVerify = isDeviceVerified()
            }
            logInfo("queryDeviceStatus isVerify:$isVerify")
        }
        if (result == null) {
            throw ConfigException(ConfigErrorType.Common)
        }
    }

    private fun logError(s: String) {
        Logger2.error("RunNetConfigDeviceClient", "[${bleDevice.deviceKey}] $s")
    }

    private fun logInfo(s: String) {
        Logger2.info("RunNetConfigDeviceClient", "[${bleDevice.deviceKey}] $s")
    }

    private suspend fun configWifi(client: DeviceChannel) {
        // Reset so that an outcome from an earlier run is not read.
        loginResult = null
        errorCode = null

        val mqttUrl = SmartConfigDeviceUtils.getAddrByEndpoint(bleDevice.endpointType)

        // Falls back to 460 when no country MCC is available or it is not an integer.
        val mcc = SmartConfigDeviceUtils.coununtryMcc()?.toIntOrNull() ?: 460
        logInfo("startPairWifi  ssid:$ssid pwd:*** mqttUrl:$mqttUrl mcc:$mcc")
        if (ssid.isEmpty()) {
            logError("startPairWifi fail, wifi ssid not set:$ssid")
            throw ConfigException(ConfigErrorType.WiFiSsidNotSet)
        }
        val ttlvCommandModel = TtlvCommandFactory.createWifiConfigExtCommand(ssid, pwd, mqttUrl, mcc)
        // The reply is not inspected; the outcome arrives through the scan listener.
        client.parseCommand(ttlvCommandModel)
        // loginResult true returns 0, while false returns null and is then treated like a timeout.
        // A dropped channel throws Common at once, without looking at errorCode.
        val result = withTimeoutOrNull(60 * 1000L) {
            if (!isActive) return@withTimeoutOrNull null
            delay(300L)
            while (true) {
                val loginResult = loginResult
                if (loginResult != null) {
                    return@withTimeoutOrNull if (loginResult == true) 0 else null
                }
                if (!client.isConnected()) {
                    Logger2.error("RunNetConfigDeviceClient", "ble disconnect")
                    throw ConfigException(ConfigErrorType.Common)
                }
                if (!isActive) break
                delay(300L)
            }
        }
        // With no stored error code, Common is thrown. Exact codes map directly, for example
        // 0x0103 to WiFiPasswordError.
        if (result == null) {
            Logger2.error("RunNetConfigDeviceClient", "configWifi timeout")
            val errorCode = errorCode ?: throw ConfigException(ConfigErrorType.Common)
            throw when (errorCode) {
                0x0001 -> ConfigException(ConfigErrorType.RouterNotFound)
                0x0101 -> ConfigException(ConfigErrorType.WiFiConnectFail)
                0x0102 -> ConfigException(ConfigErrorType.WiFiBeaconLost)
                0x0103 -> ConfigException(ConfigErrorType.WiFiPasswordError)
                0x0104 -> ConfigException(ConfigErrorType.WiFiAPNotFound)
                0x0105 -> ConfigException(ConfigErrorType.WiFiAuthFail)
                0x0106 -> ConfigException(ConfigErrorType.WiFiDHCPFail)
                0x0107 -> ConfigException(ConfigErrorType.WiFiAPIsFull)
                0x0108 -> ConfigException(ConfigErrorType.WiFiBlacklisted)
                0x0109 -> ConfigException(ConfigErrorType.WiFiNoInternet)
                0x010a -> ConfigException(ConfigErrorType.Common)
                else -> when {
                    // Bit tests cover unlisted codes. For 0x010b, the 0x0200 and 0x4000 tests give
                    // 0, but 0x0300 leaves 0x0100, so it becomes DeviceBindFail. A code such as
                    // 0x0002 falls through to Common with the code kept.
                    errorCode and 0x0200 > 0 || errorCode and 0x4000 > 0 -> ConfigException(
                        ConfigErrorType.CloudConnectFail,
                        errorCode,
                    )

                    errorCode and 0x0300 > 0 -> ConfigException(
                        ConfigErrorType.DeviceBindFail,
                        errorCode,
                    )

                    else -> ConfigException(ConfigErrorType.Common, errorCode)
                }
            }
        }
    }

    /**
     * The listener is added before configWifi sends its command, so status reports from the device
     * are caught. It is removed on both success and failure.
     */
    suspend fun startConfig() {
        logInfo("startConfig")
        val client = bleClient ?: connectDevice(0)

        val disposable = BleManagerImpl.addScanListener { productKey, deviceKey, data ->
            if (productKey == bleDevice.productKey && deviceKey == bleDevice.deviceKey) {
                onCommand(data)
            }
        }

        // Taken before provisioning, so the end of the method knows whether this run is the
        // device's first verification.
        val haveNotVerify = !isDeviceVerified()
        logInfo("haveNotVerify: $haveNotVerify")

        try {
            configWifi(client)
        } catch (e: Throwable) {
            disposable.remove()
            // A caller-supplied channel is left as it is. A channel opened here is disconnected
            // before the error is rethrown.
            if (bleClient != null) throw e
            client.disconnect()
            throw e
        }

        disposable.remove()

        // Only a channel opened by this method is closed, before the cloud polling that no longer
        // needs it.
        if (bleClient == null) {
            client.disconnect()
        }
        queryDeviceStatus()

        // Devices that were already verified need no new auth key or client connection.
        if (!haveNotVerify) {
            logInfo("endConfig")
            return
        }

        // 生成 authKey
        generateAuthKey()
        // 尝试连接设备
        connectRegisteredDevice()

        logInfo("endConfig")
    }
}
