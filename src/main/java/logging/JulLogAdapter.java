package logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Adapter over {@link java.util.logging.Logger}
 * <ul>
 * <li>MessageFormat is used to format log messages,</li>
 * <li>resource bundles are used for message translation,</li>
 * <li>a prefix is prepended to the log message automatically.</li>
 * </ul>
 *
 */
public class JulLogAdapter implements LogAdapter {

    /**
     * init must run before any logging call. Until then logger is null and every log method throws
     * NullPointerException.
     */
    private Logger logger = null;
    private ResourceBundle bundle = null;
    private ResourceBundle fallbackBundle = null;
    private String defaultSourceName = null;
    private String prefix = null;
    private String loggerName = null; 


    /**
     * Log the message.
     *
     * @param level
     *            The level associated with the message to issue.
     * @param clazz Current object
     * @param method Current method
     * @param defaultSourceName the default message id prefix
     * @param resourceBundle The resource bundle to use
     * @param msgId the key to a message in the resource bundle
     * @param args the message arguments if any
     * @param throwable the exception object
     */
    private void logRecord(final Level level, final String clazz,
            final String method, final String defaultSourceName, final ResourceBundle resourceBundle,
            final String msgId, final Object[] args, final Throwable throwable) {

        String message = msgId;
        // A msgId containing "=====" is logged verbatim. Any other msgId is looked up and run
        // through MessageFormat, so quotes and braces follow its rules. With null args,
        // placeholders such as {0} stay in the text.
        if (msgId.indexOf("=====") == -1) {
            message = lookupMessage(resourceBundle, msgId);
            message = MessageFormat.format(message, args);
        }

        // Insert prefix...
        message = prefix + ": " + message;

        // The prefix goes before the message, so prefix "Net" and text "up" give "Net: up".
        final LogRecord logRecord = new LogRecord(level, message);
        logRecord.setSourceClassName(clazz);
        logRecord.setSourceMethodName(method);
        logRecord.setLoggerName(loggerName);
        if (throwable != null) {
            logRecord.setThrown(throwable);
        }

        logger.log(logRecord);
    }
    
    /**
     * An unknown key falls back to msgId itself, so the raw key is logged rather than an error.
     */
    private String lookupMessage(final ResourceBundle resourceBundle, final String msgId) {
        String message = msgId;
        try {
            message = resourceBundle.getString(msgId);
        } catch (MissingResourceException mre) {
            return message;
        }
        return message;
    }

    /**
     * trace logs at 6 (FINER), debug at 5 (FINE) and error at 1 (SEVERE).
     */
    @Override
    public void trace(final String clazz, final String method, final String msgKey) {
        logWithFallbackBundle(6, clazz, method, msgKey, null, null);
    }


    @Override
    public void debug(final String clazz, final String method, final String msgKey) {
        logWithFallbackBundle(5, clazz, method, msgKey, null, null);
    }

    @Override
    public void debug(final String clazz, final String method, final String msgKey, final Object[] args) {
        logWithFallbackBundle(5, clazz, method, msgKey, args, null);
    }

    @Override
    public void debug(final String clazz, final String method, final String msgKey, final Object[] args, final Throwable throwable) {
        logWithFallbackBundle(5, clazz, method, msgKey, args, throwable);
    }

    @Override
    public void error(final String clazz, final String method, final String msgKey, final Object[] args) {
        log(1, clazz, method, msgKey, args, null);
    }

 

    /**
     * Converts an integer log level to a JUL level.
     *
     * @param levelVal The API log level.
     *
     * @return A corresponding logger level, or null if the level value cannot be mapped.
     */
    private Level toLevel(final int levelVal) {
        Level level;

        // Lower numbers are more severe. Values outside 1 to 7 map to null, and Logger.isLoggable
        // then throws NullPointerException.
        switch (levelVal) {

            case 1:
                level = Level.SEVERE;
                break;

            case 2:
                level = Level.WARNING;
                break;

            case 3:
                level = Level.INFO;
                break;

            case 4:
                level = Level.CONFIG;
                break;

            case 5:
                level = Level.FINE;
                break;

            case 6:
                level = Level.FINER;
                break;

            case 7:
                level = Level.FINEST;
                break;

            default:
                level = null;
                break;
        }

        return level;
    }

    /**
     * Initialize the LogAdapter.
     *
     * @param resources A resource bundle to use for the logger. Cannot be null.
     * @param loggerName The name of the logger for which to construct a logger.
     * @param prefix A prefix string to place before each log message.
     */
    @Override
    public void init(final ResourceBundle resources, final String loggerName, final String prefix) {
        this.fallbackBundle = this.bundle;
        this.prefix = prefix;
        this.loggerName = loggerName;

        //  Logger.getLogger() creates a logger and returns the existing logger if the logger already exists
        this.logger = Logger.getLogger(loggerName);

        // bundle and fallbackBundle both end up as resources, so error, which goes through log,
        // and the other levels, which go through logWithFallbackBundle, look messages up in the
        // same bundle.
        this.bundle = resources;
        this.fallbackBundle = resources;

        // resources must contain key "0". Otherwise getString throws MissingResourceException
        // after logger and the names are already set.
        this.defaultSourceName = bundle.getString("0");

    }

    public void logWithFallbackBundle(final int levelVal, final String clazz, final String method,
            final String msgId, final Object[]  args, final Throwable throwable) {

        Level level = toLevel(levelVal);

        // Honor logging once logging levels have been configured.
        boolean isLoggable = logger.isLoggable(level);

        // The level check comes first, so lookup and formatting are skipped for filtered levels.
        if (isLoggable) {
            logRecord(level, clazz, method, defaultSourceName, fallbackBundle, msgId, args, throwable);
        }
    }

    public void log(final int levelVal, final String clazz, final String method,
            final String msgId, final Object[] args, final Throwable throwable) {

        Level level = toLevel(levelVal);

        // Honor logging once logging levels have been configured.
        boolean isLoggable = logger.isLoggable(level);

        if (isLoggable) {
            logRecord(level, clazz, method, defaultSourceName, bundle, msgId, args, throwable);
        }
    }

    @Override
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean isLoggable(final int levelVal) {
        Level level = toLevel(levelVal);

        // Honor logging once logging levels have been configured.
        boolean isLoggable = logger.isLoggable(level);

        return isLoggable;
    }

}
