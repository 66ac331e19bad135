/*
 * Drives one device connection through a status lifecycle. init moves a DESTROYED session to
 * INITED and registers it with the SessionManager; establishConnect moves INITED to CONNECTED
 * through the subclass's doConnect; prepare moves CONNECTED to PREPARED through doPrepare. Each
 * transition claims an intermediate status through changeStatus under the shared lock, and every
 * finished attempt calls wakeWaiters so blocked threads recheck. SessionManager change events
 * rerun updateConnection, which disconnects when discovery or network is lost and reconnects with
 * the stored arguments when auto-reconnect is set.
 */
package app.pool;

import app.iot.net.ConnectionAllocator;
import app.log.Logger2;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.sdk.iot.protocol.inter.device.Device;
import connection.Connection;
import protocol.Listener;
import protocol.Protocol;
import route.Route;
import session.SessionManager;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseDeviceSession implements Connection {

    private Listener listener;
    /**
     * Starts at DESTROYED, the only status in which init does its work.
     */
    private Connection.Status status = Status.DESTROYED;
    /**
     * Volatile because init writes it under the lock while onChanged reads it without the lock.
     */
    private volatile boolean initialized;
    protected Protocol protocol;
    protected Device device;
    /**
     * This field and the ones down to connectParams are written by establishConnect so that
     * updateConnection can repeat the same connect later.
     */
    private long sessionId;
    private boolean autoReconnect;
    private long heartbeatInterval;
    private long idleTimeout;
    private long waitTimeout;
    private boolean encrypted;
    private Route connectParams;


    public final List<Reference<ConnectionAllocator>> references = new ArrayList<>();

    public volatile boolean closed;

    /**
     * Long.MAX_VALUE means no expiry until setExpireTime is called.
     */
    public long expireTime = Long.MAX_VALUE;

    protected ConnectionPool owner;
    private AtomicInteger counter = new AtomicInteger();


    private SessionManager manager;
    /**
     * Guards status and is the monitor that changeStatus waits on and wakeWaiters notifies.
     */
    private Object lock = new Object();
    public int version;

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    public abstract String getTag();

    public BaseDeviceSession(Protocol protocol, Device device, SessionManager manager) {

        this.protocol = protocol;
        this.device = device;
        this.manager = manager;
    }

    public final void setAutoReconnect(boolean val) {
        this.autoReconnect = val;
    }

    protected abstract void doPrepare(long acquireCondition);

    @Override
    public final void prepare(long acquireCondition) {

        Logger2.debug(getLogTag(), "prepare acquireCondition " + device.getKey());

        // Returns without work when the status is ranked past CONNECTED. A status ranked below it
        // makes changeStatus throw.
        if (!changeStatus(Status.CONNECTED, Status.PREPARING)) {
            return;
        }

        Logger2.debug(getLogTag(), "prepare start " + device.getKey());
        try {
            doPrepare(acquireCondition);
            setStatus(Status.PREPARED);
            Logger2.debug(getLogTag(), "prepare success " + device.getKey());
        } catch (Exception e) {
            // Going back to CONNECTED lets a later prepare retry. The failure still reaches the
            // caller, wrapped.
            setStatus(Status.CONNECTED);
            Logger2.error(getLogTag(), "prepare error " + device.getKey() + " error " + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on failure, so threads waiting in changeStatus on PREPARING
            // always recheck.
            wakeWaiters();
        }
    }


    public abstract void disconnect();

    private void checkCondition() {
        updateConnection();
    }

    public abstract boolean isDeviceDiscovered();

    private void updateConnection() {

        Logger2.debug(getLogTag(), " connect condition changed " + " device discovery " + isDeviceDiscovered() + " " + manager.isReady() + " " + manager.isNetworkAvailable());

        boolean networkConnected = isDeviceDiscovered() && manager.isNetworkAvailable();

        // A status ranked above CONNECTING with no discovery or network disconnects. An INITED
        // session with both available reconnects only if auto-reconnect is set. Connect errors
        // here are only logged.
        if (getStatus().status > Status.CONNECTING.status && !networkConnected) {
            disconnect();
        } else if (getStatus().status == Status.INITED.status && networkConnected && autoReconnect) {
            try {
                establishConnect(sessionId, heartbeatInterval, idleTimeout, waitTimeout, encrypted, listener, connectParams);
            } catch (Exception e) {
                Logger2.debug(getLogTag(), " connect error " + e.getMessage());
            }
        }
    }

    private void wakeWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public String getLogTag() {
        return getTag() + "Session";
    }

    @Override
    public void setClosed(boolean closed) {
        // The monitor is owner, which init sets. Before init it is null, and synchronizing on null
        // throws NullPointerException.
        synchronized (owner) {
            this.closed = closed;
        }
    }

    /**
     * Atomically moves the status from {@code expected} to {@code replace}, waiting while another
     * caller holds the {@code replace} status. Returns false if the status is already past {@code expected}.
     */
    protected boolean changeStatus(Status expected, Status replace) {
        for (; ; ) {
            synchronized (lock) {

                // throwStatusError always throws, so a status ranked below expected reaches the
                // caller as a RuntimeException.
                if (getStatus().status < expected.status) {
                    throwStatusError(getStatus(), expected);
                    return false;
                }

                if (getStatus().status == expected.status) {
                    setStatus(replace);
                    return true;
                }

                // Another thread is in the middle of the same transition. Example: two
                // establishConnect calls; the second sees CONNECTING and waits here. If the first
                // fails and resets the status to INITED, the second then claims CONNECTING itself.
                if (getStatus().status == replace.status) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // Interruption surfaces as an unchecked exception rather than a false
                        // result.
                        throw new RuntimeException(e);
                    }
                    continue;
                }

                // Covers any status ranked past expected other than replace, such as a transition
                // that has already completed.
                if (getStatus().status > expected.status) {
                    return false;
                }
            }
        }
    }


    @Override
    public void cancel() {

    }

    private void throwStatusError(Status cur, Status except) {
        throw new RuntimeException(getTag() + " status exception " + "cur " + cur + " except " + except);
    }

    @Override
    public List<Reference<ConnectionAllocator>> getReferences() {
        return references;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    public abstract void doConnect(long sessionId, long heartbeatInterval, long idleTimeout, long waitTimeout, Route connectParams);


    @Override
    public boolean matchesDevice(Device device) {
        // Matching relies on Device.equals, not on identity.
        return this.device.equals(device);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public Protocol getProtocol() {
        return protocol;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void establishConnect(long sessionId, long heartbeatInterval, long idleTimeout, long waitTimeout, boolean autoReconnect, Listener listener, Route connectParams) {
        Logger2.debug(getLogTag(), "establishConnect acquireCondition " + device.getKey());


        // Concurrent callers are serialized here, so doConnect runs for one caller at a time.
        if (!changeStatus(Status.INITED, Status.CONNECTING)) {
            return;
        }

        this.sessionId = sessionId;
        this.heartbeatInterval = heartbeatInterval;
        this.idleTimeout = idleTimeout;
        this.waitTimeout = waitTimeout;
        this.encrypted = autoReconnect;
        this.listener = listener;
        this.connectParams = connectParams;


        Logger2.debug(getLogTag(), "establishConnect start " + device.getKey());

        try {
            doConnect(sessionId, heartbeatInterval, idleTimeout, waitTimeout, connectParams);
            // Set only after doConnect succeeds, so a failed attempt keeps any earlier
            // auto-reconnect value.
            setAutoReconnect(autoReconnect);
            setStatus(Status.CONNECTED);
            Logger2.debug(getLogTag(), "establishConnect success " + device.getKey());
        } catch (Exception e) {
            Logger2.error(getLogTag(), "establishConnect error " + device.getKey() + " " + e.getLocalizedMessage());
            // Back to INITED so updateConnection or a later call can try again.
            setStatus(Status.INITED);
            throw new RuntimeException(e);
        } finally {
            // The manager is told that a connect finished whether it succeeded or failed.
            manager.onConnectFinished();
            wakeWaiters();
        }
    }

    @Override
    public void release() {

    }

    public abstract void doInit();

    @Override
    public final void init(Device device, ConnectionPool owner) {
        Logger2.debug(getLogTag(), "init start " + device.getKey());
        synchronized (lock) {
            // Calling init on a session that is already initialized does nothing.
            if (status == Status.DESTROYED) {
                this.device = device;
                this.owner = owner;
                try {
                    doInit();
                    Logger2.debug(getLogTag(), "init start " + device.getKey() + " success ");
                    setStatus(Status.INITED);
                    manager.register(this);
                    // Set last, so change events are ignored until doInit and registration have
                    // both succeeded.
                    initialized = true;
                } catch (Exception e) {
                    // The failure is swallowed and the status stays DESTROYED, so init can be
                    // called again.
                    Logger2.debug(getLogTag(), "init error " + device.getKey() + " " + e.getMessage());

                }
            }
        }

    }


    protected final void setStatus(Status status) {
        // Reentrant when called from inside changeStatus, which already holds the lock.
        synchronized (lock) {
            this.status = status;
        }
    }

    @Override
    public final void onChanged(SessionManager manager, boolean result) {
        // Events that arrive before a successful init are dropped.
        if (!initialized) {
            return;
        }
        // The condition check is handed to ThreadUtils.execute instead of running inside the
        // manager's callback.
        ThreadUtils.execute(BaseDeviceSession.this::checkCondition);
    }


    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
