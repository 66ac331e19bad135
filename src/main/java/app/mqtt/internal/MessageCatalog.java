package app.mqtt.internal;

/**
 * <p>
 * A mechanism for obtaining Exception messages.
 * </p>
 * 
 * <p>
 * Singleton class for retrieving Exception messages. Will return a concrete implementation based on support for the required dependencies:
 * the {@link ResourceBundleCatalog} when {@link java.util.ResourceBundle} is available, otherwise the MIDP catalog if that class can be loaded.
 * </p>
 * 
 */
public abstract class MessageCatalog {
	/**
	 * The lazily created Singleton instance that is to be utilized globally within the library.
	 */
	private static MessageCatalog instance;

	/**
	 * Retrieves an Exception message for the specified key, creating the underlying catalog on first use.
	 * 
	 * @param key the key used to lookup the message to retrieve
	 * @return the exception message, or an empty string if the catalog could not be created
	 */
	public static final String getMessage(int key) {
		if (instance == null) {
			// ResourceBundleCatalog is preferred whenever java.util.ResourceBundle is on the
			// classpath; the MIDP catalog is tried only otherwise.
			if (ExceptionFactory.classExists("java.util.ResourceBundle")) {
				try {
					instance = ResourceBundleCatalog.class.newInstance();
				} catch (Exception e) {
					// The instance stays null after a failure, so the next call tries to create
					// the catalog again.
					return "";
				}
			} else if (ExceptionFactory.classExists("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog")) {
				try {
					instance = (MessageCatalog) Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog").newInstance();
				} catch (Exception e) {
					return "";
				}
			}
		}

		return instance.lookupText(key);
	}

	/**
	 * Retrieves a string from the catalog.
	 * 
	 * @param key the key used to lookup the string to retrieve
	 * @return the string obtained from the catalog
	 */
	protected abstract String lookupText(int key);
}
