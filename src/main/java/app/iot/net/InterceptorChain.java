/*
 * Each proceed builds the next chain one index further and hands it to the interceptor at the
 * current index, so interceptors run in list order as each one calls proceed. A chain never
 * changes after construction, and all chains of a call share its allocator and client.
 */
package app.iot.net;

import http.interceptor.Interceptor2;
import request.Request2;
import request.Response2;

import java.io.IOException;
import java.util.List;

/**
 * Runs the interceptors of one call in turn; past the last one nothing was sent (code 1).
 */
final class InterceptorChain implements Interceptor2.Chain {
    private final List<Interceptor2> interceptors;
    private final int index;
    private final Request2 request;
    private final ConnectionAllocator allocator;
    private final ClientContext client;

    InterceptorChain(List<Interceptor2> interceptors, int index, Request2 request, ConnectionAllocator allocator, ClientContext client) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.allocator = allocator;
        this.client = client;
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public Response2 proceed(Request2 request) throws IOException {
        // With two interceptors, chain 0 runs interceptor 0 with chain 1, chain 1 runs interceptor
        // 1 with chain 2, and chain 2 returns Response2(1); an empty list returns it at once.
        if (index >= interceptors.size()) {
            return new Response2(1);
        }
        // The request passed in, not this chain's own, is what the next interceptor sees from
        // request(), so an interceptor can replace it.
        InterceptorChain next = new InterceptorChain(interceptors, index + 1, request, allocator, client);
        return interceptors.get(index).intercept(next);
    }

    @Override
    public ConnectionAllocator connection() {
        return allocator;
    }

    @Override
    public Interceptor2.Chain copy() {
        // The copy keeps the same position, so proceeding on it runs the same next interceptor
        // again.
        return new InterceptorChain(interceptors, index, request, allocator, client);
    }

    @Override
    public int connectTimeoutMillis() {
        return client.connectTimeoutMillis();
    }

    @Override
    public int readTimeoutMillis() {
        return client.readTimeoutMillis();
    }

    @Override
    public int writeTimeoutMillis() {
        return client.writeTimeoutMillis();
    }
}
