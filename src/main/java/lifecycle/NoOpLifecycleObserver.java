/*
 * Package-private LoadingObserver whose three lifecycle methods all do nothing.
 */
package lifecycle;

class NoOpLifecycleObserver implements LoadingObserver {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
