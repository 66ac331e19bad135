/*
 * OkHttp interceptor that passes each request down the chain and turns an UnknownHostException
 * into a NetworkException carrying AppConfig's error message; any other IOException is rethrown
 * unchanged.
 */
package app.net

import network.NetworkException
import appconfig.AppConfig
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class UnknownHostInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            if (e is UnknownHostException) {
                // The new exception takes e.cause, not e, as its cause.
                throw NetworkException(
                    AppConfig.getInstance().getErrorMessage(e),
                    e.cause
                )
            }
            throw e
        }
    }
}
