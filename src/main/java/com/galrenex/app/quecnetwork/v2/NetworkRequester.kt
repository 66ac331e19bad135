/*
 * Declares one callback-based and two suspending request methods; each takes a URL, HTTP method,
 * optional body and optional RequestOptions, and the typed ones deliver a value of the given
 * class.
 */
package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecCallback
import http.HttpMethod

interface NetworkRequester {
    fun <T> requestWithCallback(
        url: String,
        method: HttpMethod,
        clazz: Class<T>,
        body: Any? = null,
        option: RequestOptions? = null,
        callback: QuecCallback<T>
    )

    suspend fun <T> request(
        url: String,
        method: HttpMethod,
        responseClass: Class<T>,
        body: Any? = null,
        option: RequestOptions? = null,
    ): T

    suspend fun requestWithSimpleResult(
        url: String,
        method: HttpMethod,
        body: Any? = null,
        option: RequestOptions? = null,
    )
}
