/*
 * Joins attaching to a refresh layout with receiving its state changes.
 */
package app.refresh.callback;

public interface BaseListener extends ListenerAttacher, StateListener {
}
