/*
 * Obtains a Connection for one call and one protocol by reusing one the allocator already holds,
 * then one the shared per-protocol pool dispatches, and only then building a new one.
 * acquireConnection reads timeouts from the interceptor chain and ping and retry settings from the
 * client context, and findHealthyConnection repeats findConnection until a candidate passes.
 * findConnection does its lookups and pool updates while holding the pool's monitor, and does
 * closing, listener callbacks and the network connect outside it. currentConnection exposes a new
 * connection while it is being connected.
 */
package app.pool;

import com.galrenex.sdk.iot.protocol.inter.device.Device;

import connection.Connection;
import listener.CallEventListener;
import app.iot.net.ClientContext;
import app.iot.net.ConnectionAllocator;
import call.Call;
import call.Protocol;
import request.RequestConfig;
import http.interceptor.Interceptor2;

import java.io.IOException;

public class ConnectionFinder {

    private final ConnectionAllocator client;
    /**
     * Obtained from PoolRegistry, so every finder for the same protocol string shares it; it is
     * also the lock guarding lookups and pool changes.
     */
    private final ConnectionPool pool;
    private final Call call;
    private final Protocol address;
    /**
     * Route whose protocol string equals address; it stays null when no route matches, and it is
     * consulted only when a new connection has to be built.
     */
    private RequestConfig candidate;

    private final CallEventListener eventListener;
    private Connection currentConnection;


    public ConnectionFinder(ConnectionAllocator client, Protocol address, Call call) {
        this.client = client;
        this.pool = PoolRegistry.getPool(address);
        this.call = call;
        this.address = address;
        // Later matches overwrite earlier ones, so the last matching route is kept.
        for (RequestConfig config:call.request().routes()) {
            if (config.protocol().toString().equals(address.toString())) {
                candidate = config;
            }
        }
        this.eventListener = client.eventListener;
    }

    /**
     * Order of preference is the allocator's current connection after dropping a stale one, then a
     * pool dispatch, and finally a newly created, attached and connected connection.
     */
    private Connection findConnection(int connectTimeout, int readTimeout,
                                      int writeTimeout, int pingIntervalMillis, boolean connectionRetryEnabled) throws IOException {
        boolean foundPooledConnection = false;
        Connection result = null;
        Connection toClose = null;
        Connection connection;
        synchronized (pool) {
            if (client.isCanceled()) throw new IOException("Canceled");
            connection = client.findConnection(call.request().address(), address);

            boolean callWillCloseWebSocket = client.findConnection(call.request().address(), address) != null &&
                    client.findConnection(call.request().address(), address).isStale();
            // A stale connection is released under the lock, but the returned connection is closed
            // only after the lock is dropped.
            if (callWillCloseWebSocket) {
                toClose = client.releaseConnection(
                        client.findConnection(call.request().address(), address));
            }

            if (client.findConnection(call.request().address(), address) != null) {
                result = client.findConnection(call.request().address(), address);
                // Clearing this means no release event is sent for a connection that is being
                // reused.
                connection = null;
            }
            if (result == null) {
                if (pool.dispatch(client, call.request().address())) {
                    foundPooledConnection = true;
                    result = client.findConnection(call.request().address(), address);
                }
            }
        }
        if (toClose != null) {
            toClose.close();
        }


        // Non-null only when the connection seen at the start was released as stale, so the
        // listener learns of that release.
        if (connection != null) {
            eventListener.connectionReleased(call, connection);
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
        }
        if (result != null) {
            return result;
        }
        Connection newConnection = null;
        synchronized (pool) {
            if (client.isCanceled()) throw new IOException("Canceled");
            // currentConnection is set in the same locked step as creation, while connect runs
            // outside the lock so other finders on this pool are not blocked during it.
            newConnection = client.getConnectionPool().getConnectionFactory().newConnection(address, call.request().address());
            currentConnection = newConnection;
        }
        newConnection.attach(call.request().address(), pool);

        // For fail-fast routes, a connection still reporting CONNECTING after attach makes the
        // call fail at once instead of connecting.
        if (candidate.isFailFast() && currentConnection.getStatus() == Connection.Status.CONNECTING) {
            throw new RuntimeException(call.request().address() + " connecting.... ");
        }
        newConnection.connect( connectTimeout, readTimeout, writeTimeout,
                pingIntervalMillis, connectionRetryEnabled, call, eventListener);

        Connection redundant = null;
        synchronized (pool) {
            currentConnection = null;
            // If the pool dispatches nothing, the fresh connection is added to the pool and
            // acquired by the allocator; if dispatch yields this same connection, it is kept.
            if (pool.dispatch(client, call.request().address())) {
                Connection pooledConnection = client.findConnection(call.request().address(), address);
                // Another connection got pooled meanwhile: use that one and close the one just built.
                if (pooledConnection != null && pooledConnection != newConnection) {
                    newConnection.setNoNewExchanges(true);
                    redundant = newConnection;
                    newConnection = client.findConnection(call.request().address(), address);
                }
            } else {
                pool.add(newConnection);
                client.acquire(newConnection);
            }
        }

        if (redundant != null) {
            redundant.close();
        }
        // Fired for whichever connection is returned, the pooled one or the newly built one.
        eventListener.connectionAcquired(call, newConnection);
        return newConnection;
    }




    /**
     * Any failure, including a "Canceled" IOException or a fail-fast error, triggers release and
     * is rethrown wrapped in a RuntimeException.
     */
    public Connection acquireConnection(ClientContext ClientContext, Interceptor2.Chain chain,
                                      boolean doExtensiveHealthChecks) {
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        int pingIntervalMillis = ClientContext.getPingInterval();
        boolean connectionRetryEnabled = ClientContext.isRetryEnabled();

        try {
            Connection resultConnection = findHealthyConnection(connectTimeout, readTimeout,
                    writeTimeout, pingIntervalMillis, connectionRetryEnabled, doExtensiveHealthChecks);
            return resultConnection;
        } catch (Exception e) {
            release();
            throw new RuntimeException(e);
        }
    }

    private Connection findHealthyConnection(int connectTimeout, int readTimeout,
                                             int writeTimeout, int pingIntervalMillis, boolean connectionRetryEnabled,
                                             boolean doExtensiveHealthChecks) throws IOException {
        // Each rejected candidate is marked for no new exchanges before the next attempt.
        while (true) {
            Connection candidate = findConnection(connectTimeout, readTimeout, writeTimeout,
                    pingIntervalMillis, connectionRetryEnabled);

            synchronized (pool) {
                // A connection with a success count of zero is returned without any health check.
                if (candidate.getSuccessCount() == 0) return candidate;
            }

            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate;
            }

            candidate.setNoNewExchanges(true);
        }
    }

    public Protocol getAddress() {
        return address;
    }
    private void release() {

    }

    /**
     * Set when findConnection creates a connection and cleared once its connect call returns.
     */
    public Connection getCurrentConnection() {
        return currentConnection;
    }

    /**
     * Reads from the shared pool by device instead of running the lookup in findConnection.
     */
    public Connection createConnection(Device device) {
        return pool.get(device);
    }
}
