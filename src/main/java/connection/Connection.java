/*
 * Defines the contract for a pooled device link. A factory creates one per protocol, attach binds
 * it to a device and pool, connect brings it up, and sendMessage sends a message and waits up to a
 * timeout for the response. The allocation list, idle timestamp, and the eligibility, staleness
 * and health checks expose what a pool needs to decide on reuse or eviction. cancel, close and
 * destroy end the link.
 */
package connection;

import app.iot.net.ConnectionAllocator;
import app.pool.ConnectionPool;
import call.Call;
import call.Protocol;
import device.messages.MessageHandler;
import listener.CallEventListener;
import request.Response2;

import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.List;

/**
 * A link to one device over one protocol, pooled per protocol and shared by the calls that hold it.
 */
public interface Connection {

    /**
     * The numeric codes rise in declaration order, from DESTROYED 0 to PREPARED 5.
     */
    enum Status {
        DESTROYED(0),
        INITED(1),
        CONNECTING(2),
        CONNECTED(3),
        PREPARING(4),
        PREPARED(5);

        public final int status;

        Status(int status) {
            this.status = status;
        }
    }

    Protocol getProtocol();

    Device getDevice();

    Status getStatus();

    /**
     * Binds the connection to its device and the pool that will hold it.
     */
    void attach(Device device, ConnectionPool pool);

    /**
     * connect and sendMessage report failure by throwing IOException rather than through a status
     * value.
     */
    void connect(int connectTimeout, int readTimeout, int writeTimeout, int pingIntervalMillis,
                 boolean connectionRetryEnabled, Call call, CallEventListener eventListener) throws IOException;

    Response2 sendMessage(MessageModel message, int timeoutMillis) throws IOException;

    void setReadTimeout(int readTimeoutMillis);

    /**
     * The calls holding this connection.
     */
    List<Reference<ConnectionAllocator>> getAllocations();

    /**
     * Nanoseconds, in the unit of System.nanoTime, whose values are only meaningful as
     * differences.
     */
    long idleAtNanos();

    void setIdleAtNanos(long idleAtNanos);

    boolean isEligible(Device device);

    boolean isStale();

    boolean isHealthy(boolean doExtensiveChecks);

    boolean isAvailable(boolean doExtensiveChecks);

    boolean isNoNewStreams();

    void setNoNewExchanges(boolean noNewExchanges);

    int getSuccessCount();

    void cancel();

    void close();

    void destroy();

    interface ConnectionFactory {
        List<Protocol> getProtocols();

        Connection newConnection(Protocol protocol, Device device);
    }

    interface StreamFactory {
        MessageHandler createStream(Protocol protocol, Device device);
    }
}
