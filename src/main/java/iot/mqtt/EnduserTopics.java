/*
 * String constants for the ENDUSER topic and, nested in UserBind, USER-BIND.
 */
package iot.mqtt;

/**
 * 端用户主题
 */
public class EnduserTopics {
    public static String enduser = "ENDUSER";

    public static class UserBind {
        public static String userBind = "USER-BIND";
    }
}
