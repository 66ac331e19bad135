/*
 * Callback pair for one write: the written bytes on success, the cause on failure.
 */
package app.ble;

/**
 * Result of a characteristic write; onSuccess gets the bytes that were written.
 */
public interface WriteCallback {
    void onSuccess(byte[] data);

    void onFailure(Throwable throwable);
}
