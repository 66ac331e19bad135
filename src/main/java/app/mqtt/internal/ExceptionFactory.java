package app.mqtt.internal;

import mqtt.MqttClientException;
import mqtt.SecurityClientException;

/**
 * Factory for creating the appropriate {@link MqttClientException} for specific reason codes.
 * 
 * <p>
 * Implementation of a factory for creating concrete instances of the {@link MqttClientException} class to be thrown to the caller.
 * </p>
 * 
 */
public class ExceptionFactory {
	/**
	 * Determines if the specified class is located in the classpath.
	 * 
	 * @param className Name of the class to be loaded.
	 * @return True if the class loaded successfully.
	 */
	public static boolean classExists(String className) {
		boolean result = false;

		try {
			// forName also initializes the class. Only ClassNotFoundException is caught, so
			// linkage errors still propagate.
			Class.forName(className);
			result = true;
		} catch (ClassNotFoundException e) {
			// ignore
		}

		return result;
	}

	/**
	 * Creates a new instance of {@link MqttClientException}. If the class of the supplied {@link Throwable} is exactly
	 * java.security.GeneralSecurityException, it is wrapped in {@link SecurityClientException}; otherwise the {@link Throwable} is wrapped
	 * by {@link MqttClientException}.
	 * 
	 * @param cause the instance of {@link Throwable} to be wrapped by the MQTT application {@link MqttClientException}
	 * @return a new instance of {@link MqttClientException}
	 */
	public static MqttClientException wrapException(Throwable cause) {
		// The class name must match exactly, so subclasses of GeneralSecurityException get the
		// plain wrapper. A null cause throws NullPointerException here.
		if (cause.getClass().getName().equals("java.security.GeneralSecurityException")) {
			return new SecurityClientException(cause);
		}

		return new MqttClientException(cause);
	}

	/**
	 * Creates a new instance of {@link MqttClientException}. The specific subclass created depends on the reason code supplied:
	 * codes 4 and 5 give a {@link SecurityClientException}.
	 * 
	 * @param reason The reason code contained within the exception.
	 * @return a new instance of {@link MqttClientException}
	 */
	public static MqttClientException createException(int reason) {
		MqttClientException ex = null;
		// Only reasons 4 and 5 map to the security subclass; every other value, including negative
		// or unknown codes, gives a plain MqttClientException.
		switch (reason) {
			case 4:
			case 5:
				ex = new SecurityClientException(reason);
				break;
			default:
				ex = new MqttClientException(reason);
				break;
		}

		return ex;
	}
}
