/*
 * Turns an OkHttp asynchronous call into a suspend function: the enqueued call's callbacks resume
 * the coroutine, and cancelling the coroutine cancels the call.
 */
package com.galrenex.app.quecnetwork.v2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal suspend fun OkHttpClient.awaitResponse(request: Request): Response {
    return suspendCancellableCoroutine { continuation ->
        val call = newCall(request)
        continuation.invokeOnCancellation {
            call.cancel()
        }

        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled through the coroutine reports failure here, so the
                // already-cancelled coroutine is skipped rather than resumed.
                if (continuation.isCancelled) return
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }
        })
    }
}
