package net.landevex;

import http.interceptor.Interceptor2;

import java.io.IOException;

public class ReleaseInterceptor implements Interceptor2 {
    @Override
    public transport.Response2 intercept(Chain chain) throws IOException {
        // Release happens before proceeding. finish runs only if proceed returns normally.
        chain.connection().release(chain.request());
        transport.Response2 response = chain.proceed(chain.request());
        chain.connection().finish(null, true, true, null);
        return response;
    }
}
