/*
 * Passes an OkHttp response body to a String callback as a successful result, without reading the
 * JSON envelope. I/O failures are reported as exception results instead, and both kinds of result
 * go through ThreadUtils.postToMain.
 */
package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class QuecHttpStringCallback(private val callback: QuecCallback<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        ThreadUtils.postToMain {
            callback.onResult(QuecResult(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Any response that arrives, whatever its HTTP status or envelope code, is reported as
        // success with code 200; a missing body becomes an empty string.
        val body = response.body?.string() ?: ""
        ThreadUtils.postToMain {
            callback.onResult(QuecResult(true, body, 200))
        }
    }
}
