/*
 * Sends HTTP requests built from a URL, method, optional body and RequestOptions, and turns the
 * JSON envelope the server returns into QuecResult values or thrown HttpError. Every entry point
 * goes through buildRequest and the HttpRequester client from ApiServiceFactory. The callback
 * variants enqueue the call and leave the response to the String, Boolean or typed Callback
 * classes. The suspend variants await the response and then parse it, or return it raw.
 * parseResult is shared with QuecHttpTypedCallback so both paths read the envelope the same way.
 */
package com.galrenex.app.quecnetwork.v2

import com.google.gson.Gson
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import app.token.ApiServiceFactory
import http.HttpService
import app.log.Logger2
import http.HttpMethod
import network.NetworkException
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import app.network.api.HttpRequester
import app.config.ServerConfig

object QuecHttp : NetworkRequester {
    /**
     * Each thread lazily gets its own Gson through the gson getter, so parsing on OkHttp threads
     * and serializing on caller threads never share one instance.
     */
    private val gsonHolder = ThreadLocal<Gson>()

    private val gson: Gson
        get() = gsonHolder.get() ?: Gson().also { gsonHolder.set(it) }

    /**
     * Reads the envelope's "code" and "msg"; a missing code reads as 0, so it counts as a failure
     * like any non-200 value.
     */
    internal fun <T> parseResult(responseClass: Class<T>, data: String): QuecResult<T> {
        return try {
            val json = JSONObject(data)
            val code = json.optInt("code")
            val msg = json.optString("msg")
            if (code != 200) {
                QuecResult(false, null, code, msg)
            } else if (responseClass == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, json.getString("data") as T, 200)
            } else if (responseClass == Int::class.javaPrimitiveType) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, json.getInt("data") as T, 200)
            } else if (responseClass == Long::class.javaPrimitiveType) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, json.getLong("data") as T, 200)
            } else if (responseClass == Double::class.javaPrimitiveType) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, json.getDouble("data") as T, 200)
            } else if (responseClass == Boolean::class.javaPrimitiveType) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, json.getBoolean("data") as T, 200)
            } else if (responseClass == Unit::class.java) {
                @Suppress("UNCHECKED_CAST")
                QuecResult(true, Unit as T, 200)
            } else {
                // A null or missing "data" becomes "{}", so Gson builds an empty object instead of
                // returning null. optString returns an object's JSON text, which Gson then maps to
                // responseClass.
                val dataStr = if (!json.isNull("data")) {
                    json.optString("data", "{}")
                } else "{}"
                QuecResult(true, gson.fromJson(dataStr, responseClass), 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logError(e)
            QuecResult(e)
        }
    }

    /**
     * Wraps any failure as HttpError with code -1. NetworkException maps to NETWORK_ERROR with a
     * non-null message, and everything else maps to COMMON.
     */
    private fun toHttpException(e: Exception): Exception {
        logError(e)
        return if (e is NetworkException) {
            HttpError(
                HttpError.ErrorType.NETWORK_ERROR,
                code = -1,
                msg = e.message ?: "",
                cause = e
            )
        } else {
            HttpError(
                HttpError.ErrorType.COMMON,
                code = -1,
                msg = e.message,
                cause = e
            )
        }
    }

    /**
     * toHttpUrl throws on a malformed URL; each caller catches that and reports it as a failure.
     */
    private fun buildRequest(url: String, method: HttpMethod, body: Any?, option: RequestOptions?): Request {
        // relative paths are resolved against the configured base URL
        val finalUrl = if (url.startsWith("http")) {
            url
        } else {
            ServerConfig.baseUrl + url
        }
        val builder = Request.Builder()
        val queryParams = option?.queryParams
        if (queryParams != null) {
            val httpUrl = finalUrl.toHttpUrl().newBuilder()
            // Adding the parameters through the URL builder encodes each name and value, and
            // appends them after any query already in the URL.
            queryParams.forEach { (name, value) ->
                httpUrl.addQueryParameter(name, value)
            }
            builder.url(httpUrl.build())
        } else {
            builder.url(finalUrl.toHttpUrl())
        }
        // Factory-wide headers are added first, then per-request headers. addHeader appends rather
        // than replaces, so a name given in both is sent twice.
        ApiServiceFactory.getInstance().getHeaders()?.let { headers ->
            if (headers.isNotEmpty()) {
                for ((name, value) in headers) {
                    builder.addHeader(name, value)
                }
            }
        }
        option?.headers?.let { headers ->
            for (key in headers.keys) {
                // A null header value is sent as an empty string.
                val value = headers[key] ?: ""
                builder.addHeader(key, value)
            }
        }
        // A non-null body is always sent as JSON; the options' body goes as a form only without one.
        val requestBody = if (body != null) {
            builder.addHeader("Content-Type", "application/json")
            val jsonStr = gson.toJson(body)
            jsonStr.toRequestBody(HttpService.JSON_MEDIA_TYPE)
        } else {
            option?.body?.let { formParams ->
                val formBuilder = FormBody.Builder()
                formParams.forEach { (key, value) ->
                    formBuilder.add(key, value)
                }
                formBuilder.build()
            }
        }
        // Methods that need a body get an empty text/plain body when neither a JSON body nor form
        // parameters were given.
        val finalBody = requestBody ?: ByteArray(0).toRequestBody("text/plain".toMediaTypeOrNull())
        when (method) {
            // GET ignores any body that was built.
            HttpMethod.GET -> builder.get()
            HttpMethod.PUT -> builder.put(finalBody)
            HttpMethod.POST -> builder.post(finalBody)
            HttpMethod.PATCH -> builder.patch(finalBody)
            HttpMethod.DELETE -> builder.delete(finalBody)
            else -> {}
        }
        return builder.build()
    }

    private fun logError(e: Exception) {
        Logger2.error("QuecHttp", e.message ?: "")
    }

    fun enqueueString(
        url: String,
        method: HttpMethod,
        body: Any?,
        option: RequestOptions?,
        callback: QuecCallback<String>
    ) {
        // Build errors and a missing client are reported through the callback on the calling
        // thread, not posted like the Callback results.
        try {
            val request: Request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            val call: Call = service.httpClient?.newCall(request)
                ?: throw HttpError(
                    HttpError.ErrorType.REQUEST_ILLEGAL,
                    code = -1,
                    msg = "request client is null"
                )
            // The string callback reports the raw body regardless of the envelope's code.
            call.enqueue(QuecHttpStringCallback(callback))
        } catch (e: Exception) {
            logError(e)
            callback.onResult(QuecResult(e))
        }
    }

    override fun <T> requestWithCallback(
        url: String,
        method: HttpMethod,
        responseClass: Class<T>,
        body: Any?,
        option: RequestOptions?,
        callback: QuecCallback<T>
    ) {
        try {
            val request: Request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            val call: Call = service.httpClient?.newCall(request)
                ?: throw HttpError(
                    HttpError.ErrorType.REQUEST_ILLEGAL,
                    code = -1,
                    msg = "request client is null"
                )
            call.enqueue(QuecHttpTypedCallback(callback, responseClass))
        } catch (e: Exception) {
            logError(e)
            callback.onResult(QuecResult(e))
        }
    }

    /**
     * Same as requestWithCallback; the device, OTA and pairing facades call it by these names.
     */
    fun <T> requestWithCallbackG(
        url: String,
        method: HttpMethod,
        responseClass: Class<T>,
        body: Any?,
        option: RequestOptions?,
        callback: QuecCallback<T>
    ) = requestWithCallback(url, method, responseClass, body, option, callback)

    /**
     * The cast lets callers with a nullable T pass a non-null class object.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> enqueueCallback(
        url: String,
        method: HttpMethod,
        responseClass: Class<T & Any>,
        body: Any?,
        option: RequestOptions?,
        callback: QuecCallback<T>
    ) = requestWithCallback(url, method, responseClass as Class<T>, body, option, callback)

    fun enqueueBoolean(
        url: String,
        method: HttpMethod,
        body: Any?,
        option: RequestOptions?,
        callback: QuecCallback<Boolean>
    ) {
        try {
            val request: Request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            val call: Call = service.httpClient?.newCall(request)
                ?: throw HttpError(
                    HttpError.ErrorType.REQUEST_ILLEGAL,
                    code = -1,
                    msg = "request client is null"
                )
            // Success here means only that the envelope's code was 200; no data is parsed.
            call.enqueue(QuecHttpBooleanCallback(callback))
        } catch (e: Exception) {
            logError(e)
            callback.onResult(QuecResult(e))
        }
    }

    override suspend fun <T> request(
        url: String,
        method: HttpMethod,
        responseClass: Class<T>,
        body: Any?,
        option: RequestOptions?
    ): T {
        // The response is null when the service has no httpClient. Only building and awaiting are
        // wrapped, so parse failures below are not converted by toHttpException.
        val response: Response? = try {
            val request: Request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            service.httpClient?.awaitResponse(request)
        } catch (e: Exception) {
            throw toHttpException(e)
        }
        // A null response or body becomes an empty string, which fails JSON parsing inside
        // parseResult.
        val jsonStr = response?.body?.string() ?: ""
        val result = parseResult(responseClass, jsonStr)
        if (result.isSuccess) {
            return result.data
        } else {
            // The server's code and msg, or those of the parse-failure result, are carried into
            // the thrown HttpError.
            throw HttpError(HttpError.ErrorType.COMMON, result.code, result.msg, result.subCode)
        }
    }

    /**
     * Returns the body text without checking the envelope; a null response gives an empty string.
     */
    suspend fun requestWithOriginalResult(
        url: String,
        method: HttpMethod,
        body: Any?,
        option: RequestOptions?
    ): String {
        val response: Response? = try {
            val request: Request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            service.httpClient?.awaitResponse(request)
        } catch (e: Exception) {
            throw toHttpException(e)
        }
        return response?.body?.string() ?: ""
    }

    override suspend fun requestWithSimpleResult(
        url: String,
        method: HttpMethod,
        body: Any?,
        option: RequestOptions?
    ) {
        val response: Response? = try {
            val request = buildRequest(url, method, body, option)
            val service = ApiServiceFactory.getInstance().getService(HttpRequester::class.java)
            service.httpClient?.awaitResponse(request)
        } catch (e: Exception) {
            throw toHttpException(e)
        }
        val jsonStr = response?.body?.string() ?: ""
        // Unlike parseResult, invalid JSON is not caught here, so a JSONException reaches the
        // caller.
        val json = JSONObject(jsonStr)
        // A missing code defaults to 0 and so throws, with "no data" as the message when msg is
        // also absent.
        val code = json.optInt("code", 0)
        val msg = json.optString("msg", "no data")
        if (code != 200) {
            throw HttpError(HttpError.ErrorType.COMMON, code, msg)
        }
    }
}
