/*
 * A single public string constant holding SENDACK.
 */
package iot.mqtt;

/**
 * 发送确认主题
 */
public class SendAckTopics {
    public static String sendAck = "SENDACK";
}
