/*
 * Exposes one main-thread RxJava scheduler backed by a Handler on the main Looper. It passes
 * through RxAndroidPlugins once at creation and again on every mainThread() call, so installed
 * hooks can replace it.
 */
package scheduler;

import io.reactivex.Scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {
    private static final   Scheduler mainThreadScheduler =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() throws Exception {
                    return MainThreadHolder.instance;
                }
            });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    /**
     * Holder idiom: the HandlerScheduler and its Handler are built only when the plugin
     * initializer first asks for the instance.
     */
    private static final class MainThreadHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
