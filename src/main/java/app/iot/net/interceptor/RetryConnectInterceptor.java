/*
 * Runs the chain once and, if the request was marked connectionUnavailable, runs a copy of the
 * chain again with reconnect turned off, returning the retry's response.
 */
package app.iot.net.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import app.log.Logger2;
import http.interceptor.Interceptor2;

import java.io.IOException;

public class RetryConnectInterceptor implements Interceptor2 {
    /**
     * Never reset, so one instance retries at most once over its whole lifetime, not once per
     * request.
     */
    int retryCount = 0;

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request2 request2 = chain.request();
        Response2 response2 = chain.proceed(chain.request());
        if (chain.request().connectionUnavailable && retryCount < 1) {
            retryCount++;
            request2.reconnect = false;
            try {
                // The retry's result replaces the first response.
                response2 = chain.copy().proceed(request2);
            } catch (Exception e) {
                // A failed retry is only logged; the first response is returned.
                Logger2.debug("RetryConnectInterceptor", "retry connect " + request2 + " error " + e);
            }
        }
        return response2;
    }
}
