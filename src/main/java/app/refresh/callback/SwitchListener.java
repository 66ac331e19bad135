/*
 * Reports a toggle that carries two boolean flags in one call.
 */
package app.refresh.callback;

public interface SwitchListener {
    void onToggle(boolean first, boolean second);
}
