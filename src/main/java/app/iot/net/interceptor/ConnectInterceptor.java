/*
 * Interceptor that lets the rest of the chain run first and acts only when that response is not
 * successful. For requests that need a connection, fast-fail priority returns 203 when no
 * connector exists or 204 when it is unavailable; otherwise the message goes to a handler from the
 * stream factory, and a missing handler or a 101 result ends with 101. It then opens a new stream
 * connection and sends the message with the pool's timeout, turning failures into codes 201, 202
 * or 300.
 */
package app.iot.net.interceptor;

import request.Request2;
import request.RequestConfig;
import request.Response2;

import app.iot.net.ClientContext;
import connection.Connection;
import device.messages.MessageHandler;
import http.interceptor.CallPriority;
import http.interceptor.Interceptor2;

import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import java.io.IOException;

public class ConnectInterceptor implements Interceptor2 {
    RequestConfig config;
    ClientContext pool;

    public ConnectInterceptor(RequestConfig config, ClientContext pool) {
        this.config = config;
        this.pool = pool;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        Response2 response2 = chain.proceed(request);
        // A successful downstream response passes through untouched.
        if (response2.isSuccessful())
            return response2;
        MessageModel message = chain.request().message;
        if (request.needsConnect()) {
            //fail fast when the connection is unavailable
            if (config.getPriority() == CallPriority.PRIORITY_FAST_FAIL) {
                Connection connection = chain.connection().findConnector(config.protocol(), request.address());
                if (connection == null) {
                    // RetryConnectInterceptor checks this flag to decide on its single extra
                    // attempt.
                    request.connectionUnavailable = true;
                    return new Response2(203);
                }
                if (!connection.isAvailable(false))
                    return new Response2(204);
            }

            //code 102: send the message carried by the existing response
            if (response2.getCode() == 102)
                message = response2.getMessage();
            MessageHandler handler = chain.connection().getConnectionPool().getStreamFactory().createStream(config.protocol(), request.address());
            if (handler == null || handler.handleMessage(request.address(), message) == 101)
                return new Response2(101);
        }

        Connection connect = null;
        try {
            connect = chain.connection().newStream(chain, config.protocol(), true).getConnection();
        } catch (Exception e) {
            return new Response2(201, e);
        }

        try {
            connect.setReadTimeout(0);
        } catch (Exception e) {
            return new Response2(202, e);
        }
        try {
            // Requests that need no connection still open the stream above but return code 0
            // without sending.
            if (request.needsConnect()) return connect.sendMessage(message, pool.getTimeout());
            else return new Response2(0);
        } catch (Exception e) {
            return new Response2(300, e);
        }
    }
}
