/*
 * Declares an empty marker interface that ColorChangeListener and StateChangeListener extend.
 */
package ui.listener;

public interface BaseListener {
}
