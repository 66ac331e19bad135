/*
 * Decides whether the device can actually reach the internet and reports the answer through a
 * callback. A check first asks ConnectivityManager for an active network and trusts mobile data
 * outright. Otherwise it probes two public HTTPS pages with HEAD requests. Checks run through
 * ThreadUtils.execute, either on demand or whenever the default network appears or is lost.
 */
package com.galrenex.basic.common.utils

import app.log.Logger2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import java.net.HttpURLConnection
import java.net.URL

/**
 * Network check Util
 */
object NetworkUtil2 {

    fun interface ConnectivityCallback {
        fun onResult(connected: Boolean)
    }

    @JvmStatic
    fun checkNetwork(callback: ConnectivityCallback , context: Context) {
        // The callback fires on whatever thread ThreadUtils.execute uses, not necessarily the
        // caller's.
        ThreadUtils.execute { runConnectivityCheck(context, callback) }
    }

    /**
     * Runs the same check whenever the default network comes or goes (and once at registration
     * when one is up), so the callback hears every change for the life of the process.
     */
    @JvmStatic
    fun addConnectivityCallback(callback: ConnectivityCallback, context: Context) {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connMgr.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                checkNetwork(callback, context)
            }

            override fun onLost(network: Network) {
                checkNetwork(callback, context)
            }
        })
    }

    private fun runConnectivityCheck(context: Context, callback: ConnectivityCallback) {
        val connMgr = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // No active network, or one that is not available, reports false at once.
        val activeNetwork: NetworkInfo? = connMgr.activeNetworkInfo

        if (activeNetwork?.isAvailable != true) {
            callback.onResult(false)
            return
        }

        if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
            callback.onResult(true)
            return
        }
        val urls = arrayOf(
            "https://www.apple.com/library/test/success.html",
            "https://captive.apple.com/hotspot-detect.html"
        )
        for (i in urls.indices) {
            // Probes stop at the first success. The first URL gets 200 ms for connect and for
            // read, the second 1000 ms each, so a full failure can take about 2.4 s.
            if (isUrlReachable(urls[i], if (i == 0) 200 else 1000)) {
                callback.onResult(true)
                return
            }
        }
        Logger2.error(
            "NetworkUtil",
            "The network is not accessible, please check the network environment"
        )
        callback.onResult(false)
    }

    private fun isUrlReachable(urlStr: String, timeout: Int): Boolean {
        try {
            val url = URL(urlStr)
            val connection = url.openConnection() as HttpURLConnection
            // HEAD asks only for the status and headers, with no body.
            connection.requestMethod = "HEAD"
            connection.setConnectTimeout(timeout)
            connection.setReadTimeout(timeout)
            connection.connect()
            val code: Int = connection.getResponseCode()
            // Any 2xx or 3xx status counts as reachable; timeouts and other exceptions count as
            // unreachable.
            return code in 200..399
        } catch (e: Exception) {
            Logger2.error("Network", "Network access exception：" + e.message)
            return false
        }
    }


}
