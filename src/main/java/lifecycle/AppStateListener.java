/*
 * An abstract class with empty bodies rather than an interface, so a listener overrides only the
 * transition it needs.
 */
package lifecycle;

/**
 * Told when the whole app moves to the foreground (first activity started) or to the background
 * (last activity stopped). Both methods do nothing unless overridden.
 */
public abstract class AppStateListener {

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }
}
