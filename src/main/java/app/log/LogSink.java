/*
 * Callback contract for emitting log output at five levels, each taking a log-info string, a
 * message and two boolean flags.
 */
package app.log;

public interface LogSink {
    void debug(String logInfo, String message, boolean isError, boolean isInfo);

    void error(String logInfo, String message, boolean isError, boolean isInfo);

    void info(String logInfo, String message, boolean isError, boolean isInfo);

    void verbose(String logInfo, String message, boolean isError, boolean isInfo);

    void warn(String logInfo, String message, boolean isError, boolean isInfo);
}
