/*
 * Chooses a MessageHandler by protocol: Q_WS gets a new NoOpHandler, MATTER is passed to the
 * static delegate when one is set, and every other case returns null.
 */
package app.pool;

import com.galrenex.sdk.iot.protocol.inter.device.Device;

import connection.Connection;
import call.Protocol;
import device.messages.MessageHandler;

public class ProtocolStreamFactory implements Connection.StreamFactory {

    /**
     * Static, so assigning it changes MATTER handling for every instance.
     */
    public static Connection.StreamFactory delegate;

    @Override
    public MessageHandler createStream(Protocol protocol, Device device) {
        switch (protocol) {
            case MATTER:
                if (delegate != null) {
                    return delegate.createStream(protocol, device);
                }
                break;
            case Q_WS:
                return new NoOpHandler();
        }
        return null;
    }
}
