/*
 * NONE is a shared listener that ignores everything; Factory lets each call get a listener of its
 * own.
 */
package listener;

import call.Call;
import connection.Connection;

import java.io.IOException;

/**
 * Observes the life of a call and the connections it acquires; every method does nothing by default.
 */
public abstract class CallEventListener {

    /**
     * An anonymous subclass with no overrides, usable wherever a listener is required but nothing
     * should be observed.
     */
    public static final CallEventListener NONE = new CallEventListener() {
    };

    public void connectionAcquired(Call call, Connection connection) {
    }

    public void connectionReleased(Call call, Connection connection) {
    }

    public void callEnd(Call call) {
    }

    public void callFailed(Call call, IOException e) {
    }

    public void callReleased(Call call) {
    }

    public interface Factory {
        CallEventListener create(Call call);
    }
}
