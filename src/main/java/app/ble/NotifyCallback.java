/*
 * Callback pair: onSuccess carries no data, and onFailure carries the cause as a Throwable.
 */
package app.ble;

/**
 * Result of enabling notifications on a characteristic.
 */
public interface NotifyCallback {
    void onSuccess();

    void onFailure(Throwable throwable);
}
