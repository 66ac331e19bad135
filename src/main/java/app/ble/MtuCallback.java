/*
 * Callback pair for an MTU request: an int on success, a Throwable on failure.
 */
package app.ble;

/**
 * Result of an MTU request: the MTU the link agreed on, or the error.
 */
public interface MtuCallback {
    void onSuccess(int mtu);

    void onFailure(Throwable throwable);
}
