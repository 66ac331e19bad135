/*
 * Builds one Retrofit instance on first use, taking its base URL from ServerConfig and its
 * OkHttpClient from the HttpRequester service, then turns API interfaces into callable proxies.
 * Because the instance is lazy, later changes to ServerConfig.baseUrl are not picked up.
 */
package com.galrenex.sdk.automate.http

import app.config.ServerConfig
import app.network.api.HttpRequester
import app.token.ApiServiceFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createClient())
            .build()
    }

    // Retrofit needs the base URL to end with a slash
    private fun baseUrl(): String {
        var baseUrl = ServerConfig.baseUrl
        // For example, a base URL ending in "api" becomes "api/", so relative endpoint paths
        // resolve beneath it.
        if (!baseUrl.endsWith("/")) {
            baseUrl = "$baseUrl/"
        }
        return baseUrl
    }

    private fun createClient(): OkHttpClient {
        return ApiServiceFactory.getInstance().getService(HttpRequester::class.java).httpClient
    }

    fun <T> createService(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }
}
