// Stand-in for Tencent Mars xlog's Log facade (not on Maven Central): hands each line to the Xlog appender set by setLogImp.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void v(String tag, String msg) {
        log(Xlog.LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Xlog.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Xlog.LEVEL_ERROR, tag, msg);
    }

    /** Lines are written as they come, so a flush only pushes the open file. */
    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.flush();
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.close();
        }
    }

    private static void log(int level, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, msg);
        }
        // Until setLogImp is called, lines reach only the console path here, whereas Mars starts
        // with a default appender that writes to the Android log.
        if (logImp != null) {
            logImp.write(level, tag, msg);
        }
    }
}
