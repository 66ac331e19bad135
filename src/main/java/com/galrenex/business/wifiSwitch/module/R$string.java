/*
 * Identifiers for the texts of the Wi-Fi switch module, covering the prompts for network choice,
 * name and password input, the permission and Bluetooth steps, the channel choice alert, and the
 * results of a switch.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$string {
    public static final int quec_cancel = 2131821247;
    public static final int quec_device_reconfig = 2131821576;
    public static final int quec_device_wifi_input_tip = 2131821612;
    public static final int quec_device_wifi_psw_input_tip = 2131821613;
    /**
     * The quec_smart_config_* strings belong to the permission dialogs: already open or set, go
     * open, go to settings, continue, and a Bluetooth connection failure.
     */
    public static final int quec_please_open_app_ble_first = 2131822715;
    public static final int quec_smart_config_already_open = 2131822839;
    public static final int quec_smart_config_already_set = 2131822840;
    public static final int quec_smart_config_ble_connect_failed = 2131822842;
    public static final int quec_smart_config_continue = 2131822844;
    public static final int quec_smart_config_go_open = 2131822848;
    public static final int quec_smart_config_go_setting = 2131822849;
    /**
     * The quec_wifi_channel_* strings describe choosing between a Bluetooth and a TCP channel and
     * the progress of the Bluetooth connection.
     */
    public static final int quec_wifi_channel_alert_title = 2131823007;
    public static final int quec_wifi_channel_ble_connecting = 2131823008;
    public static final int quec_wifi_channel_ble_success = 2131823009;
    public static final int quec_wifi_channel_connect_ble = 2131823010;
    public static final int quec_wifi_channel_connect_tcp = 2131823011;
    public static final int quec_wifi_connect = 2131823012;
    public static final int quec_wifi_connect_sub_title = 2131823013;
    public static final int quec_wifi_connect_timeout = 2131823014;
    public static final int quec_wifi_current_network = 2131823016;
    public static final int quec_wifi_device_network = 2131823017;
    public static final int quec_wifi_input_pwd = 2131823019;
    public static final int quec_wifi_input_title = 2131823020;
    public static final int quec_wifi_no_pwd_tip = 2131823021;
    public static final int quec_wifi_otherwise_network = 2131823022;
    public static final int quec_wifi_otherwise_switch = 2131823023;
    /**
     * The quec_wifi_switch_* strings cover the switch outcome alert, the loading text and the
     * success toast; timeout and failure each have their own entry.
     */
    public static final int quec_wifi_switch_alert_failure = 2131823026;
    public static final int quec_wifi_switch_alert_message = 2131823027;
    public static final int quec_wifi_switch_alert_submessage = 2131823028;
    public static final int quec_wifi_switch_loading = 2131823029;
    public static final int quec_wifi_switch_toast_success = 2131823031;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$string() {
    }
}
