/*
 * Groups the MATTR category string with the nested Kinds constants READRESP, WARN, ERROR, INFO,
 * OUTPUT and REPORT.
 */
package iot.mqtt;

public class MessageTypes {
    public static String category = "MATTR";

    public static class Kinds {
        public static String readResp = "READRESP";
        public static String warn = "WARN";
        public static String error = "ERROR";
        public static String info = "INFO";
        public static String output = "OUTPUT";
        public static String report = "REPORT";
    }
}
