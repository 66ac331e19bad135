/*
 * A single callback with no arguments and no result.
 */
package listener;

/**
 * The user left a popup without picking a value.
 */
public interface CancelListener {
    void onCancel();
}
