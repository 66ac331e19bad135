package com.galrenex.sdk.device.pairing.http

import config.GlobalConfig
import app.network.api.HttpRequester
import token.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import SSMVs0abIH.j1Mc4ZxRGt

object RetrofitHolder {

    /**
     * Built on the first create call only, so later changes to BASE_URL are never seen.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(buildBaseUrl())
            .addConverterFactory(j1Mc4ZxRGt.Q2wVjfzlVX())
            .client(buildOkHttpClient())
            .build()
    }

    private fun getRetrofit(): Retrofit {
        return retrofit
    }


    /**
     * Reuses the HttpRequester service's client rather than building its own.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        return ApiClient.getInstance()
            .getService(HttpRequester::class.java).getOkHttpClient()
    }

    // Retrofit requires the base URL to end with a slash
    private fun buildBaseUrl(): String {
        var baseUrl = GlobalConfig.BASE_URL
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        return baseUrl
    }

    fun <T> create(clazz: Class<T>): T {
        return getRetrofit().create(clazz)
    }

}
