/*
 * Defines interceptors that each take a Chain, read its request, connection and timeouts, and call
 * proceed to hand a request onward and receive its Response2. A factory builds one per initial
 * request from the request config and client context.
 */
package http.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import java.io.IOException;

import app.iot.net.ClientContext;
import app.iot.net.ConnectionAllocator;

public interface Interceptor2 {

    Response2 intercept(Chain chain) throws IOException;

    interface InterceptorFactory {

        Interceptor2 create(RequestConfig requestConfig, ClientContext clientContext, Request2 initRequest);
    }

    interface Chain {

        Request2 request();

        Response2 proceed(Request2 request) throws IOException;

        ConnectionAllocator connection();

        Chain copy();

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }

}
