/*
 * Keeps a deque of connections and evicts idle ones from a background loop. The first add submits
 * runCleanup to a shared executor, and that loop repeatedly calls cleanup and waits on the pool's
 * monitor for the interval it returns, until cleanup clears cleanupScheduled and returns -1. A
 * connection counts as idle only when pruneAndCountAllocations finds no live allocator references.
 * get and dispatch both pick the first connection whose isEligible accepts the device.
 */
package app.pool;

import com.galrenex.sdk.iot.protocol.inter.device.Device;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.iot.net.ConnectionAllocator;
import connection.Connection;

import okhttp3.internal.Util;

public class ConnectionPool {
    /**
     * Zero core threads with a SynchronousQueue hand-off means each execute starts or reuses a
     * thread at once; idle threads exit after 30 seconds and are daemon threads.
     */
    private static final Executor cleanupExecutor = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            30L,
            TimeUnit.SECONDS,
            new SynchronousQueue(),
            Util.threadFactory("Session Cleaner", true)
    );
    private final Runnable cleanupTask = this::runCleanup;
    private final int maxIdleConnections;
    private final long keepAliveNanos;
    /**
     * Lets add skip resubmitting the loop until cleanup resets it just before returning -1.
     */
    boolean cleanupScheduled;
    private final Deque<Connection> connections = new ArrayDeque();

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        // Kept in nanoseconds so it compares directly with System.nanoTime differences, e.g. 5
        // minutes becomes 300,000,000,000.
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
        if (keepAliveDuration <= 0L) {
            throw new IllegalArgumentException("keepAliveDuration <= 0: " + keepAliveDuration);
        }
    }

    private void runCleanup() {
        while(true) {
            long waitNanos = this.cleanup(System.nanoTime());
            if (waitNanos == -1L) {
                return;
            }

            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus a nanosecond remainder, e.g. 2,500,000,500
                // ns splits into 2500 ms and 500 ns.
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                synchronized(this) {
                    try {
                        // Waiting on the pool's monitor lets notifyAll end the sleep early, and an
                        // interrupt also just loops back into cleanup.
                        this.wait(waitMillis, (int)waitNanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    private int pruneAndCountAllocations(Connection connection, long now) {
        List<Reference<ConnectionAllocator>> references = connection.getAllocations();
        int i = 0;

        while(i < references.size()) {
            Reference<ConnectionAllocator> reference = (Reference)references.get(i);

            if (reference.get() != null) {
                ++i;
            } else {
                // The allocator was collected without releasing the connection.
                ConnectionAllocator.AllocationReference allocationReference = (ConnectionAllocator.AllocationReference)reference;
                references.remove(i);
                connection.setNoNewExchanges(true);
                if (references.isEmpty()) {
                    // Backdating by the keep-alive makes this connection's idle time equal the
                    // limit, so this cleanup pass evicts a connection.
                    connection.setIdleAtNanos(now - this.keepAliveNanos);
                    return 0;
                }
            }
        }

        return references.size();
    }

    // Evicts the longest idle connection when needed; returns the nanos until the next run, or -1 to stop.
    long cleanup(long now) {
        Connection longestIdleConnection = null;
        long longestIdleDurationNs = Long.MIN_VALUE;
        int totalConnections = 0;
        int allocation = 0;

        synchronized(this) {
            Iterator<Connection> iterator = this.connections.iterator();

            while(iterator.hasNext()) {
                Connection connection = iterator.next();
                // Connections with live allocations are only counted; only unallocated ones
                // compete for longest idle.
                if (this.pruneAndCountAllocations(connection, now) > 0) {
                    ++allocation;
                } else {
                    ++totalConnections;
                    long idleDurationNs = now - connection.idleAtNanos();
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs;
                        longestIdleConnection = connection;
                    }
                }
            }

            // With nothing to evict, it sleeps until the oldest idle connection expires
            // (keep-alive 300 s, idle 120 s gives 180 s), rechecks after a full keep-alive if all
            // are busy, and stops if the pool is empty.
            if (longestIdleDurationNs < this.keepAliveNanos && totalConnections <= maxIdleConnections) {
                if (totalConnections > 0) {
                    return this.keepAliveNanos - longestIdleDurationNs;
                }

                if (allocation > 0) {
                    return this.keepAliveNanos;
                }

                this.cleanupScheduled = false;
                return -1L;
            }

            this.connections.remove(longestIdleConnection);
        }

        // destroy runs after the monitor is released, and returning 0 makes runCleanup check again
        // immediately.
        longestIdleConnection.destroy();
        return 0L;
    }

    public boolean release(Connection connection) {
        // A connection still accepting streams stays pooled while idle connections are allowed;
        // otherwise it is removed and true is returned.
        if (!connection.isNoNewStreams() && this.maxIdleConnections != 0) {
            this.notifyAll();
            return false;
        } else {
            this.connections.remove(connection);
            return true;
        }
    }

    void add(Connection connection) {
        if (!this.cleanupScheduled) {
            this.cleanupScheduled = true;
            cleanupExecutor.execute(this.cleanupTask);
        }
        if (!this.connections.contains(connection)){
           this.connections.add(connection);
        }

    }

    public Connection get(Device address) {
        List<Connection> conns = new ArrayList<>();
        // Scans a copy of the deque and returns null when no connection is eligible.
        conns.addAll(connections);
        for (Connection conn :conns) {
            if (conn.isEligible(address)) {
                return conn;
            }
        }
        return null;
    }

    public boolean dispatch(ConnectionAllocator acquire, Device address) {
        // Unlike get, this scans the live deque and hands the first match to the allocator.
        for (Connection conn :connections) {
            if (conn.isEligible(address)) {
                acquire.acquire(conn);
                return true;
            }
        }
        return false;
    }
}
