/*
 * Decides whether the device can actually reach the internet, both as a suspend function and as a
 * callback form run through ThreadUtils.execute. Both forms check in the same order. No active
 * network, or an unavailable one, means false. A mobile network is trusted as true without
 * probing. Any other network type is checked by HEAD requests to two probe URLs through
 * isNetworkAvailable, with 200 ms for the first and 1000 ms for the second, and the first success
 * ends the check. Neither form keeps state between calls.
 */
package com.galrenex.oem.config.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.ThreadUtils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络工具类
 */
object NetworkUtil {

    /**
     * 回调
     */
    interface OnNetWorkCallback {
        fun onResult(result: Boolean)
    }

    /**
     * Runs the checks on Dispatchers.IO. Each early return from the withContext block leaves ret
     * as it was set, so the log line after the block fires only when ret stayed false.
     */
    suspend fun getCurrentNetworkStatus(context: Context = QuecBaseApp.getInstance()): Boolean {
        var ret = false
        withContext(Dispatchers.IO) {
            val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val network = connectivityManager.activeNetworkInfo
            if (network == null || !network.isAvailable) {
                //无网络
                return@withContext
            }
            if (network.type == ConnectivityManager.TYPE_MOBILE) {
                //处于蜂窝网络
                ret = true
                return@withContext
            }
            //可以访问的地址，可以是自建的接口地址，也可以是三方提供的
            val probeUrls = arrayOf(
                "https://www.apple.com/library/test/success.html",
                "https://captive.apple.com/hotspot-detect.html",
            )
            //尝试两次，第一次超时时间为200ms,超时之后进行第二次请求
            //如果两次都不可以,则判定为网络不可以访问
            for (i in 0..1) {
                // The first pass (i = 0) probes the first URL with a 200 ms timeout, and the
                // second pass (i = 1) probes the second URL with 1000 ms.
                val networkAvailable = isNetworkAvailable(probeUrls[i], if (i == 0) 200 else 1000)
                if (networkAvailable) {
                    //有网络
                    ret = true
                    return@withContext
                }
            }
        }
        if (!ret){
            Log.i("NetWork", "网络不可以访问，请检查网络环境")
        }
        return ret
    }

    /**
     * 接口检测监听
     */
    @JvmStatic
    fun getCurrentNetworkStatus(callback: OnNetWorkCallback, context: Context) {
        // The callback is invoked from inside the block handed to ThreadUtils.execute, not
        // directly by the caller. Each return path through the block makes a single onResult call
        // before ending.
        ThreadUtils.execute {
            val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val network = connectivityManager.activeNetworkInfo
            if (network == null || !network.isAvailable) {
                //无网络
                callback.onResult(false)
                return@execute
            }
            if (network.type == ConnectivityManager.TYPE_MOBILE) {
                //处于蜂窝网络
                callback.onResult(true)
                return@execute
            }
            //可以访问的地址，可以是自建的接口地址，也可以是三方提供的
            val probeUrls = arrayOf(
                "https://www.apple.com/library/test/success.html",
                "https://captive.apple.com/hotspot-detect.html",
            )
            //尝试两次，第一次超时时间为200ms,超时之后进行第二次请求
            //如果两次都不可以,则判定为网络不可以访问
            for (i in 0..1) {
                val networkAvailable = isNetworkAvailable(probeUrls[i], if (i == 0) 200 else 1000)
                if (networkAvailable) {
                    //有网络
                    callback.onResult(true)
                    return@execute
                }
            }
            Log.i("NetWork", "网络不可以访问，请检查网络环境")
            callback.onResult(false)
        }
    }

    /**
     * 用于检查手机的网络连接情况
     */
    private fun isNetworkAvailable(address: String?, outTime: Int): Boolean {
        var result = false
        try {
            val url: URL = URL(address)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "HEAD"
            // Both connecting and reading the response are bounded by the same timeout.
            urlConnection.connectTimeout = outTime
            urlConnection.readTimeout = outTime
            urlConnection.connect()
            // Any 2xx or 3xx status counts as reachable: 204 or 302 gives true, while 404 gives
            // false. A timeout or failed connection throws IOException, which is caught below and
            // yields false.
            val code = urlConnection.responseCode
            // 网络是否正常
            result = code >= 200 && code < 400
        } catch (e: IOException) {
            Log.i("Network", "网络访问异常 IOException：${e.message}")
            result = false
        }
        return result
    }
}
