/*
 * Holds one outgoing device request: the target device, an optional message, extra channel data,
 * the result callback and the routes it may try. The Builder gathers routes in any order. The
 * constructor copies them and sorts them by their order value into an unmodifiable list, so the
 * routes never change after build. Unlike the rest, message, connectionUnavailable and reconnect
 * are public and writable after build.
 */
package request;

import app.callback.ResultCallback;
import call.Protocol;
import http.interceptor.CallPriority;

import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message for one device with the routes (protocols) it may travel.
 */
public class Request2 {
    public MessageModel message;
    /**
     * Set by a fast-fail route that found no connection; the retry interceptor reads it.
     */
    public boolean connectionUnavailable;
    /**
     * Starts true for every request; nothing in the builder sets it.
     */
    public boolean reconnect = true;
    private final Device device;
    private final QuecIotChannelExtraData extra;
    private final ResultCallback callback;
    private final List<RequestConfig> routes;

    private Request2(Builder builder) {
        this.device = builder.device;
        this.message = builder.message;
        this.extra = builder.extra;
        this.callback = builder.callback;
        List<RequestConfig> sorted = new ArrayList<>(builder.routes);
        // Collections.sort is stable, so routes with equal order keep the order in which addRoute
        // was called. For addRoute orders 2, 0, 1 the list becomes 0, 1, 2.
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        // Because of the copy and the wrapper, later use of the builder's list does not reach this
        // request.
        this.routes = Collections.unmodifiableList(sorted);
    }

    public Device address() {
        return device;
    }

    /**
     * Routes in ascending order; the chain runs the last one first.
     */
    public List<RequestConfig> routes() {
        return routes;
    }

    public QuecIotChannelExtraData extra() {
        return extra;
    }

    public ResultCallback callback() {
        return callback;
    }

    /**
     * Only a request that carries a message goes out over a connection.
     */
    public boolean needsConnect() {
        return message != null;
    }

    @Override
    public String toString() {
        // device cannot be null here, because build rejects a null device and the constructor is
        // private.
        return "Request2{" + device.getKey() + ", " + message + "}";
    }

    public static class Builder {
        private Device device;
        private MessageModel message;
        private QuecIotChannelExtraData extra;
        private ResultCallback callback;
        private final List<RequestConfig> routes = new ArrayList<>();

        public Builder device(Device device) {
            this.device = device;
            return this;
        }

        public Builder message(MessageModel message) {
            this.message = message;
            return this;
        }

        public Builder extra(QuecIotChannelExtraData extra) {
            this.extra = extra;
            return this;
        }

        public Builder callback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addRoute(int order, Protocol protocol, CallPriority priority) {
            routes.add(new RequestConfig(order, protocol, priority));
            return this;
        }

        public Request2 build() {
            // The device is the only required field. Message, extra, callback and routes may all
            // be left unset, and an empty route list is allowed.
            if (device == null) throw new IllegalStateException("device == null");
            return new Request2(this);
        }
    }
}
