/*
 * A single public string constant holding ONLINE.
 */
package iot.mqtt;

/**
 * 在线主题
 */
public class OnlineTopics {
    public static String online = "ONLINE";
}
