/*
 * Parses an OkHttp response into a typed QuecResult using QuecHttp.parseResult, so it shares the
 * same envelope rules as the suspend request. Parsing happens on OkHttp's callback thread, and
 * only the finished result is posted through ThreadUtils.postToMain.
 */
package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class QuecHttpTypedCallback<T>(private val callback: QuecCallback<T>, private val responseClass: Class<T>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        ThreadUtils.postToMain {
            callback.onResult(QuecResult(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body is parsed as an empty string, which parseResult turns into an exception
        // result.
        val result = QuecHttp.parseResult(responseClass, response.body?.string() ?: "")
        ThreadUtils.postToMain {
            callback.onResult(result)
        }
    }
}
