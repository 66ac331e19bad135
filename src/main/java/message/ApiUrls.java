/*
 * Builds every URL by appending a fixed path to the message server base from ServerConfig, which
 * is read on every call rather than cached.
 */
package message;

import app.config.ServerConfig;

/**
 * URLs of the message service: push tokens, push settings and the user's messages.
 */
public class ApiUrls {

    /**
     * msg("v2/msgStats") yields the base followed by "/enduserapi/v2/msgStats"; a base ending in a
     * slash would give a double slash.
     */
    private static String msg(String path) {
        return ServerConfig.getMsgUrl() + "/enduserapi/" + path;
    }

    public static String getAddPushTokenUrl() {
        return msg("addPushToken");
    }

    public static String getRemovePushTokenUrl() {
        return msg("removePushToken");
    }

    public static String getSetMsgPushSettingUrl() {
        return msg("setMsgPushSetting");
    }

    public static String getGetMsgPushSettingUrl() {
        return msg("getMsgPushSetting");
    }

    public static String getUserDeleteMessage() {
        return msg("deleteMessage");
    }

    public static String getUser_read_message() {
        return msg("readMessage");
    }

    public static String getMessageList() {
        return msg("messageList");
    }

    public static String getMsgStatsV2() {
        return msg("v2/msgStats");
    }
}
