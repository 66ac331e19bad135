package app.mqtt.internal;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

/**
 * Factory for creating the appropriate {@link MqttException} for specific reason codes.
 * 
 * <p>
 * Implementation of a factory for creating concrete instances of the {@link MqttException} class to be thrown to the caller.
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
	 * Creates a new instance of {@link MqttException}. If the class of the supplied {@link Throwable} is exactly
	 * java.security.GeneralSecurityException, it is wrapped in {@link MqttSecurityException}; otherwise the {@link Throwable} is wrapped
	 * by {@link MqttException}.
	 * 
	 * @param cause the instance of {@link Throwable} to be wrapped by the MQTT application {@link MqttException}
	 * @return a new instance of {@link MqttException}
	 */
	public static MqttException wrapException(Throwable cause) {
		// The class name must match exactly, so subclasses of GeneralSecurityException get the
		// plain wrapper. A null cause throws NullPointerException here.
		if (cause.getClass().getName().equals("java.security.GeneralSecurityException")) {
			return new MqttSecurityException(cause);
		}

		return new MqttException(cause);
	}

	/**
	 * Creates a new instance of {@link MqttException}. The specific subclass created depends on the reason code supplied:
	 * codes 4 and 5 give a {@link MqttSecurityException}.
	 * 
	 * @param reason The reason code contained within the exception.
	 * @return a new instance of {@link MqttException}
	 */
	public static MqttException createException(int reason) {
		MqttException ex = null;
		// Only reasons 4 and 5 map to the security subclass; every other value, including negative
		// or unknown codes, gives a plain MqttException.
		switch (reason) {
			case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
			case MqttException.REASON_CODE_NOT_AUTHORIZED:
				ex = new MqttSecurityException(reason);
				break;
			default:
				ex = new MqttException(reason);
				break;
		}

		return ex;
	}
}
