/*
 * Builds MQTT topic strings for one device or user by plain concatenation, with no validation.
 * Each getter appends a kind to the uplink prefix and the id. Every device topic shares one
 * clientId, so all of them derive from getClientId.
 */
package protocol;

/**
 * Topics the app subscribes to for one device (uplink, device to app), and the ids they are built
 * from. Layout: "iot/1/u/{clientId}/{kind}", where clientId is "dv" + productKey (6 characters)
 * + deviceKey, the form MqttChannelManager splits again on receipt. Kinds that carry JSON end in
 * "_"; the TTLV (binary) variants do not.
 */
public final class MqttType {
    private static final String UPLINK = "iot/1/u/";

    private MqttType() {
    }

    public static String getClientId(String productKey, String deviceKey) {
        // For productKey "p1p2p3" and deviceKey "K9", this gives "dvp1p2p3K9", whose status topic
        // is "iot/1/u/dvp1p2p3K9/onl_".
        return "dv" + productKey + deviceKey;
    }

    /** Online/offline state; the last payload is cached by the channel manager. */
    public static String getStatusTopic(String clientId) {
        return UPLINK + clientId + "/onl_";
    }

    public static String getUpgradeTopic(String clientId) {
        return UPLINK + clientId + "/ota_";
    }

    public static String getAllPropertiesTopic(String clientId) {
        return UPLINK + clientId + "/sys_";
    }

    /** Events and location reports. */
    public static String getEventTopic(String clientId) {
        return UPLINK + clientId + "/loc_";
    }

    /** Binding changes: a member added or removed. */
    public static String getMemberChangeTopic(String clientId) {
        return UPLINK + clientId + "/bid_";
    }

    /** Replies to JSON requests. */
    public static String getPrimaryTopic(String clientId) {
        return UPLINK + clientId + "/bus_";
    }

    /** Replies to TTLV data. */
    public static String getPrimaryTtlvTopic(String clientId) {
        // Differs from the JSON reply topic only by the missing trailing underscore.
        return UPLINK + clientId + "/bus";
    }

    /** Send acks for JSON messages. */
    public static String getSecondaryTopic(String clientId) {
        return UPLINK + clientId + "/ack_";
    }

    public static String getSecondaryTtlvTopic(String clientId) {
        return UPLINK + clientId + "/ack";
    }

    /** Per-user notices about devices ({productKey, deviceKey}). */
    public static String getInfTopic(String userId) {
        // Prefixes the user id with "us" instead of "dv", so the topic is per user rather than per
        // device.
        return UPLINK + "us" + userId + "/inf_";
    }
}
