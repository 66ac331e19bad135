/*
 * String constants for the LOCATION topic and, nested in Info, INFO-KV.
 */
package iot.mqtt;

/**
 * 定位主题
 */
public class LocationTopics {
    public static String location = "LOCATION";

    public static class Info {
        public static String infoKv = "INFO-KV";
    }
}
