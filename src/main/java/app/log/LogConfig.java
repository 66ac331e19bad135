/*
 * Process-wide static logging settings: every level switch defaults to true, the tag defaults to
 * "AppLog", and both output hooks start null.
 */
package app.log;

public class LogConfig {
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static LogSink logSink;
    public static String logTag = "AppLog";
    public static boolean verboseEnabled = true;
    public static boolean warnEnabled = true;
    public static LogWriter crashReporter = null;
}
