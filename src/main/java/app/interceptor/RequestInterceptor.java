/*
 * Times each request around chain.proceed and writes one info line with the method, encoded path,
 * status code and elapsed milliseconds.
 */
package app.interceptor;

import java.io.IOException;

import app.log.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its answer's status and how long it took.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // This is wall-clock time around proceed, so it includes every later interceptor and the
        // round trip; if proceed throws, nothing is logged.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Logger2.info("RequestInterceptor", request.method() + " " + request.url().encodedPath()
                + " -> " + response.code() + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
