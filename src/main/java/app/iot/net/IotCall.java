/*
 * execute builds the interceptor list from the request's routes, runs it through an
 * InterceptorChain, then tells the allocator the stream is done and releases it. enqueue runs the
 * same execute on the client's dispatcher and reports to a Callback. The executed flag lets each
 * call run once, whether through execute or enqueue.
 */
package app.iot.net;

import app.log.Logger2;
import call.Call;
import call.Callback;
import http.interceptor.Interceptor2;
import request.Request2;
import request.RequestConfig;
import request.Response2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A call of the device call stack: one interceptor per route of the request, one allocator for the
 * connections the routes take.
 */
final class IotCall implements Call {
    private final ClientContext client;
    private final Request2 request;
    private final ConnectionAllocator allocator;
    /**
     * Guarded by this object's monitor, so of two threads racing to execute, exactly one gets past
     * the check.
     */
    private boolean executed;

    IotCall(ClientContext client, Request2 request) {
        this.client = client;
        this.request = request;
        this.allocator = new ConnectionAllocator(client, this);
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public Response2 execute() throws IOException {
        synchronized (this) {
            // A second execute or enqueue fails here; from enqueue it reaches the callback wrapped
            // as an IOException.
            if (executed) throw new IllegalStateException("Already Executed");
            executed = true;
        }
        try {
            // The allocator learns the routes before any interceptor exists.
            allocator.updateRoute(request);
            List<Interceptor2> interceptors = new ArrayList<>();
            for (RequestConfig config : request.routes()) {
                Interceptor2 interceptor = client.interceptorFactory().create(config, client, request);
                // A factory that returns null skips that route, so the chain may be shorter than
                // the route list, or empty, which gives Response2(1).
                if (interceptor != null) {
                    interceptors.add(interceptor);
                }
            }
            Response2 response = new InterceptorChain(interceptors, 0, request, allocator, client).proceed(request);
            // These two calls run only when the chain returns normally; an exception skips them,
            // but notifyCallEnd still runs.
            allocator.streamFinished(null, true, true, null);
            allocator.release(null);
            return response;
        } finally {
            allocator.notifyCallEnd();
        }
    }

    @Override
    public void enqueue(Callback callback) {
        client.dispatcher().execute(() -> {
            Response2 response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            } catch (RuntimeException e) {
                // Runtime exceptions, including the already-executed error, are wrapped, so the
                // callback sees only IOException.
                callback.onFailure(this, new IOException(e));
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                // An IOException thrown by onResponse is only logged and is not passed to
                // onFailure.
                Logger2.error("IotCall", "callback error " + e.getMessage());
            }
        });
    }

    @Override
    public void cancel() {
        // Cancelling goes straight to the allocator's streams and leaves the executed flag as it
        // is.
        allocator.cancelStreams();
    }
}
