/*
 * String constants for the STATUS topic and, nested in StatusKeys, its module-info and device
 * keys.
 */
package iot.mqtt;

/**
 * 状态主题
 */
public class StatusTopics {
    public static String status = "STATUS";

    public static class StatusKeys {
        public static String moduleInfo = "STATUS-MODULE-INFO";
        public static String device = "STATUS-DEVICE";
    }
}
