package com.galrenex.sdk.automate.http

import config.GlobalConfig
import converter.ConverterFactoryProvider
import network.HttpService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import service.ServiceManager

object ApiClient {
    /**
     * Built once, on the first createService call. BASE_URL is read only then, so later changes
     * are not applied.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(ConverterFactoryProvider.create())
            .client(createClient())
            .build()
    }

    // Retrofit needs the base URL to end with a slash
    private fun baseUrl(): String {
        var baseUrl = GlobalConfig.BASE_URL
        if (!baseUrl.endsWith("/")) {
            baseUrl = "$baseUrl/"
        }
        return baseUrl
    }

    private fun createClient(): OkHttpClient {
        // Shares the HttpService client, so its timeouts and interceptors apply here too.
        return ServiceManager.getInstance().getService(HttpService::class.java).okHttpClient
    }

    fun <T> createService(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }
}
