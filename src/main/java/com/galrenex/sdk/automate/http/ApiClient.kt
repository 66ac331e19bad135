package com.galrenex.sdk.automate.http

import app.config.ServerConfig
import app.network.api.HttpRequester
import app.token.ApiServiceFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Built on the first createService call and again whenever ServerConfig.baseUrl has changed
     * since (ServerConfig works its URLs out on every call).
     */
    private var retrofit: Retrofit? = null
    private var builtFor: String? = null

    @Synchronized
    private fun retrofit(): Retrofit {
        val url = baseUrl()
        if (retrofit == null || url != builtFor) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createClient())
                .build()
            builtFor = url
        }
        return retrofit!!
    }

    // Retrofit needs the base URL to end with a slash
    private fun baseUrl(): String {
        var baseUrl = ServerConfig.baseUrl
        if (!baseUrl.endsWith("/")) {
            baseUrl = "$baseUrl/"
        }
        return baseUrl
    }

    private fun createClient(): OkHttpClient {
        // Shares the HttpService client, so its timeouts and interceptors apply here too.
        return ApiServiceFactory.getInstance().getService(HttpRequester::class.java).httpClient
    }

    fun <T> createService(clazz: Class<T>): T {
        return retrofit().create(clazz)
    }
}
