/*
 * Ends the chain without proceeding: marks the connection's stream finished and returns a
 * Response2 with code 1.
 */
package app.iot.net.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import http.interceptor.Interceptor2;

public class ShortCircuitInterceptor implements Interceptor2 {
    @Override
    public Response2 intercept(Chain chain) {
        chain.connection().streamFinished(null, true, false, null);
        return new Response2(1);
    }
}
