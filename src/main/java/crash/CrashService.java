/*
 * attach wraps whichever default handler is installed at that moment. Any handler it should chain
 * to must therefore be installed first, and a handler installed later replaces this one.
 */
package crash;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.crash.CrashHandlerInitializer;
import app.log.LogManager;
import app.log.Logger2;

/**
 * Crash log collection: an uncaught exception is written to the app log (the xlog files, flushed
 * at once so the record is on disk before the process dies), then handed on to the handler that
 * was installed before.
 */
public class CrashService implements CrashHandlerInitializer {
    private static final String TAG = "CrashService";

    @Override
    public void init(@NonNull Context context) {
        // Nothing to prepare: attach installs the handler.
    }

    @Override
    public void attach(Application app) {
        // Captured once and may be null, in which case nothing runs after the logging.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                Logger2.error(TAG, "uncaught exception in thread " + thread.getName());
                Logger2.logThrowable(TAG, throwable);
                LogManager.instance.setWriterEnabled(true);
            } finally {
                // Sitting in the finally block, the hand-off to the previous handler still happens
                // even if logging throws.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
