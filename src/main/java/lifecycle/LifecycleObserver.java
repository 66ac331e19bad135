/*
 * Callbacks an owner invokes when it starts, stops or is destroyed.
 */
package lifecycle;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
