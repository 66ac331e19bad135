/*
 * Names the two transports a route can use, so a switch over it needs only these two cases.
 */
package call;

/**
 * Transport of one route of a call: the Matter fabric or the cloud "ws" (MQTT) channel.
 */
public enum Protocol {
    MATTER,
    Q_WS
}
