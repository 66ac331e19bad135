/*
 * Sends Request2 through ClientContext's call chain with two routes: Matter (fast fail), then
 * Q_WS. The connection factory returns no Matter connection and records every Q_WS link it builds.
 * The test checks that the missing Matter link marks the request connectionUnavailable and the
 * call succeeds over ws. A second call to the same device must reuse the pooled ws link instead of
 * building another, and no allocation may be left on it afterwards. RecordingConnection changes
 * status only in connect and close, and its sendMessage always returns Response2(0).
 */
package app.iot.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.pool.ConnectionPool;
import call.Call;
import call.Protocol;
import connection.Connection;
import http.interceptor.CallPriority;
import listener.CallEventListener;
import app.iot.net.interceptor.InterceptorFactory;
import request.Request2;
import request.Response2;

import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceCallChainTest {

    /** A Q_WS link that records what it sends. */
    static class RecordingConnection implements Connection {
        /**
         * Every message passed to sendMessage, in order. getSuccessCount reports its size.
         */
        final List<MessageModel> sent = new ArrayList<>();
        /**
         * Returned as the live list, so references the pool adds or drops show up here. The test
         * expects it to be empty after both calls.
         */
        final List<Reference<ConnectionAllocator>> allocations = new ArrayList<>();
        Device device;
        Status status = Status.INITED;
        long idleAt;
        /**
         * Once this is set, isEligible rejects every device, so the pool would stop handing this
         * link out.
         */
        boolean noNew;

        RecordingConnection(Device device) { this.device = device; }
        @Override public Protocol getProtocol() { return Protocol.Q_WS; }
        @Override public Device getDevice() { return device; }
        @Override public Status getStatus() { return status; }
        @Override public void attach(Device device, ConnectionPool pool) { this.device = device; }
        /**
         * Ignores the timeouts, call and listener, and only marks the link CONNECTED.
         */
        @Override public void connect(int a, int b, int c, int d, boolean e, Call call, CallEventListener l) { status = Status.CONNECTED; }
        /**
         * Never blocks and never fails. The test treats the Response2(0) it returns as a
         * successful response.
         */
        @Override public Response2 sendMessage(MessageModel message, int timeoutMillis) { sent.add(message); return new Response2(0); }
        @Override public void setReadTimeout(int readTimeoutMillis) { }
        @Override public List<Reference<ConnectionAllocator>> getAllocations() { return allocations; }
        @Override public long idleAtNanos() { return idleAt; }
        @Override public void setIdleAtNanos(long idleAtNanos) { idleAt = idleAtNanos; }
        /**
         * A pooled link matches only its own device, and only while it still accepts new
         * exchanges.
         */
        @Override public boolean isEligible(Device d) { return !noNew && device.equals(d); }
        /**
         * Never stale, and always healthy and available below, so nothing in the pool evicts it
         * during the test.
         */
        @Override public boolean isStale() { return false; }
        @Override public boolean isHealthy(boolean x) { return true; }
        @Override public boolean isAvailable(boolean x) { return true; }
        @Override public boolean isNoNewStreams() { return noNew; }
        @Override public void setNoNewExchanges(boolean v) { noNew = v; }
        @Override public int getSuccessCount() { return sent.size(); }
        @Override public void cancel() { }
        /**
         * destroy goes through this same path, so both end in DESTROYED.
         */
        @Override public void close() { status = Status.DESTROYED; }
        @Override public void destroy() { close(); }
    }

    private Request2 request(Device device) {
        // Message id 1, a write-attribute action with no data points. Only the device and the
        // routes matter to the chain.
        MessageModel message = new MessageModel(1L, device, QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_ATTR, Collections.emptyList());
        // As IotProtocolManager routes a native Matter device: Matter first (fast fail), then the cloud ws channel.
        return new Request2.Builder().device(device).message(message)
                .addRoute(2, Protocol.MATTER, CallPriority.PRIORITY_FAST_FAIL)
                .addRoute(1, Protocol.Q_WS, CallPriority.PRIORITY_DEFAULT)
                .build();
    }

    @Test
    public void matterWithoutConnectionFallsBackToWsAndTheWsLinkIsPooled() throws Exception {
        List<RecordingConnection> made = new ArrayList<>();
        ClientContext client = new ClientContext.Builder()
                .interceptorFactory(new InterceptorFactory())
                .connectionFactory(new Connection.ConnectionFactory() {
                    @Override public List<Protocol> getProtocols() { return Arrays.asList(Protocol.MATTER, Protocol.Q_WS); }
                    @Override public Connection newConnection(Protocol protocol, Device device) {
                        // Returning null for MATTER is how an unreachable Matter device is
                        // modelled.
                        if (protocol != Protocol.Q_WS) return null;
                        RecordingConnection c = new RecordingConnection(device);
                        made.add(c);
                        return c;
                    }
                }).build();
        // The nanoTime suffix makes the device key new on each run, so a pool shared with other
        // tests holds no link for it.
        Device device = new Device("pkChain", "dk" + System.nanoTime());

        Request2 first = request(device);
        // execute runs synchronously. The first call finds no pooled ws link and has to build one.
        Response2 r1 = client.newCall(first).execute();
        Response2 r2 = client.newCall(request(device)).execute();

        assertTrue(r1.isSuccessful());
        // Set on the first request when its Matter route found no connection.
        assertTrue(first.connectionUnavailable);
        assertTrue(r2.isSuccessful());
        // A single link across both calls shows the second call took it from the pool.
        assertEquals(1, made.size());
        // Both messages went over that one link.
        assertEquals(2, made.get(0).sent.size());
        // Neither finished call still holds the link.
        assertEquals(0, made.get(0).getAllocations().size());
    }
}
