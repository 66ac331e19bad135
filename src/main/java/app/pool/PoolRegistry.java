/*
 * Keeps one ConnectionPool per protocol in a single shared instance, keyed by the protocol's
 * string form. getPool creates a pool with the arguments 10, 60 and MINUTES on first request for a
 * protocol and returns that same pool afterwards.
 */
package app.pool;

import connection.Connection;
import call.Protocol;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PoolRegistry {

    private ConcurrentHashMap<String, ConnectionPool> pools = new ConcurrentHashMap<>();

    public static ConnectionPool getPool(Protocol protocol) {
        ConnectionPool result = getInstance().pools.get(protocol.toString());
        if (result == null) {
            result = new ConnectionPool(10, 60L, TimeUnit.MINUTES);
            getInstance().pools.put(protocol.toString(), result);
        }
        return result;
    }

    private static final PoolRegistry instance = new PoolRegistry();
    public static PoolRegistry getInstance() {
        return instance;
    }

    private PoolRegistry() {
    }

    /**
     * getPool writes into the shared instance, so these pools are registered there and not in the
     * object being constructed.
     */
    public PoolRegistry(Connection.ConnectionFactory factory) {
        this();
        for (Protocol protocol : factory.getProtocols()) {
            getPool(protocol);
        }
    }
}
