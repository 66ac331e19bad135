/*
 * One-argument forms log under LogConfig.logTag, and two-argument forms pass true for both flags,
 * so every path ends in the four-argument method of its level. Without a sink, text reaches
 * android.util.Log only under the tag that LogManager.instance resolves, and only while it is
 * enabled. logThrowable and logStackTrace break a trace into one error line per frame, and the
 * aliases at the end only forward.
 */
package app.log;

import android.util.Log;

/**
 * Static facade: each level checks its LogConfig flag, drops null messages, then prefers
 * LogConfig.logSink over android.util.Log.
 */
public class Logger2 {
    /**
     * The short overloads all pass true for both flags.
     */
    public static void debug(String logInfo, String message) {
        debug(logInfo, message, true, true);
    }

    public static void warn(String logInfo, String message) {
        warn(logInfo, message, true, true);
    }

    public static void logThrowable(Throwable throwable) {
        logThrowable(LogConfig.logTag, throwable);
    }

    /**
     * Logs the throwable, its frames, then the frames of one level of cause; deeper causes and the
     * cause's own message are not logged.
     */
    public static void logThrowable(String logInfo, Throwable throwable) {
        // With errorEnabled false nothing is logged, not even the cause's frames.
        if (LogConfig.errorEnabled && throwable != null) {
            if (LogConfig.logSink != null) {
                // This sink call skips the null check, but "Error: " plus the throwable is never
                // null.
                LogConfig.logSink.error(logInfo, "Error: " + throwable, true, true);
            } else {
                // Without a sink this goes through error(), which checks errorEnabled again and
                // skips null text.
                error(logInfo, "Error: " + throwable);
            }
            // The sink is checked again for every frame, so each line takes whichever route is set
            // at that moment.
            for (StackTraceElement stack : throwable.getStackTrace()) {
                if (LogConfig.logSink != null) {
                    LogConfig.logSink.error(logInfo, stack.toString() + "", true, true);
                } else {
                    error(logInfo, stack.toString() + "");
                }
            }
            // Cause frames carry a "Cause: " prefix to set them apart from the outer trace.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                // E.g. an IOException wrapping a SocketException gives one "Error:
                // java.io.IOException: ..." line, the IOException's frames, then the
                // SocketException's frames, each with "Cause: " in front.
                for (StackTraceElement stack2 : cause.getStackTrace()) {
                    if (LogConfig.logSink != null) {
                        LogConfig.logSink.error(logInfo, "Cause: " + stack2.toString(), true, true);
                    } else {
                        error(logInfo, "Cause: " + stack2.toString());
                    }
                }
            }
        }
    }

    public static void error(String s) {
        error(LogConfig.logTag, s);
    }

    public static void info(String s) {
        info(LogConfig.logTag, s);
    }

    public static void verbose(String logInfo, String message) {
        verbose(logInfo, message, true, true);
    }

    public static void info(String logInfo, String message) {
        info(logInfo, message, true, true);
    }

    /**
     * The sink receives isError and isInfo; the android.util.Log fallback ignores them.
     */
    public static void info(String logInfo, String message, boolean isError, boolean isInfo) {
        String logStr;
        // A null message is dropped even when a sink is set.
        if (LogConfig.infoEnabled && message != null) {
            if (LogConfig.logSink != null) {
                LogConfig.logSink.info(logInfo, message, isError, isInfo);
            } else {
                // The fallback writes only when LogManager.instance reports itself enabled.
                logStr = LogManager.instance.resolveTag(logInfo);
                if (LogManager.instance.isEnabled()) {
                    Log.i(logStr, message);
                }
            }
        }
    }

    public static void error(String logInfo, String message) {
        error(logInfo, message, true, true);
    }

    /**
     * Same shape as the info method, gated by debugEnabled and written with Log.d.
     */
    public static void debug(String logInfo, String message, boolean isError, boolean isInfo) {
        String logStr;
        if (LogConfig.debugEnabled && message != null) {
            if (LogConfig.logSink != null) {
                LogConfig.logSink.debug(logInfo, message, isError, isInfo);
            } else {
                logStr = LogManager.instance.resolveTag(logInfo);
                if (LogManager.instance.isEnabled()) {
                    Log.d(logStr, message);
                }
            }
        }
    }

    public static void debug(String s) {
        debug(LogConfig.logTag, s);
    }

    /**
     * Gated by warnEnabled; the fallback writes with Log.w.
     */
    public static void warn(String logInfo, String message, boolean isError, boolean isInfo) {
        String logStr;
        if (LogConfig.warnEnabled && message != null) {
            if (LogConfig.logSink != null) {
                LogConfig.logSink.warn(logInfo, message, isError, isInfo);
            } else {
                logStr = LogManager.instance.resolveTag(logInfo);
                if (LogManager.instance.isEnabled()) {
                    Log.w(logStr, message);
                }
            }
        }
    }

    /**
     * Gated by errorEnabled; the fallbacks of logThrowable and logStackTrace end here, so they
     * obey the same flag.
     */
    public static void error(String logInfo, String message, boolean isError, boolean isInfo) {
        String logStr;
        if (LogConfig.errorEnabled && message != null) {
            if (LogConfig.logSink != null) {
                LogConfig.logSink.error(logInfo, message, isError, isInfo);
            } else {
                logStr = LogManager.instance.resolveTag(logInfo);
                if (LogManager.instance.isEnabled()) {
                    Log.e(logStr, message);
                }
            }
        }
    }

    /**
     * Gated by verboseEnabled; the fallback writes with Log.v.
     */
    public static void verbose(String logInfo, String message, boolean isError, boolean isInfo) {
        String logStr;
        if (LogConfig.verboseEnabled && message != null) {
            if (LogConfig.logSink != null) {
                LogConfig.logSink.verbose(logInfo, message, isError, isInfo);
            } else {
                logStr = LogManager.instance.resolveTag(logInfo);
                if (LogManager.instance.isEnabled()) {
                    Log.v(logStr, message);
                }
            }
        }
    }

    /**
     * Logs the current thread's stack one frame per line at error level, so it is silent when
     * errorEnabled is false.
     */
    public static void logStackTrace(String logInfo) {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        int i = 0;
        // With a trace of 10 frames, indices 4 to 9 are logged, which gives 6 lines with the
        // outermost frame last.
        while (i < traces.length) {
            // the innermost frames are skipped
            if (i >= 4) {
                StackTraceElement stack = traces[i];
                String className = stack.getClassName();
                // Short class name used as the file name, e.g. "app.log.Logger2" gives
                // "Logger2.java".
                String fileName = className.substring(className.lastIndexOf(".") + 1);
                // Every line shares the tag LogConfig.logTag + "_trace_ " + logInfo, e.g.
                // "T_trace_ boot" for tag "T" and "boot"; a class name without a dot is kept
                // whole, since lastIndexOf gives -1.
                error(LogConfig.logTag + "_trace_ " + logInfo, className + ":" + stack.getMethodName() + "(" + fileName + ".java:" + stack.getLineNumber() + ")");
            }
            i++;
        }
    }

    // Short forms some callers use; each goes to the level its name gives, under the default tag.
    public static void log(String s) {
        info(s);
    }

    public static void print(String s) {
        debug(s);
    }

    public static void logMessage(String s) {
        info(s);
    }

    public static void logError(String s) {
        error(s);
    }

    public static void errorUntagged(String s) {
        error(s);
    }

    /**
     * Short aliases of info and error that keep the caller's tag.
     */
    public static void i(String logInfo, String message) {
        info(logInfo, message);
    }

    public static void e(String logInfo, String message) {
        error(logInfo, message);
    }

    /**
     * Alias of logThrowable that keeps the caller's tag.
     */
    public static void exception(String logInfo, Throwable throwable) {
        logThrowable(logInfo, throwable);
    }
}
