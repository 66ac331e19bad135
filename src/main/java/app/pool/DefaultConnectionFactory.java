/*
 * Creates connections by protocol: Q_WS gets a WsConnection for the device, MATTER is passed to
 * the static delegate when one is set, and every other case returns null.
 */
package app.pool;

import com.galrenex.sdk.iot.protocol.inter.device.Device;

import connection.Connection;
import call.Protocol;

import java.util.Arrays;
import java.util.List;

public class DefaultConnectionFactory implements Connection.ConnectionFactory {

    /**
     * Static, so assigning it changes MATTER handling for every instance.
     */
    public static Connection.ConnectionFactory delegate;


    @Override
    public List<Protocol> getProtocols() {
        return Arrays.asList(Protocol.MATTER, Protocol.Q_WS);
    }

    @Override
    public Connection newConnection(Protocol protocol, Device device) {
        switch (protocol) {
            case MATTER:
                if (delegate != null) {
                    return delegate.newConnection(protocol, device);
                }
                break;
            case Q_WS:
                return new app.websocket.WsConnection(device);
        }
        return null;
    }
}
