package logging;

import java.util.ResourceBundle;

/**
 *
 * A proxy class to log messages.
 *
 */
public interface LogAdapter {


    /**
     * Initialize the LogAdapter.
     *
     * @param resourceBundle A resource bundle to use for the LogAdapter. Cannot be null.
     * @param loggerName The name of the logger for which to construct a logger.
     * @param prefix A prefix string to place before each log message.
     */
    void init(final ResourceBundle resourceBundle, final String loggerName, final String prefix);

    /**
     * Log the trace level message.
     */
    void trace(String clazz, String method, String msgId);

    /**
     * Log the debug level message.
     */
    void debug(String clazz, String method, String msgId);

    /**
     * Log the debug level message.
     */
    void debug(String clazz, String method, String msgId, Object[]  args);

    /**
     * Log the debug level message. 
     */
    void debug(String clazz, String method, String msgId, Object[] args, Throwable throwable);

    /**
     * Log the error level message.
     */
    void error(String clazz, String method, String msgId, Object[] args);


    /**
     * Set the class prefix.
     */
    void setPrefix(String prefix);

    /**
     * Is the level loggable
     */
    boolean isLoggable(int levelVal);
}
