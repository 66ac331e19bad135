package scheduler;

import reactive.TaskScheduler;

import android.os.Handler;
import android.os.Looper;

import plugins.MainThreadPlugins;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {
    /**
     * The holder class is initialized only when this callable runs, so the main-looper Handler is
     * created on first use.
     */
    private static final   TaskScheduler mainThreadScheduler =
            MainThreadPlugins.initMainThreadScheduler(new Callable<TaskScheduler>() {
                @Override
                public TaskScheduler call() throws Exception {
                    return MainThreadHolder.instance;
                }
            });

    public static TaskScheduler mainThread() {
        // Each call passes through the plugin hook, so the result may differ from the stored
        // field.
        return MainThreadPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    private static final class MainThreadHolder {
        /**
         * Messages are posted as synchronous (async is false).
         */
        static final TaskScheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
