/*
 * RxJava Scheduler that runs tasks by posting Messages to one Android Handler. Each task passes
 * through the RxJavaPlugins.onSchedule hook and is wrapped in a ScheduledRunnable, which serves as
 * both the Message callback and the Disposable handed back. Workers tag their Messages with
 * themselves, so a worker's dispose() can drop all its pending tasks at once. Direct scheduling
 * offers only per-task cancellation.
 */
package scheduler;

import io.reactivex.Scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler   handler;
    /**
     * When true, every posted Message is marked asynchronous, so Looper synchronization barriers
     * do not hold it back.
     */
    private final   boolean                 async;

    HandlerScheduler(Handler handler,
                     boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds, so 1500 microseconds becomes 1 ms and any
        // sub-millisecond delay becomes 0.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    @Override
    public Worker createWorker() {
        // Each worker shares this scheduler's Handler and async flag but tracks its own disposal.
        return new ScheduledWorker(handler, async);
    }

    private static final class ScheduledWorker extends Worker {
        private final Handler  handler;
        private final      boolean                async;
        /**
         * Volatile because dispose() may run on a different thread than schedule().
         */
        private volatile   boolean                disposed;

        ScheduledWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // Once the worker is disposed, new tasks are never posted, and an already-disposed
            // Disposable is returned instead.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes only Messages whose obj is this worker, so other users of the same Handler
            // keep their pending work.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler  handler;
        private final Runnable runnable;
        private volatile      boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removing the runnable from the handler helps free some resources.
            // It will also prevent it from being run if it has not yet been picked up for
            // execution.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Errors from the task go to RxJavaPlugins.onError instead of propagating out of the
            // Handler's message dispatch.
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
