/*
 * Chooses the password a device channel logs in with and, when none is found, asks the server for
 * a fresh authKey. Subclasses supply only a log tag, which the logging helpers prefix to every
 * message along with the channel id. getLoginPwd tries a Base64-encoded bindingCode when isOnlyBle
 * is set, then authKey, then bindingkey. refreshAuthKey writes any key it fetches back into the
 * device model from the response callback, so only later getLoginPwd calls see it.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

import android.util.Base64
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecBaseModel
import com.galrenex.basic.common.entity.QuecDeviceModel
import app.config.ServerConfig
import http.HttpMethod
import app.log.Logger2
import java.nio.charset.StandardCharsets

abstract class QuecBaseChannelManager {

    abstract fun getLogTag(): String

    fun logMessage(msg: String) {
        Logger2.info(getLogTag(), msg)
    }

    protected fun getDeviceLoginPwd(device: QuecDeviceModel?): String = getLoginPwd(device)

    fun logWithChannel(channelId: String, msg: String) {
        Logger2.info(getLogTag(), "[$channelId] $msg")
    }

    companion object LoginPwdHelper {

        /**
         * JvmStatic lets Java callers reach this as a static method on QuecBaseChannelManager.
         */
        @JvmStatic
        fun getLoginPwd(device: QuecDeviceModel?): String {
            if (device == null) {
                Logger2.error("QuecBaseChannelManager", "getLoginPwd error, device is null")
                return ""
            }
            val channelId = device.channelId
            var loginPwd: String? = ""
            var isPwdFromBindingCode = false

            if (device.isOnlyBle) {
                // only ble login with bindingCode
                if (device.bindingCode.isNullOrEmpty().not()) {
                    // NO_WRAP keeps the result on one line with no trailing newline, e.g. "abc"
                    // becomes "YWJj".
                    loginPwd = Base64.encodeToString(
                        device.bindingCode.toByteArray(StandardCharsets.UTF_8),
                        Base64.NO_WRAP
                    )
                    isPwdFromBindingCode = true
                }
            }

            // Also reached when isOnlyBle is set but bindingCode is empty; an empty authKey is
            // skipped, so authKey "" with bindingkey "k1" yields "k1", and both null yields "".
            if (loginPwd.isNullOrEmpty()) {
                // fall back to authKey or bindingkey
                loginPwd = device.authKey.takeUnless { it.isNullOrEmpty() } ?: (device.bindingkey ?: "")
                isPwdFromBindingCode = false
            }

            // An empty password is only logged, never thrown; callers must test for "".
            if (loginPwd.isNullOrEmpty()) {
                Logger2.error("QuecBaseChannelManager", "[$channelId] getLoginPwd error, pwd is empty")
            }
            Logger2.info(
                "QuecBaseChannelManager",
                "[$channelId] isOnlyBle: ${device.isOnlyBle} , bindingCode: ${mask(device.bindingCode)} , bindingkey: ${mask(device.bindingkey)} , authKey: ${mask(device.authKey)}"
            )
            Logger2.info(
                "QuecBaseChannelManager",
                "[$channelId] use from ${if (isPwdFromBindingCode) "bindingCode: ${mask(device.bindingCode)} " else "authKey/bindingkey: ${mask(loginPwd)} "}"
            )
            return loginPwd
        }

        // Keeps credentials out of the log
        private fun mask(value: String?): String = if (value.isNullOrEmpty()) "empty" else "***"

    }

    // Requests a new authKey from the server when the device has no login password
    fun refreshAuthKey(device: QuecDeviceModel) {
        val pwd = getDeviceLoginPwd(device)
        // No request is made while a password exists or verified is "0".
        if (pwd.isEmpty() && device.verified != "0") {
            val channelId = device.channelId
            logWithChannel(channelId, "get auth key")
            QuecHttp.requestWithCallback(
                ServerConfig.getBindingUrl() + "/enduserapi/regenerateAuthKey",
                HttpMethod.POST, AuthKeyRes::class.java, null,
                option = RequestOptions().apply {
                    setParams(
                        mapOf("pk" to device.pk, "dk" to device.dk)
                    )
                }) {
                // Runs later, after the response arrives; on failure or an empty key
                // device.authKey is left unchanged and nothing retries.
                logWithChannel(device.channelId, "get auth key ret: ${it.isSuccess}")
                if (it.isSuccess && it.data.authKey.isNullOrEmpty().not()) {
                    device.authKey = it.data.authKey
                }
            }
        }
    }

    private data class AuthKeyRes(var authKey: String?): QuecBaseModel

}
