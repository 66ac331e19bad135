/*
 * Tracks, for one call, the pooled connections it holds and the stream it has opened per protocol,
 * and hands the connections back to the per-protocol pools when the call is finished with them.
 * updateRoute builds one ConnectionFinder per distinct protocol of the request. newStream asks
 * that finder for a connection and records a ConnectionHolder for the protocol. acquire and
 * releaseConnection keep this object's weak reference in each connection's allocation list. An
 * okio AsyncTimeout started in the constructor cancels the streams if the call outlives the pool's
 * call timeout, and the pool object for a protocol serves as the lock around the shared state.
 */
package app.iot.net;

import app.pool.ConnectionFinder;
import app.pool.PoolRegistry;
import call.Call;
import call.Protocol;
import connection.Connection;
import http.interceptor.Interceptor2;
import listener.CallEventListener;
import request.Request2;
import request.RequestConfig;

import com.galrenex.sdk.iot.protocol.inter.device.Device;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

public class ConnectionAllocator {
    /**
     * Null until the first updateRoute; cancelStreams, findConnector and newStream read it without
     * a null check, so a route must be set first.
     */
    private HashMap<Protocol, ConnectionFinder> connectors;
    private ClientContext connectionPool;
    private Call call;

    /**
     * Request from the last updateRoute; its address decides whether a later route is the same
     * one.
     */
    private Request2 currentRoute;

    public CallEventListener eventListener;
    private boolean canceled;
    /**
     * routeExhausted and noNewStreams are cleared by newStream and set by streamFinished; open
     * streams are dropped only when both are set.
     */
    private boolean routeExhausted;
    private boolean noNewStreams;
    /**
     * Set once by release; after that newStream throws and releaseConnections hands connections
     * back.
     */
    private boolean released;
    private boolean callFailed;
    private Object callTag;
    /**
     * When the timer fires it runs on the okio watchdog thread, not on the caller's thread.
     */
    private final AsyncTimeout timeout = new AsyncTimeout() {
        @Override protected void timedOut() {
            ConnectionAllocator.this.cancelStreams();
        }
    };
    private List<Connection> connections;
    /**
     * At most one open holder per protocol: newStream refuses a second one until streamFinished
     * clears the map.
     */
    private HashMap<Protocol, ConnectionHolder> allocations;

    public ConnectionAllocator(ClientContext connectionPool, Call call) {
        this.connectionPool = connectionPool;
        this.call = call;
        this.eventListener = connectionPool.eventListenerFactory().create(call);
        // The timer starts when the allocator is created, so the call timeout also counts the time
        // spent choosing routes and connections.
        timeout.timeout(connectionPool.callTimeoutMillis(), TimeUnit.MILLISECONDS);
        timeout.enter();
        this.connections = new ArrayList<>();
        this.allocations = new HashMap<>();
    }


    /**
     * exit() stops the timer and reports whether it already fired; if it did, e (possibly null)
     * becomes the cause of an InterruptedIOException("timeout"). Example: timer fired and e is a
     * SocketException, so the caller gets InterruptedIOException("timeout") caused by that
     * SocketException.
     */
    private IOException checkTimeout(IOException e) {
        if (callFailed) return e;
        if (!timeout.exit()) return e;

        InterruptedIOException ioe = new InterruptedIOException("timeout");
        if (e != null) ioe.initCause(e);
        return ioe;
    }

    private IOException releaseConnections(IOException e, boolean force) {
        boolean wasReleased = false;
        // Iterates over a copy because releaseConnection removes entries from connections during
        // the loop.
        List<Connection> handledConnections = new ArrayList<>();
        handledConnections.addAll(connections);
        for (Connection connection : handledConnections) {
            Connection releasedConnection = null;
            synchronized (PoolRegistry.getPool(connection.getProtocol())) {
                ConnectionHolder holder = allocations.get(connection.getProtocol());
                // force is used only by updateRoute; without force a connection is handed back
                // only after release() has set released.
                if (force && holder != null) {
                    throw new IllegalStateException("cannot release connection while it is in use");
                } else if (force || released){
                    releasedConnection = releaseConnection(connection);
                }
                wasReleased = released;
            }
            // The connection is closed only when the pool's release returned it, and this runs
            // after the pool lock is left.
            if (releasedConnection != null) {
                releasedConnection.close();
            }
        }
        // Listener events fire only once the released flag is set: callFailed when an error came
        // in, else callReleased.
        if (wasReleased) {
            boolean hasError = e != null;
            e = checkTimeout(e);
            if (hasError) {
                eventListener.callFailed(call, e);
            } else {
                eventListener.callReleased(call);
            }
        }
        return e;
    }

    /**
     * Same address object means the route is kept. A different address while a stream is open
     * throws; otherwise old connections are force-released and finders are rebuilt. Example:
     * routes MATTER, Q_WS, MATTER give two finders, and the first config of each protocol wins.
     */
    public void updateRoute(Request2 route) {
        if (currentRoute != null) {
            // Identity comparison: an equal but distinct address object counts as a new route.
            if (currentRoute.address() == route.address()) {
                return;
            }
            if (allocations.size() > 0) {
                throw new IllegalStateException();
            } else if (connectors != null) {
                releaseConnections(null, true);
                connectors = null;
            }
        }
        currentRoute = route;
        this.connectors = new HashMap<>();
        for (RequestConfig config : route.routes()) {
            if (!connectors.containsKey(config.protocol())) {
                ConnectionFinder connector = new ConnectionFinder(this, config.protocol(), call);
                connectors.put(config.protocol(), connector);
            }
        }
    }

