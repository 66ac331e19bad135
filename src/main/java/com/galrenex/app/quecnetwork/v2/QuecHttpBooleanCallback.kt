/*
 * Maps an OkHttp response to a Boolean QuecResult that reports whether the JSON envelope's code
 * was 200. The body is read on OkHttp's callback thread, and only the finished result is handed to
 * ThreadUtils.postToMain.
 */
package com.galrenex.app.quecnetwork.v2

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class QuecHttpBooleanCallback(private val callback: QuecCallback<Boolean>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        ThreadUtils.postToMain {
            callback.onResult(QuecResult(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val resultStr = response.body?.string() ?: ""
        // A body that is not JSON becomes an empty object. Its code then reads 0, so the caller
        // gets a failure with the message "no data".
        val json = try {
            JSONObject(resultStr)
        } catch (e: JSONException) {
            JSONObject()
        }
        val code = json.optInt("code", 0)
        val msg = json.optString("msg", "no data")
        ThreadUtils.postToMain {
            if (code == 200) {
                callback.onResult(QuecResult(true, true))
            } else {
                // Failure carries false as its data along with the server's code and message.
                callback.onResult(QuecResult(false, false, code, msg))
            }
        }
    }
}
