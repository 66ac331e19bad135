package app.mqtt.internal;

import mqtt.MqttClientException;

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
     * @throws MqttClientException
     */
    void start() throws IOException, MqttClientException;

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