    public void notifyCallEnd() {
        eventListener.callEnd(call);
    }

    public ClientContext getConnectionPool() {
        return connectionPool;
    }

    /**
     * The local released shadows the field; releaseConnections still reads the field. Example: a
     * (true, false) call sets noNewStreams but leaves streams open. A following (false, true) call
     * newly sets routeExhausted, so both flags hold, the holders are cleared and connections are
     * released.
     */
    public IOException streamFinished(ConnectionHolder holder, boolean noNewExchanges, boolean streamAllocationReleased, IOException e) {
        if (allocations.isEmpty()) return e;

        boolean released = false;
        if (noNewExchanges) {
            released = !this.noNewStreams;
            this.noNewStreams = true;
        }
        if (streamAllocationReleased) {
            if (!routeExhausted) {
                released = true;
            }
            routeExhausted = true;
        }
        if (this.noNewStreams && this.routeExhausted && released) {
            allocations.clear();
        } else {
            released = false;
        }
        return released ? releaseConnections(e, false) : e;
    }

    /**
     * getAddress is used as the protocol key for the pool lock and for allocations. A connection
     * the finder is still setting up wins over the holder's. A found holder is released instead of
     * cancelling its connection.
     */
    public void cancelStreams() {
        for (ConnectionFinder finder : connectors.values()) {
            ConnectionHolder holder;
            Connection connection = null;
            synchronized (PoolRegistry.getPool(finder.getAddress())) {
                canceled = true;
                holder = allocations.get(finder.getAddress());
                if (finder.getCurrentConnection() != null) {
                    connection = finder.getCurrentConnection();
                } else if (holder != null) {
                    connection = holder.getConnection();
                }
            }
            if (holder != null) {
                holder.release();
            } else if (connection != null) {
                connection.cancel();
            }
        }
    }

    /**
     * Matches by protocol and device identity; null when this call holds no such connection.
     */
    public Connection findConnection(Device device, Protocol protocol) {
        for (Connection connection : connections) {
            if (connection.getProtocol() == protocol && connection.getDevice() == device) {
                return connection;
            }
        }
        return null;
    }

    /**
     * Precondition: acquire ran for this connection, else IllegalStateException. It removes this
     * allocator's reference, and once no allocator remains it stamps the idle time. It returns the
     * connection only when the pool's release returns true, so that the caller closes it.
     */
    public Connection releaseConnection(Connection connection) {
        int index = -1;
        for (int i = 0, size = connection.getAllocations().size(); i < size; ++i) {
            Reference<ConnectionAllocator> reference = connection.getAllocations().get(i);
            if (reference.get() == this) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            throw new IllegalStateException();
        }

        connection.getAllocations().remove(index);
        connections.remove(connection);

        if (connection.getAllocations().isEmpty()) {
            connection.setIdleAtNanos(System.nanoTime());
            if (PoolRegistry.getPool(connection.getProtocol()).release(connection)) {
                return connection;
            }
        }

        return null;
    }

    /**
     * The protocol must belong to the current route, since a missing finder yields null from get.
     */
    public Connection findConnector(Protocol protocol, Device device) {
        return connectors.get(protocol).createConnection(device);
    }

    /**
     * The flag is set before releaseConnections so that every held connection goes back and the
     * release event fires.
     */
    public IOException release(IOException e) {
        this.released = true;
        return releaseConnections(e, false);
    }

    /**
     * Pairs with releaseConnection, which expects this allocator's reference in the list.
     */
    public void acquire(Connection connection) {
        connections.add(connection);
        connection.getAllocations().add(new AllocationReference(this, callTag));
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Checks and records under the pool lock. The possibly slow acquireConnection runs between the
     * two locked sections, and storing the holder resets both flags so streamFinished needs both
     * signals again.
     */
    public ConnectionHolder newStream(Interceptor2.Chain chain, Protocol protocol, boolean doExtensiveHealthChecks) {
        synchronized (PoolRegistry.getPool(protocol)) {
            if (released) throw new IllegalStateException("released");
            if (allocations.get(protocol) != null) throw new IllegalStateException(
                    "cannot make a new request because the previous response is still open: "
                            + "please call response.close()");
        }
        ConnectionHolder holder = new ConnectionHolder(connectors.get(protocol).acquireConnection(connectionPool, chain, doExtensiveHealthChecks));
        synchronized (PoolRegistry.getPool(protocol)) {
            allocations.put(protocol, holder);
            noNewStreams = false;
            routeExhausted = false;
            return holder;
        }
    }

    public void noop() {
    }

    /**
     * A weak reference, so a connection's allocation list does not keep the allocator reachable.
     */
    public static final class AllocationReference extends WeakReference<ConnectionAllocator> {
        final Object callStackTrace;

        AllocationReference(ConnectionAllocator referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
