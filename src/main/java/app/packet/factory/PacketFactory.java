package app.packet.factory;

import androidnetworking.NetworkLogger;
import androidnetworking.PacketTypes;

/**
 * Static shortcuts for creating packet builders and enabling debug logging.
 */
public class PacketFactory {

    /**
     * <p>Enables debug logging.</p>
     */
    public static void initialize() {
        // This only turns on debug output in NetworkLogger; no other setup happens here.
        NetworkLogger.enableDebug();
    }

    /**
     * <p>Shortcut for {@link PacketTypes.PublishPacket#PublishPacket(String)}</p>
     *
     * @param urlString the url of the query
     * @return request builder
     */
    public static PacketTypes.PublishPacket createPublishPacket(String urlString) {
        // Each call returns a new builder. The return type is raw, and the diamond only infers the
        // type parameter for this expression.
        return new PacketTypes.PublishPacket<>(urlString);
    }


    /**
     * <p>Shortcut for {@link PacketTypes.SubscribePacket#SubscribePacket(String)}</p>
     *
     * @param urlString the url of the query
     * @return request builder
     */
    public static PacketTypes.SubscribePacket createSubscribePacket(String urlString) {
        return new PacketTypes.SubscribePacket<>(urlString);
    }


    /**
     * <p>Shortcut for {@link PacketTypes.PingPacket#PingPacket(String)}</p>
     *
     * @param urlString the url of the query
     * @return request builder
     */
    public static PacketTypes.PingPacket createPingPacket(String urlString) {
        return new PacketTypes.PingPacket<>(urlString);
    }

    /**
     * <p>Shortcut for {@link PacketTypes.ConnectPacket#ConnectPacket(String, String, String)}</p>
     *
     * @param cooperateKey first argument passed to the builder
     * @param cooperateSecret second argument passed to the builder
     * @param serverUri third argument passed to the builder
     * @return request builder
     */
    public static PacketTypes.ConnectPacket createConnectPacket(String cooperateKey, String cooperateSecret, String serverUri) {
        // The three strings are passed by position, so swapping key, secret and URI still compiles
        // and is not detected here.
        return new PacketTypes.ConnectPacket<>(cooperateKey, cooperateSecret, serverUri);
    }
}
