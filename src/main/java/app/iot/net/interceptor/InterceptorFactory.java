/*
 * Chooses the interceptor for a request from its config priority: default and fast-fail priorities
 * get a ConnectInterceptor.
 */
package app.iot.net.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import app.iot.net.ClientContext;
import http.interceptor.Interceptor2;

public class InterceptorFactory implements Interceptor2.InterceptorFactory {
    @Override
    public Interceptor2 create(RequestConfig config, ClientContext context, Request2 request) {
        ConnectInterceptor interceptor = null;
        switch (config.getPriority()) {
            case PRIORITY_DEFAULT:
            case PRIORITY_FAST_FAIL:
                interceptor = new ConnectInterceptor(config, context);
                break;
            // Every other priority yields null.
            default:
                break;
        }

        return interceptor;
    }
}
