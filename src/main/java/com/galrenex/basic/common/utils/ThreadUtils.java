/*
 * Runs work on a shared cached thread pool, or posts it to the main thread through a single
 * Handler bound to the main looper.
 */
package com.galrenex.basic.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always returns 0; the cached pool starts threads as needed and reuses idle ones.
     */
    public static int execute(Runnable command) {
        executor.execute(command);
        return 0;
    }

    /**
     * Returns the same runnable so the caller can pass it to removeCallbacks to cancel it before
     * it runs.
     */
    public static Runnable postDelayed(long delayMillis, Runnable runnable) {
        mainHandler.sendMessageDelayed(Message.obtain(mainHandler, runnable), delayMillis);
        return runnable;
    }

    public static int postToMain(Runnable runnable) {
        mainHandler.sendMessage(Message.obtain(mainHandler, runnable));
        return 0;
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
