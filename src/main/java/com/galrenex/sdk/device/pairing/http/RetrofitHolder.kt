/*
 * Builds one shared Retrofit instance and hands out service implementations from it through
 * create. It uses the OkHttpClient of the HttpRequester service and ServerConfig.baseUrl, made to
 * end with a slash.
 */
package com.galrenex.sdk.device.pairing.http

import app.config.ServerConfig
import app.network.api.HttpRequester
import app.token.ApiServiceFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHolder {

    /**
     * The instance is built on the first create call, and Kotlin's default lazy makes that build
     * synchronized. ServerConfig.baseUrl is read only once, so later changes to it are not picked
     * up.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(buildBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildOkHttpClient())
            .build()
    }

    private fun obtainRetrofit(): Retrofit {
        return retrofit
    }


    private fun buildOkHttpClient(): OkHttpClient {
        return ApiServiceFactory.getInstance()
            .getService(HttpRequester::class.java).httpClient
    }

    // Retrofit requires the base URL to end with a slash
    private fun buildBaseUrl(): String {
        var baseUrl = ServerConfig.baseUrl
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        return baseUrl
    }

    fun <T> create(clazz: Class<T>): T {
        return obtainRetrofit().create(clazz)
    }

}
