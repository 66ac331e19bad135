/*
 * Calls the user account endpoints over QuecHttp: login by SMS code, phone password or email
 * password, registration, verification codes, password reset, profile edits, logout and account
 * deletion. Password flows derive an AES key from a fresh 16-character random value, encrypt the
 * password with it, and send that random value next to the ciphertext. Most login and SMS requests
 * also carry a signature over their fields plus the domain secret from ServerConfig. All three
 * logins pass through handleLoginResult, which saves tokens in TokenManager, fetches the profile
 * through queryUserInfo and runs initOtherInfo before the caller is answered. Session data lives
 * in TokenManager and the cache, and clearLocalUser wipes it after logout, deletion or a
 * TokenInvalid event.
 */
package message

import android.text.TextUtils
import api.Endpoints
import cache.CacheConfigManager
import app.cloud.CloudApi
import com.galrenex.app.quecnetwork.bean.TokenInvalid
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.app.usersdk.bean.LoginSuccess
import com.galrenex.app.usersdk.bean.QuecUserModel
import com.galrenex.app.usersdk.bean.RegisterEmailParams
import com.galrenex.app.usersdk.bean.RegisterPhoneParams
import com.galrenex.sdk.smart.config.bean.DeviceBindAddrBean
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.KeyEncoder
import com.galrenex.basic.common.utils.ThreadUtils
import app.config.ServerConfig
import crypto.AesCipher
import crypto.AesKeyDeriver
import crypto.RandomKeys
import crypto.Signer
import http.HttpMethod
import app.log.Logger2
import app.network.api.Callback2
import network.NetworkServiceLocator
import app.token.TokenManager
import tuples.Empty

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object QuecUserService {

    /**
     * Notified by handleTokenInvalidMessage with a success result carrying null data, after local
     * user data has been cleared; while it is null, nothing is told about the invalid token.
     */
    private var tokenInvalidCallback: QuecCallback<Empty>? = null

    /**
     * Compared against the cached push tokens in removeOldTokens(false), so that a cached token
     * equal to this value is kept bound during a login.
     */
    var currentToken: String = ""

    /**
     * Logs in with a phone number and SMS code, then hands the token result to onLoginResult,
     * which forwards it to handleLoginResult. The caller's callback only fires after the profile
     * query that follows a successful login.
     */
    @Suppress("DEPRECATION")
    fun loginByPhoneSmsCode(
        mobile: String,
        code: String,
        countryCode: String?,
        callback: QuecCallback<Empty>
    ) {
        val tokenUrl = Endpoints.getPhoneSmsCodeLogin()
        val method = HttpMethod.POST

        val requestMap: MutableMap<String, String> = mutableMapOf(
            "phone" to mobile,
            "smsCode" to code,
            "userDomain" to ServerConfig.getUserDomain()
        )

        if (!TextUtils.isEmpty(countryCode)) {
            // The non-empty check proves countryCode is non-null here, so the !! cannot throw; the
            // "+" is stripped the same way normalizeCountryCode would strip it, for example "+44"
            // becomes "44".
            requestMap["internationalCode"] = if (countryCode!!.contains("+")) countryCode.replace("+", "") else countryCode
        }

        // The signed string is the country code, phone and code with no separators, followed by
        // the domain secret. For example, "+44", "7000" and "1234" give "4470001234" plus the
        // secret. With no country code the prefix is empty, which matches leaving
        // internationalCode out of the body.
        val validationCode =
            normalizeCountryCode(countryCode) + mobile + code
        requestMap["signature"] = Signer.sign(validationCode + ServerConfig.getDomainSecret())

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            LoginSuccess.Tokens::class.java,
            null,
            RequestOptions().apply {
                body = requestMap
            },
            object: QuecCallback<LoginSuccess.Tokens> {
                override fun onResult(result: QuecResult<LoginSuccess.Tokens>?) {
                    // The result is force-unwrapped, so a null result from QuecHttp would throw
                    // here instead of reaching the caller.
                    onLoginResult(callback, result!!)
                }

            }
        )
    }

    /**
     * Logs in with phone and password. Any exception while building the encrypted fields is
     * reported through the callback and returns early, so no request is sent with a partial body.
     */
    @Suppress("DEPRECATION")
    fun loginByPhonePassword(
        phone: String,
        password: String,
        countryCode: String?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf()
        try {
            // A fresh random value per call means the derived key and ciphertext differ on every
            // attempt. The random value is sent in the body as "random".
            val random = RandomKeys.randomLen16()
            val aesKey: String = AesKeyDeriver.hashKey(random)
            // The key is split at 8 and 16, so AesKeyDeriver must return at least 16 characters. A
            // shorter key throws StringIndexOutOfBounds, which the catch below turns into a failed
            // result. For example, key "ABCDEFGHIJKLMNOP" gives the IV "IJKLMNOPABCDEFGH".
            val keyHead = aesKey.substring(0, 8)
            val keyTail = aesKey.substring(8, 16)

            // The IV is the key's second half followed by its first half
            val encryptData = AesCipher.Encrypt(password, aesKey, keyTail + keyHead)

            if (!TextUtils.isEmpty(countryCode)) {
                requestMap["internationalCode"] = normalizeCountryCode(countryCode)
            }
            requestMap["phone"] = phone
            requestMap["pwd"] = encryptData
            requestMap["random"] = random
            requestMap["userDomain"] = ServerConfig.getUserDomain()
            // The signature covers the ciphertext and the random value rather than the plain
            // password, in the order country code, phone, ciphertext, random, then the domain
            // secret.
            val validationCode =
                normalizeCountryCode(countryCode) + phone + encryptData + random
            requestMap["signature"] =
                Signer.sign(validationCode + ServerConfig.getDomainSecret())

        } catch (e: Exception) {
            Logger2.logError(e.message)
            callback.onResult(QuecResult<Empty>(e))
            return
        }

        val tokenUrl = Endpoints.getPhonePwdLogin()
        val method = HttpMethod.POST

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            LoginSuccess.Tokens::class.java,
            null,
            RequestOptions().apply {
                body = requestMap
            },
            object: QuecCallback<LoginSuccess.Tokens> {
                override fun onResult(result: QuecResult<LoginSuccess.Tokens>?) {
                    onPhonePasswordLoginResult(
                        callback,
                        result!!
                    )
                }

            }
        )
    }

    /**
     * Logs in with email and password. The encryption block only logs its exception and carries
     * on. The !! reads below then throw if encryption failed, so no request is sent in that case.
     */
    @Suppress("DEPRECATION")
    fun loginByEmailPassword(
        email: String,
        password: String,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf()

        var encryptData: String? = null
        var random: String? = null
        try {
            random = RandomKeys.randomLen16()
            val aesKey: String = AesKeyDeriver.hashKey(random)
            val keyHead = aesKey.substring(0, 8)
            val keyTail = aesKey.substring(8, 16)

            encryptData = AesCipher.Encrypt(password, aesKey, keyTail + keyHead)

        } catch (e: Exception) {
            Logger2.logError(e.message)
        }

        requestMap["pwd"] = encryptData!!
        requestMap["email"] = email
        requestMap["random"] = random!!
        requestMap["userDomain"] = ServerConfig.getUserDomain()
        // Signed in the order email, ciphertext, random, domain secret. There is no country code
        // here, unlike the phone flows.
        val validationCode = StringBuilder()
        validationCode.append(email)
            .append(encryptData)
            .append(random)
            .append(ServerConfig.getDomainSecret())
        requestMap["signature"] = Signer.sign(validationCode.toString())

        val tokenUrl = Endpoints.getEmailPwdLogin()
        val method = HttpMethod.POST

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            LoginSuccess.Tokens::class.java,
            null,
            RequestOptions().apply {
                body = requestMap
            },
            object : QuecCallback<LoginSuccess.Tokens> {
                override fun onResult(result: QuecResult<LoginSuccess.Tokens>?) {
                    onEmailLoginResult(
                        callback,
                        result!!
                    )
                }

            }
        )
    }

    /**
     * Registers an email account and posts the params object directly as the request body. The
     * caller's callback is passed straight to QuecHttp, so registering does not save tokens or log
     * the user in.
     */
    fun registerByEmail(
        email: String,
        code: String,
        password: String,
        privacyVersion: String,
        serviceVersion: String,
        callback: QuecCallback<Empty>
    ) {
        // These stay null if key derivation or encryption throws. The failure is only logged, and
        // the params object is still sent.
        var pwd: String? = null
        var random: String? = null

        try {
            random = RandomKeys.randomLen16()
            val aesKey: String = AesKeyDeriver.hashKey(random)
            val keyHead = aesKey.substring(0, 8)
            val keyTail = aesKey.substring(8, 16)

            pwd = AesCipher.Encrypt(password, aesKey, keyTail + keyHead)
        } catch (e: Exception) {
            Logger2.logError(e.message)
        }

        val params = RegisterEmailParams().apply {
            this.code = code
            this.pwd = pwd
            this.email = email
            this.random = random
            this.userDomain = ServerConfig.getUserDomain()
            // Two agreement entries are always sent. Type 1 carries privacyVersion and type 2
            // carries serviceVersion, and both values go into each entry's privacyVersion field.
            this.agreementList = listOf(
                RegisterEmailParams.AgreementList().apply {
                    protocolType = 1
                    this.privacyVersion = privacyVersion
                },
                RegisterEmailParams.AgreementList().apply {
                    protocolType = 2
                    this.privacyVersion = serviceVersion
                }
            )
        }

        val tokenUrl = Endpoints.getEmailPwdRegister2()
        val method = HttpMethod.POST
        QuecHttp.requestWithCallback(tokenUrl, method, Empty::class.java, params, null, callback)
    }

    /**
     * Phone counterpart of registerByEmail with the same encryption and agreement list. It also
     * adds internationalCode only when a country code is given. No signature is attached.
     */
    fun registerByPhone(
        phone: String,
        code: String,
        password: String,
        privacyVersion: String,
        serviceVersion: String,
        countryCode: String?,
        callback: QuecCallback<Empty>
    ) {
        var pwd: String? = null
        var random: String? = null

        try {
            random = RandomKeys.randomLen16()
            val aesKey: String = AesKeyDeriver.hashKey(random)
            val keyHead = aesKey.substring(0, 8)
            val keyTail = aesKey.substring(8, 16)

            pwd = AesCipher.Encrypt(password, aesKey, keyTail + keyHead)
        } catch (e: Exception) {
            Logger2.logError(e.message)
        }

        val params = RegisterPhoneParams().apply {
            this.phone = phone
            this.pwd = pwd
            this.smsCode = code
            this.random = random
            this.userDomain = ServerConfig.getUserDomain()

            if (!TextUtils.isEmpty(countryCode)) {
                this.internationalCode = normalizeCountryCode(countryCode)
            }

            this.agreementList = listOf(
                RegisterPhoneParams.AgreementList().apply {
                    protocolType = 1
                    this.privacyVersion = privacyVersion
                },
                RegisterPhoneParams.AgreementList().apply {
                    protocolType = 2
                    this.privacyVersion = serviceVersion
                }
            )
        }

        val tokenUrl = Endpoints.getPhonePwdRegister2()
        val method = HttpMethod.POST
        QuecHttp.requestWithCallback(tokenUrl, method, Empty::class.java, params, null, callback)
    }

    /**
     * Checks an email verification code with a GET whose fields travel as query parameters, not as
     * a body.
     */
    fun sendEmailCode(
        email: String,
        code: String,
        type: Int?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf(
            "email" to email,
            "code" to code
        )

        // isDisabled is sent only for a positive type. A null, zero or negative type leaves it out
        // entirely.
        type?.let {
            if (it > 0) requestMap["isDisabled"] = it.toString()
        }

        val url = Endpoints.getValidateEmailCode()
        val method = HttpMethod.GET

        QuecHttp.requestWithCallback(
            url, method, Empty::class.java, null,
            RequestOptions().apply { queryParams = requestMap },
            callback
        )
    }

    /**
     * Asks whether an email is already registered within the configured user domain. The response
     * is parsed as a primitive boolean and handed to the callback unchanged.
     */
    fun checkEmailRegistered(
        email: String,
        callback: QuecCallback<Boolean>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf(
            "email" to email,
            "userDomain" to ServerConfig.getUserDomain()
        )

        val url = Endpoints.getCheckEmailRegister()
        val method = HttpMethod.GET

        QuecHttp.requestWithCallback(
            url, method, Boolean::class.javaPrimitiveType!!, null,
            RequestOptions().apply { queryParams = requestMap },
            callback
        )
    }

    /**
     * Checks an SMS code with a POST body. It follows the same isDisabled rule as sendEmailCode,
     * and adds internationalCode only when a country code is present.
     */
    fun validatePhoneSmsCode(
        phone: String,
        smsCode: String,
        countryCode: String?,
        type: Int?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf(
            "phone" to phone,
            "smsCode" to smsCode,
            "userDomain" to ServerConfig.getUserDomain()
        )

        type?.let {
            if (it > 0) requestMap["isDisabled"] = it.toString()
        }

        if (!TextUtils.isEmpty(countryCode)) {
            requestMap["internationalCode"] = normalizeCountryCode(countryCode)
        }

        val url = Endpoints.getValidateSmsCode()
        val method = HttpMethod.POST

        QuecHttp.requestWithCallback(
            url, method, Empty::class.java, null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Resets the password of an email account with a PUT to the shared reset endpoint.
     * resetPhonePassword uses the same endpoint with "phone" instead of "email".
     */
    fun resetPassword(
        code: String,
        email: String,
        countryCode: String?,
        newPassword: String?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf()

        // pwd and random are added only when a new password is given. Otherwise the body holds
        // just the code, email, domain and optional country code.
        if (!TextUtils.isEmpty(newPassword)) {
            var pwd: String? = null
            var random: String? = null
            try {
                random = RandomKeys.randomLen16()
                val aesKey: String = AesKeyDeriver.hashKey(random)
                val keyHead = aesKey.substring(0, 8)
                val keyTail = aesKey.substring(8, 16)

                pwd = AesCipher.Encrypt(newPassword!!, aesKey, keyTail + keyHead)
            } catch (e: Exception) {
                Logger2.logError(e.message)
            }

            // If encryption threw above, pwd is still null and this !! throws before any request
            // is made.
            requestMap["pwd"] = pwd!!
            requestMap["random"] = random!!
        }

        requestMap["code"] = code
        requestMap["email"] = email
        requestMap["userDomain"] = ServerConfig.getUserDomain()

        if (!TextUtils.isEmpty(countryCode)) {
            requestMap["internationalCode"] = normalizeCountryCode(countryCode)
        }

        val url = Endpoints.getUserPwdReset()
        val method = HttpMethod.PUT

        QuecHttp.requestWithCallback(
            url, method, Empty::class.java, null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Marked as a sticky, main-thread EventBus subscriber for TokenInvalid. A non-null event
     * clears the stored token and cached user before the callback runs, so the listener already
     * sees a logged-out state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    private fun handleTokenInvalidMessage(tokenInvalid: TokenInvalid?) {
        if (tokenInvalid != null) {
            clearLocalUser()
            tokenInvalidCallback?.onResult(QuecResult<Empty>(true, null))
        }
    }

    /**
     * Fetches the current user's profile after TokenManager.checkTokenValid() has been called.
     * Results go through onUserInfoQueried, which caches them before passing them on.
     */
    fun queryUserInfo(callback: QuecCallback<QuecUserModel>) {
        TokenManager.checkTokenValid()
        val tokenUrl = Endpoints.getQueryUserInfo()
        val method = HttpMethod.GET
        QuecHttp.requestWithCallback(tokenUrl, method, QuecUserModel::class.java, null, null,
            { result: QuecResult<QuecUserModel> ->
                onUserInfoQueried(callback, result)
            })
    }

    /**
     * Sends the single field "nikeName", with the key exactly as the request expects it, to the
     * user-info update endpoint with PUT. The server result goes to the callback unchanged.
     */
    fun updateNickname(nikeName: String, callback: QuecCallback<Empty>) {
        val requestMap: MutableMap<String, String> = mutableMapOf("nikeName" to nikeName)
        val tokenUrl = Endpoints.getUpdateUserInfor()
        val method = HttpMethod.PUT

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            Empty::class.java,
            null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Uses the same endpoint as updateNickname but with only "headImage". The value sent is the
     * given path string itself, not any file content.
     */
    fun updateHeadImage(imagePath: String, callback: QuecCallback<Empty>) {
        val requestMap: MutableMap<String, String> = mutableMapOf("headImage" to imagePath)
        val tokenUrl = Endpoints.getUpdateUserInfor()
        val method = HttpMethod.PUT

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            Empty::class.java,
            null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Checks whether a phone number is registered by sending query parameters with a GET. The
     * response is parsed as a primitive boolean.
     */
    fun checkPhoneRegistered(phone: String, countryCode: String?, callback: QuecCallback<Boolean>) {
        val requestMap: MutableMap<String, String> = mutableMapOf()

        if (!TextUtils.isEmpty(countryCode)) {
            requestMap["internationalCode"] = normalizeCountryCode(countryCode)
        }
        requestMap["phone"] = phone
        requestMap["userDomain"] = ServerConfig.getUserDomain()
        val tokenUrl = Endpoints.getPhoneIsRegister()
        val method = HttpMethod.GET

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            Boolean::class.javaPrimitiveType!!,
            null,
            RequestOptions().apply { queryParams = requestMap },
            callback
        )
    }

    /**
     * Requests an SMS code. The signature is built with KeyEncoder.encode instead of Signer.sign
     * and does not include the country code.
     */
    fun sendPhoneSmsCode(phone: String, countryCode: String?, smsCodeType: Int, callback: QuecCallback<Empty>) {
        val requestMap: MutableMap<String, String> = mutableMapOf()

        val random = RandomKeys.randomLen16()
        val ts = System.currentTimeMillis()
        // The order is phone, code type, random, timestamp in milliseconds, then the domain
        // secret. For example, phone "7000", type 1, random "R" and ts 1000 give "70001R1000"
        // followed by the secret.
        val validationCode: StringBuilder = StringBuilder()
            .append(phone)
            .append(smsCodeType)
            .append(random)
            .append(ts)
            .append(ServerConfig.getDomainSecret())
        val signature = KeyEncoder.encode(validationCode.toString())
        // Unlike the other phone calls, internationalCode is always present here and becomes ""
        // when countryCode is null.
        requestMap["internationalCode"] = normalizeCountryCode(countryCode)
        requestMap["phone"] = phone
        requestMap["userDomain"] = ServerConfig.getUserDomain()
        requestMap["codeType"] = smsCodeType.toString()
        requestMap["random"] = random
        requestMap["ts"] = ts.toString()
        requestMap["signature"] = signature
        val tokenUrl = Endpoints.getV2SendPhoneSmsCode()
        val method = HttpMethod.POST

        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            Empty::class.java,
            null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Phone version of resetPassword, with the same rule of sending pwd and random only when a new
     * password is given. It uses the same PUT reset endpoint.
     */
    fun resetPhonePassword(
        phone: String,
        code: String,
        countryCode: String?,
        newPassword: String?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf()

        if (!TextUtils.isEmpty(newPassword)) {
            var pwd: String? = null
            var random: String? = null
            try {
                random = RandomKeys.randomLen16()
                val aesKey: String = AesKeyDeriver.hashKey(random)
                val keyHead = aesKey.substring(0, 8)
                val keyTail = aesKey.substring(8, 16)

                pwd = AesCipher.Encrypt(newPassword!!, aesKey, keyTail + keyHead)
            } catch (e: Exception) {
                Logger2.logError(e.message)
            }

            // A failed encryption leaves pwd null, so this !! throws and no request is sent.
            requestMap["pwd"] = pwd!!
            requestMap["random"] = random!!
        }
        requestMap["code"] = code
        requestMap["phone"] = phone
        requestMap["userDomain"] = ServerConfig.getUserDomain()
        if (!TextUtils.isEmpty(countryCode)) {
            requestMap["internationalCode"] = normalizeCountryCode(countryCode)
        }
        val url = Endpoints.getUserPwdReset()
        val method = HttpMethod.PUT

        QuecHttp.requestWithCallback(
            url,
            method,
            Empty::class.java,
            null,
            RequestOptions().apply { body = requestMap },
            callback
        )
    }

    /**
     * Asks the server to send an email verification code of the given type. The type is sent as a
     * decimal string, and no signature is attached.
     */
    fun sendEmailVerifyCode(emailType: Int, email: String, callback: QuecCallback<Empty>) {
        val paramsMap = mutableMapOf<String, String>(
            "email" to email, "emailType" to emailType.toString(), "userDomain" to ServerConfig.getUserDomain()
        )
        val emailCode = Endpoints.getV2UserSendEmail()
        val httpMethod = HttpMethod.POST
        QuecHttp.requestWithCallback(
            emailCode, httpMethod, Empty::class.java,
            null, RequestOptions().apply { this.body = paramsMap }, callback
        )
    }

    fun logout(callback: QuecCallback<Empty>) {
        // Give the push token removal a head start before the session is ended
        removeOldTokens(true).also {
            // The delay is 1500 ms only when removeOldTokens reports that an unbind request went
            // out. Otherwise the logout request is posted with no delay.
            val delay = if (it) 1500 else 0
            ThreadUtils.postDelayed(delay.toLong(), { logoutRequest(callback) })
        }
    }

    /**
     * Deletes the account using the same push-token unbind and delay sequence as logout, then
     * calls deleteUser.
     */
    fun deleteAccount(
        type: Int?,
        callback: QuecCallback<Empty>
    ) {
        removeOldTokens(true).also {
            val delay = if (it) 1500 else 0
            ThreadUtils.postDelayed(delay.toLong(), { deleteUser(type, callback) })
        }
    }

    private fun deleteUser(
        type: Int?,
        callback: QuecCallback<Empty>
    ) {
        val requestMap: MutableMap<String, String> = mutableMapOf()
        // type is sent only when it is positive. The map goes in the body even though the method
        // is DELETE.
        type?.let {
            if (it > 0) requestMap["type"] = it.toString()
        }

        val url = Endpoints.getUserDelete()
        val method = HttpMethod.DELETE

        QuecHttp.requestWithCallback(
            url,
            method,
            Empty::class.java,
            null,
            RequestOptions().apply { body = requestMap },
            { result -> onDeleteResult(callback, result) }
        )
    }

    /**
     * Local user data is cleared only when deletion succeeds. The callback is always called
     * afterwards, so on success it sees the cleared state.
     */
    private fun onDeleteResult(callback: QuecCallback<Empty>, it: QuecResult<Empty>) {
        if (it.isSuccess) clearLocalUser()
        callback.onResult(it)
    }

    /**
     * The logout request has no body and no options. Its result is routed through onLogoutResult.
     */
    private fun logoutRequest(callback: QuecCallback<Empty>) {
        val tokenUrl = Endpoints.getUserLogout()
        val method = HttpMethod.DELETE
        QuecHttp.requestWithCallback(
            tokenUrl,
            method,
            Empty::class.java,
            null,
            null,
            { result -> onLogoutResult(callback, result) }
        )
    }

    /**
     * Same order as onDeleteResult: clear local data on success, then always forward the server
     * result unchanged.
     */
    private fun onLogoutResult(callback: QuecCallback<Empty>, it: QuecResult<Empty>) {
        if (it.isSuccess) clearLocalUser()
        callback.onResult(it)
    }

    /**
     * Clears the stored token and removes the cached "uid", "user_model" and "isLogin" entries.
     * Both logout and deletion, and the TokenInvalid handler, rely on this.
     */
    private fun clearLocalUser() {
        TokenManager.clearToken()
        CacheConfigManager.getCache().remove("uid")
        CacheConfigManager.getCache().remove("user_model")
        CacheConfigManager.getCache().remove("isLogin")
    }

    // Unbinds the stored push tokens; returns true when an unbind request was sent
    private fun removeOldTokens(isCurrentUseToken: Boolean): Boolean {
        // A missing cache entry yields "", and an empty value skips that token's branch entirely.
        val aliToken: String = CacheConfigManager.getCache().get("ali_device_id", "")
        var tag = false
        if (aliToken.isNotEmpty()) {
            // With isCurrentUseToken true, as in logout and deletion, the token is always unbound.
            // With false, as after login, a token equal to currentToken is kept.
            if (isCurrentUseToken || aliToken != currentToken) {
                MessageApi.removePushToken(aliToken) { result -> logRemoveAliTokenResult(result) }
                tag = true
            } else {
                Logger2.info("QuecUserService", "remove token == current token , return")
            }
        }
        val fcmToken: String = CacheConfigManager.getCache().get("fcm_token", "")
        if (fcmToken.isNotEmpty()) {
            if (isCurrentUseToken || fcmToken != currentToken) {
                MessageApi.removePushToken(fcmToken) { result -> logRemoveFcmTokenResult(result) }
                // Besides the unbind, the same FCM token is also passed to
                // cloudApi.registerPushToken. Both results are only logged.
                val cloudApi = NetworkServiceLocator.getInstance().getService(CloudApi::class.java)
                cloudApi.registerPushToken(fcmToken, object : Callback2 {
                    override fun onSuccess(jsonStr: String?) {
                        Logger2.info("QuecUserService", "remove fcm ret: $jsonStr")
                    }

                    override fun onFailure(throwable: Throwable?) {
                        Logger2.info("QuecUserService", "remove fcm ret: $throwable")
                    }
                })
                // Returning here skips the final return, so any FCM unbind yields true whatever
                // happened to the Ali token.
                return true
            }
            Logger2.info("QuecUserService", "remove token == current token , return")
        }
        // This is reached only when no FCM unbind was sent. tag then reflects the Ali branch
        // alone.
        return tag
    }

    private fun logRemoveAliTokenResult(it: QuecResult<*>) {
        Logger2.info("QuecUserService", "remove aliToken ret: $it")
    }

    private fun logRemoveFcmTokenResult(it: QuecResult<*>) {
        Logger2.info("QuecUserService", "remove fcmToken ret: $it")
    }

    /**
     * Removes every "+" and maps null to "". For example, "+44" becomes "44", and null gives the
     * empty prefix used in signatures.
     */
    private fun normalizeCountryCode(countryCode: String?): String {
        return countryCode?.replace("+", "") ?: ""
    }

    private fun onLoginResult(callback: QuecCallback<Empty>, it: QuecResult<LoginSuccess.Tokens>) {
        handleLoginResult(it, callback)
    }

    private fun onPhonePasswordLoginResult(callback: QuecCallback<Empty>, result: QuecResult<LoginSuccess.Tokens>) {
        handleLoginResult(result, callback)
    }

    private fun onEmailLoginResult(callback: QuecCallback<Empty>, result: QuecResult<LoginSuccess.Tokens>) {
        handleLoginResult(result, callback)
    }

    /**
     * A failure is re-wrapped with null data but the same code, msg and subCode. On success, the
     * tokens are saved first, so they stay stored even if the following profile query fails.
     */
    private fun handleLoginResult(result: QuecResult<LoginSuccess.Tokens>, callback: QuecCallback<Empty>) {
        if (!result.isSuccess) callback.onResult(
            QuecResult(
                result.isSuccess,
                null,
                result.code,
                result.msg,
                result.subCode
            )
        )
        else {
            TokenManager.saveToken(
                result.data.accessToken.token, result.data.refreshToken.token,
                result.data.accessToken.expirationTime, result.data.refreshToken.expirationTime
            )
            queryUserInfo { infoResult: QuecResult<QuecUserModel> ->
                onUserInfoResult(
                    callback,
                    result,
                    infoResult
                )
            }
        }
    }

    /**
     * Overall success follows the profile query, while code, msg and subCode come from the login
     * response. initOtherInfo runs only when the profile was fetched.
     */
    private fun onUserInfoResult(
        callback: QuecCallback<Empty>,
        result: QuecResult<LoginSuccess.Tokens>,
        it: QuecResult<QuecUserModel>
    ) {
        if (it.isSuccess) initOtherInfo(it.data)
        callback.onResult(
            QuecResult(
                it.isSuccess,
                null,
                result.code,
                result.msg,
                result.subCode
            )
        )
    }

    private fun onUserInfoQueried(
        callback: QuecCallback<QuecUserModel>,
        result: QuecResult<QuecUserModel>
    ) {
        // On success, uid and the whole model are cached before the callback, so the callback can
        // read them from the cache. Failed results are forwarded without touching the cache.
        if (result.isSuccess) {
            CacheConfigManager.getCache().put("uid", result.data.uid)
            CacheConfigManager.getCache().put("user_model", result.data)
        }
        callback.onResult(result)
    }

    /**
     * Runs only after a successful profile fetch. It caches uid, unbinds stale push tokens while
     * keeping currentToken, and requests device detail for the stored MCC, falling back to "460"
     * when none is cached.
     */
    private fun initOtherInfo(data: QuecUserModel) {
        Logger2.log("initOtherInfo")
        CacheConfigManager.getCache().put("uid", data.uid);
        removeOldTokens(false)
        val cloudApi = NetworkServiceLocator.getInstance().getService(CloudApi::class.java)
        val mcc = CacheConfigManager.getCache().get("QUEC_LOGIN_COUNTRY_MCC", "460")
        cloudApi.fetchDeviceDetail(mcc, object :Callback2{
            override fun onSuccess(s: String) {
                try {
                    val bindAddr = GsonUtil.fromJsonObject<DeviceBindAddrBean>(s, DeviceBindAddrBean::class.java)
                    // Only a parsed response with code 200 updates "QUEC_MQ_RE_STR", and its data
                    // is re-serialized to JSON. Parse errors and any other code leave the previous
                    // value in place.
                    if (bindAddr != null && bindAddr.code == 200) {
                        val old = GsonUtil.toJson2(bindAddr.data)
                        CacheConfigManager.getCache().put("QUEC_MQ_RE_STR", old)
                    }
                } catch (e: Exception) {
                    Logger2.logThrowable("QuecUserService", e)
                }
            }

            // A failed fetch is only logged. Nothing reaches the login callback, which this method
            // does not receive.
            override fun onFailure(throwable: Throwable) {
                Logger2.error("QuecUserService", "Quec_Login_getMqttUrlByMac fail: $throwable")
            }
        })
    }
}
