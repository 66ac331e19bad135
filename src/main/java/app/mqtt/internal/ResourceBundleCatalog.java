package app.mqtt.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * A mechanism for obtaining Exception messages.
 * </p>
 *
 * <p>
 * A simple catalog of Exception messages that extends the base {@link MessageCatalog}, designed to wrap and provide access to an instance of
 * the {@link ResourceBundle} object.
 * </p>
 */
public class ResourceBundleCatalog extends MessageCatalog {
	private ResourceBundle bundle;

	public ResourceBundleCatalog() {
		// The bundle is loaded once, here; if it cannot be found, getBundle throws and
		// MessageCatalog.getMessage returns an empty string.
		bundle = ResourceBundle.getBundle("org.eclipse.paho.client.mqttv3.internal.nls.messages");
	}

	/**
	 * Retrieves a string from the catalog.
	 *
	 * @param key the key used to lookup the string to retrieve
	 * @return the string obtained from the catalog, or "MqttException" if the key is missing
	 */
	@Override
	protected String lookupText(int key) {
		try {
			// Keys are stored as decimal strings, so key 5 is looked up as "5".
			return bundle.getString(Integer.toString(key));
		} catch (MissingResourceException e) {
			return "MqttException";
		}
	}
}
