/*
 * Static helpers send runnables and callables to one process-wide scheduled thread pool, which is
 * created on first use with the configured pool size.
 */
package app.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static int poolSize = 2;
    private static ExecutorService exec;

    /**
     * Takes effect only if called before the first getExecutor call, because later calls keep the
     * pool that already exists.
     */
    public static void setPoolSize(int ps) {
        poolSize = ps;
    }

    public static void execute2(Runnable r) {
        getExecutor().execute(r);
    }

    public static Future submit2(Callable C) {
        return getExecutor().submit(C);
    }

    // Lazily creates the shared pool with the configured size
    public static ExecutorService getExecutor() {
        synchronized (TaskExecutor.class) {
            if (exec == null) {
                exec = Executors.newScheduledThreadPool(poolSize);
            }
        }
        return exec;
    }


}
