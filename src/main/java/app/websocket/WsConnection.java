/*
 * A device Connection that sends through the app-wide ws channel manager instead of owning a
 * socket. connect only marks it CONNECTED, and close, cancel and destroy mark it DESTROYED;
 * health, availability, staleness and eligibility all read that one status field. sendMessage
 * hands each message to sendData and blocks the calling thread on a latch until the channel's
 * callback or the timeout. It turns the outcome into a Response2 with code 0 or 300. Allocations,
 * idle time and the no-new-exchanges flag are stored here for the pool to read and set.
 */
package app.websocket;

import app.iot.net.ConnectionAllocator;
import app.pool.ConnectionPool;
import call.Call;
import call.Protocol;
import connection.Connection;
import listener.CallEventListener;
import request.Response2;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.sdk.iot.channel.kit.chanel.WsChannelManager;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Q_WS route of a device call: sends data-point reads (17) and writes (19) over the shared cloud
 * "ws" (MQTT) channel and waits for its publish result.
 */
public class WsConnection implements Connection {
    private Device device;
    private ConnectionPool pool;
    /**
     * volatile because cancel and close may run on a different thread from the one that checks
     * health or eligibility.
     */
    private volatile Status status = Status.INITED;
    /**
     * getAllocations hands out this list itself, so callers change it in place. ArrayList has no
     * locking of its own.
     */
    private final List<Reference<ConnectionAllocator>> allocations = new ArrayList<>();
    /**
     * Long.MAX_VALUE until the pool stores a time through setIdleAtNanos.
     */
    private long idleAtNanos = Long.MAX_VALUE;
    private boolean noNewExchanges;
    private int successCount;
    private int readTimeoutMillis;

    public WsConnection(Device device) {
        this.device = device;
    }

    @Override
    public Protocol getProtocol() {
        return Protocol.Q_WS;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void attach(Device device, ConnectionPool pool) {
        // Rebinding the device also changes what isEligible compares against.
        this.device = device;
        this.pool = pool;
    }

    /**
     * The ws channel is one MQTT link for all devices, kept up by the channel manager, so there is
     * nothing to open per device.
     */
    @Override
    public void connect(int connectTimeout, int readTimeout, int writeTimeout, int pingIntervalMillis,
                        boolean connectionRetryEnabled, Call call, CallEventListener eventListener) {
        status = Status.CONNECTED;
    }

    @Override
    public Response2 sendMessage(MessageModel message, int timeoutMillis) throws IOException {
        // Any message type other than the write action goes out as 17, reports included.
        int cmd = message.getMsgType() == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_ATTR ? 19 : 17;
        // The callback sets the result before counting down, and the countdown happens-before
        // await returns, so the waiting thread sees the result.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<QuecResult<Integer>> result = new AtomicReference<>();
        WsChannelManager.getInstance().sendData(device.getKey(), cmd, message.dps, message.extraData, new QuecSimpleCallBack() {
            @Override
            public void onResult(QuecResult<Integer> r) {
                result.set(r);
                done.countDown();
            }
        });
        try {
            // A timeout becomes a 300 response, not an exception. A timeout of zero or less stops
            // waiting at once, unless sendData already called back on this thread. A callback that
            // arrives later only fills the abandoned reference.
            if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return new Response2(300, new IOException("ws send timeout"));
            }
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException("ws send interrupted");
        }
        // A callback with a null result counts as a failure with an empty message; successCount
        // grows only here.
        if (result.get() != null && result.get().isSuccess()) {
            successCount++;
            return new Response2(0);
        }
        return new Response2(300, new IOException("ws send failed " + (result.get() != null ? result.get().getMsg() : "")));
    }

    @Override
    public void setReadTimeout(int readTimeoutMillis) {
        this.readTimeoutMillis = readTimeoutMillis;
    }

    @Override
    public List<Reference<ConnectionAllocator>> getAllocations() {
        return allocations;
    }

    @Override
    public long idleAtNanos() {
        return idleAtNanos;
    }

    @Override
    public void setIdleAtNanos(long idleAtNanos) {
        this.idleAtNanos = idleAtNanos;
    }

    @Override
    public boolean isEligible(Device device) {
        // Status CONNECTED is not required: a fresh INITED connection for the same device is
        // eligible too.
        return !noNewExchanges && status != Status.DESTROYED && this.device.equals(device);
    }

    @Override
    public boolean isStale() {
        return status == Status.DESTROYED;
    }

    @Override
    public boolean isHealthy(boolean doExtensiveChecks) {
        return status == Status.CONNECTED;
    }

    @Override
    public boolean isAvailable(boolean doExtensiveChecks) {
        // Healthy and available mean the same here: true only between connect and close or cancel,
        // whatever doExtensiveChecks says.
        return status == Status.CONNECTED;
    }

    @Override
    public boolean isNoNewStreams() {
        return noNewExchanges;
    }

    @Override
    public void setNoNewExchanges(boolean noNewExchanges) {
        this.noNewExchanges = noNewExchanges;
    }

    @Override
    public int getSuccessCount() {
        return successCount;
    }

    @Override
    public void cancel() {
        // Only the status changes. A sendMessage already waiting on its latch keeps waiting until
        // its callback or its timeout.
        status = Status.DESTROYED;
    }

    @Override
    public void close() {
        status = Status.DESTROYED;
    }

    @Override
    public void destroy() {
        close();
    }
}
