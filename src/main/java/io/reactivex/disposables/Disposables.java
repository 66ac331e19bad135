package io.reactivex.disposables;

public final class Disposables {

    public static Disposable fromAction(Actions.Action run) {
        Objects2.Preconditions2.requireNonNull(run, "run is null");
        return new ActionDisposable(run);
    }

    /**
     *
     * 根据指定的 Runnable 创建以个 Disposable
     * @param run the Runnable instance, not null
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable run) {
        Objects2.Preconditions2.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }

    /**
     *
     * 返回一个 新的、尚未 disposed 的 {@link Disposable}，dispose 时不执行任何操作
     * @return  a new Disposable that is not yet disposed
     */
    public static  Disposable empty() {
        return fromRunnable( Objects2.EmptyRunnable.INSTANCE);
    }

    public static  Disposable disposed() {
        return  DisposableOps.EmptyDisposable.INSTANCE;
    }


}
