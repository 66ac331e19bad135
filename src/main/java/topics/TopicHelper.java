/*
 * Builds MQTT topic strings by joining a fixed prefix, the client id from MqttType.getClientId and
 * a suffix. All methods are static and keep no state. getDeviceTopic feeds getOnlineTopic, while
 * the downlink builders take the keys directly.
 */
package topics;

import protocol.MqttType;

/**
 * The user's MQTT id and the topics the app publishes to a device (downlink, app to device):
 * "iot/1/d/{clientId}/{kind}", the same kinds as the uplink topics in MqttType.
 */
public final class TopicHelper {
    private static final String UPLINK = "iot/1/u/";
    private static final String DOWNLINK = "iot/1/d/";

    private TopicHelper() {
    }

    /** The app's MQTT client id for this user. */
    public static String getUserTopic(String uid) {
        // This is string concatenation, so a null uid yields "usnull" rather than an error.
        return "us" + uid;
    }

    /** Base of a device's uplink topics, e.g. for getOnlineTopic. */
    public static String getDeviceTopic(String productKey, String deviceKey) {
        return UPLINK + MqttType.getClientId(productKey, deviceKey);
    }

    public static String getOnlineTopic(String deviceTopic) {
        // Example: getOnlineTopic(getDeviceTopic(pk, dk)) gives "iot/1/u/", then the client id,
        // then "/onl_".
        return deviceTopic + "/onl_";
    }

    /** TTLV data on the primary channel. */
    public static String getTtlvTopic(String productKey, String deviceKey) {
        // The four downlink builders differ only in the suffix: bus and bus_ on the primary
        // channel, ack and ack_ on the secondary. The trailing underscore marks the JSON form.
        return DOWNLINK + MqttType.getClientId(productKey, deviceKey) + "/bus";
    }

    /** JSON requests on the primary channel. */
    public static String getRequestTopic(String productKey, String deviceKey) {
        return DOWNLINK + MqttType.getClientId(productKey, deviceKey) + "/bus_";
    }

    /** Binary data on the secondary channel. */
    public static String getBinaryTopic(String productKey, String deviceKey) {
        return DOWNLINK + MqttType.getClientId(productKey, deviceKey) + "/ack";
    }

    /** JSON messages on the secondary channel. */
    public static String getMessageTopic(String productKey, String deviceKey) {
        return DOWNLINK + MqttType.getClientId(productKey, deviceKey) + "/ack_";
    }
}
