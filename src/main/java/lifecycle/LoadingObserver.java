/*
 * Lifecycle observer paired with a callback that toggles a loading spinner.
 */
package lifecycle;

public interface LoadingObserver extends LifecycleObserver {
    interface LoadingCallback {
        void onLoading(boolean showSpinner);
    }
}
