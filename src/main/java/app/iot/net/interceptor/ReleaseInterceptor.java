/*
 * Releases the chain's connection, runs the rest of the chain, then marks the stream finished and
 * passes the downstream response back.
 */
package app.iot.net.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import http.interceptor.Interceptor2;

import java.io.IOException;

public class ReleaseInterceptor implements Interceptor2 {
    @Override
    public Response2 intercept(Chain chain) throws IOException {
        // Release happens before proceeding. finish runs only if proceed returns normally.
        chain.connection().release(null);
        Response2 response = chain.proceed(chain.request());
        chain.connection().streamFinished(null, true, true, null);
        // The response is never inspected, so failure codes from later interceptors pass through
        // unchanged.
        return response;
    }
}
