/*
 * Holds one app id in a static field shared by all callers; it reads as an empty string until
 * setAppId runs, and the last value set wins.
 */
package dokit;

/**
 * Settings of the debug kit's environment switch. The Application sets the app id of the shipped
 * config here at start; the switch's own values (dokit_env_switch, quec_dokit_app_id, ...) are kept
 * in CacheConfigManager.
 */
public class DokitConfig {
    private static String appId = "";

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
