package app.mqtt.internal;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The NetworkModule interface allows support for different network types.
 */
public interface NetworkModule {

    /**
     * Starts the module.
     *
     * @throws IOException
     * @throws MqttException
     */
    void start() throws IOException, MqttException;

    /**
     * Stops the module.
     *
     * @throws IOException
     */
    void stop() throws IOException;

    /**
     * Return the InputStream for receiving data
     *
     * @return the InputStream
     * @throws IOException
     */
    InputStream getInputStream() throws IOException;

    /**
     * Return the OutputStream for sending data
     *
     * @return the OutputStream
     * @throws IOException
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * The serverURI used to connect the module
     *
     * @return the serverURI.
     */
    String getServerUri();
}
