/*
 * Holds the factories and timeouts that IotCall, InterceptorChain and the connection allocator
 * read while a call runs, fixed once build copies them from the Builder. newCall wraps a Request2
 * in a fresh IotCall, and enqueued calls run on this context's own thread pool. Every call made
 * from one context shares those factories, timeouts and that pool.
 */
package app.iot.net;

import app.pool.ProtocolStreamFactory;
import call.Call;
import connection.Connection;
import http.interceptor.Interceptor2;
import listener.CallEventListener;
import request.Request2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the device call stack: how interceptors, connections and message handlers are
 * made, and the timeouts every call uses.
 */
public class ClientContext {
    /**
     * IotCall.execute asks this factory once per route for that route's interceptor; it has no
     * default, so it must be set on the Builder before requests with routes are run.
     */
    private final Interceptor2.InterceptorFactory interceptorFactory;
    private final Connection.ConnectionFactory connectionFactory;
    private final Connection.StreamFactory streamFactory;
    private final CallEventListener.Factory eventListenerFactory;
    private final int callTimeoutMillis;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final int writeTimeoutMillis;
    private final int pingIntervalMillis;
    private final int timeoutMillis;
    private final boolean retryEnabled;
    /**
     * A cached pool adds threads while all are busy and reuses idle ones, so many enqueued calls
     * can run at once; dispatcher() is package-private, so only this package submits work.
     */
    private final ExecutorService dispatcher = Executors.newCachedThreadPool();

    private ClientContext(Builder builder) {
        this.interceptorFactory = builder.interceptorFactory;
        this.connectionFactory = builder.connectionFactory;
        this.streamFactory = builder.streamFactory;
        this.eventListenerFactory = builder.eventListenerFactory;
        this.callTimeoutMillis = builder.callTimeoutMillis;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.writeTimeoutMillis = builder.writeTimeoutMillis;
        this.pingIntervalMillis = builder.pingIntervalMillis;
        this.timeoutMillis = builder.timeoutMillis;
        this.retryEnabled = builder.retryEnabled;
    }

    public Call newCall(Request2 request) {
        // Each IotCall builds its own ConnectionAllocator and may run only once.
        return new IotCall(this, request);
    }

    public Interceptor2.InterceptorFactory interceptorFactory() {
        return interceptorFactory;
    }

    public Connection.ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public Connection.StreamFactory getStreamFactory() {
        return streamFactory;
    }

    public CallEventListener.Factory eventListenerFactory() {
        return eventListenerFactory;
    }

    public int callTimeoutMillis() {
        return callTimeoutMillis;
    }

    public int connectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int readTimeoutMillis() {
        return readTimeoutMillis;
    }

    public int writeTimeoutMillis() {
        return writeTimeoutMillis;
    }

    public int getPingInterval() {
        return pingIntervalMillis;
    }

    /**
     * How long a connection waits for the device to answer one message.
     */
    public int getTimeout() {
        return timeoutMillis;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    ExecutorService dispatcher() {
        return dispatcher;
    }

    public static class Builder {
        private Interceptor2.InterceptorFactory interceptorFactory;
        private Connection.ConnectionFactory connectionFactory;
        private Connection.StreamFactory streamFactory = new ProtocolStreamFactory();
        /**
         * By default every call gets CallEventListener.NONE.
         */
        private CallEventListener.Factory eventListenerFactory = call -> CallEventListener.NONE;
        /**
         * Only the two factories have setters below, so these values keep their defaults: 10 000
         * ms for connect, read, write and reply, 0 for the call timeout and ping interval, and
         * retry on.
         */
        private int callTimeoutMillis = 0;
        private int connectTimeoutMillis = 10_000;
        private int readTimeoutMillis = 10_000;
        private int writeTimeoutMillis = 10_000;
        private int pingIntervalMillis = 0;
        private int timeoutMillis = 10_000;
        private boolean retryEnabled = true;

        public Builder interceptorFactory(Interceptor2.InterceptorFactory interceptorFactory) {
            this.interceptorFactory = interceptorFactory;
            return this;
        }

        public Builder connectionFactory(Connection.ConnectionFactory connectionFactory) {
            this.connectionFactory = connectionFactory;
            return this;
        }

        /**
         * The constructor copies each field once, so changing the Builder afterwards does not
         * affect a built context.
         */
        public ClientContext build() {
            return new ClientContext(this);
        }
    }
}
