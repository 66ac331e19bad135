/*
 * Disposable holding a Runnable; when disposed through ReferenceDisposable, onDisposed runs that
 * Runnable, and toString reports the disposed flag and held value.
 */
package io.reactivex.disposables;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    @Override
    protected void onDisposed(Runnable value) {
        value.run();
    }

}
