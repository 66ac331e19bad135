package net.landevex;

import http.interceptor.Interceptor2;

public class ShortCircuitInterceptor implements Interceptor2 {
    @Override
    public transport.Response2 intercept(Chain chain) {
        // proceed is never called, so later interceptors are skipped and every call ends with code
        // 1.
        chain.connection().finish(null, true, false, null);
        return new transport.Response2(1);
    }
}
