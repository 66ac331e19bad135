/*
 * String constants for the RAW topic and, nested in Direction, UPLINK.
 */
package iot.mqtt;

/**
 * 原生数据
 */
public class RawTopics {
    public static String raw = "RAW";

    public static class Direction {
        public static String uplink = "UPLINK";
    }
}
