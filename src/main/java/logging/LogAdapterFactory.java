package logging;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Factory to construct a LogAdapter.
 *
 */
public class LogAdapterFactory {

    private static final String FACTORY_CLASS_NAME = "upTPXgXdE0.MQPbWn8i9j";
    /**
     * Used unless overrideClassName is non-null.
     */
    private static String defaultClassName= JulLogAdapter.class.getName();
    private static String overrideClassName = null;
    /**
     * Generate a LogAdapter instance
     * @param className The class used to implement the LogAdapter
     *          interface.
     * @param resourceBundle A resource bundle to use for the LogAdapter.
     *          Cannot be null.
     * @param loggerName The name of the logger for which to construct a logger.
     * @param prefix A prefix string to place before each log message.
     *
     * @return A log adapter object, or null upon error.
     *
     */
    private static LogAdapter createLogAdapter(final String className,
                                                            final ResourceBundle resourceBundle, final String loggerName, final String prefix) {
        LogAdapter logAdapter = null;
        try {
            // The class needs an accessible no-argument constructor. A class that loads but does
            // not implement LogAdapter fails the cast with ClassCastException, which is not
            // caught.
            Class clazz = Class.forName(className);
            final Object obj = clazz.newInstance();
            logAdapter = (LogAdapter) obj;
        } catch (NoClassDefFoundError | IllegalAccessException | InstantiationException
                | ExceptionInInitializerError | ClassNotFoundException
                | SecurityException e) {
            return null;
        }
        logAdapter.init(resourceBundle, loggerName, prefix);
        return logAdapter;
    }

    /**
     * Creates a LogAdapter for the given logger, using the messages of the named resource bundle.
     */
    public static LogAdapter getLogger(final String bundleName, final String loggerName) {

        String className = defaultClassName;
        if (overrideClassName != null)
            className = overrideClassName;

        // Throws MissingResourceException if bundleName is not found, before any adapter is
        // created.
        ResourceBundle resourceBundle = ResourceBundle.getBundle(bundleName);
        // With a null prefix, JulLogAdapter starts every message with "null: " until setPrefix is
        // called.
        final String prefix = null;

        LogAdapter logAdapter = createLogAdapter(className, resourceBundle, loggerName, prefix);

        if (logAdapter == null) {
            String errorMessage = "Error locating the logging class";
            // Load failures surface as MissingResourceException, carrying FACTORY_CLASS_NAME as
            // the class and loggerName as the key.
            throw new MissingResourceException(errorMessage, FACTORY_CLASS_NAME, loggerName);
        }

        return logAdapter;
    }

}
