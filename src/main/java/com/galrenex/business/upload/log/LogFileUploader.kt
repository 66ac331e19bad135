/*
 * Uploads one log file to the server as a multipart form POST, sent synchronously through the
 * OkHttp client held by the HttpRequester service from ApiServiceFactory. Each request carries a
 * fresh 16-character random string, and a signature that is the SHA-256 of user domain, random and
 * domain secret. If no network is available, the request fails, or the server returns a non-2xx
 * code, the result is a QuecResult wrapping the exception. Otherwise the response body is parsed
 * by GsonUtil.
 */
package com.galrenex.business.upload.log

import app.config.ServerConfig
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.KeyEncoder
import com.galrenex.basic.common.utils.NetworkUtils
import com.galrenex.basic.ui.R
import com.galrenex.oem.config.QuecOemAppConfig
import crypto.RandomKeys
import app.token.ApiServiceFactory
import app.network.api.HttpRequester
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import app.log.LogManager

object LogFileUploader {
    // 上传路径
    private val uploadPath = "/v2/appLog/enduserapi/appUploadLogFile"
    /**
     * 对请求进行签名
     *
     * @param userDomain 用户域
     * @param userDomainSecret 用户域密钥
     * @param random 随机字符串
     * @return 签名后的字符串
     */
    private fun signRequest(userDomain: String, userDomainSecret: String, random: String): String {
        // Order matters: domain, then random, then secret; for domain "d", random "r" and secret
        // "s" the hashed text is "drs".
        val payload = "$userDomain$random$userDomainSecret"
        return KeyEncoder.encryptSHA256ToString(payload)
    }

    /**
     * execute() blocks until the response arrives, so call this off the Android main thread.
     */
    fun uploadLogFile(file: File): QuecResult<String> {
        if(!NetworkUtils.isNetworkAvailable(QuecBaseApp.getInstance())) {
            // Returns at once with the localized no-network message; no request is built.
            return QuecResult<String>(Exception(QuecBaseApp.getInstance().getString(R.string.quec_no_network)))
        }
        val httpRequester = ApiServiceFactory.getInstance().getService(HttpRequester::class.java) as HttpRequester
        val httpClient = httpRequester.httpClient
        val quecResult: QuecResult<String>
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        requestBuilder.addFormDataPart("fileUpload", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        val requestBody = requestBuilder.build()
        val userDomain = ServerConfig.getUserDomain()
        val domainSecret = ServerConfig.getDomainSecret()
        // A new value per call; the same string goes into the random header and the signature, so
        // the two must stay paired.
        val random = RandomKeys.randomLen16()
        // The encryptionUser header carries the MD5 of LogManager.userId rather than the raw id.
        val request = Request.Builder()
            .url(ServerConfig.baseUrl + uploadPath)
            .addHeader("userDomain", userDomain)
            .addHeader("random", random)
            .addHeader("appId", QuecOemAppConfig.configId.toString())
            .addHeader("appVersion", QuecOemAppConfig.basic.appVersion.toString())
            .addHeader("platform", QuecOemAppConfig.platform.toString())
            .addHeader("encryptionUser", KeyEncoder.encryptMD5ToString(LogManager.userId))
            .addHeader("signature", signRequest(userDomain, domainSecret, random))
            .post(requestBody)
            .build()
        try {
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val resultJson = response.body?.string()
                val gsonUtil = GsonUtil
                quecResult = gsonUtil.fromJsonResult<String>(resultJson, String::class.java)
            } else {
                // A non-2xx status becomes an IOException so that it reaches the same catch as
                // transport errors.
                throw IOException("Unexpected code $response")
            }
        } catch (e: IOException) {
            // Only IOException is caught; any other exception, such as one from parsing, reaches
            // the caller.
            return QuecResult<String>(e)
        }

        return quecResult
    }
}
