/*
 * Identifiers for the layouts of the Wi-Fi switch module: the Wi-Fi list activity, its list item,
 * several pop-ups and the two permission dialogs.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$layout {
    /**
     * Names ending in _pop are pop-up layouts, and the two _dialog layouts cover Bluetooth and
     * location permission.
     */
    public static final int quec_ble_wifi_channel_pop = 2131558643;
    public static final int quec_device_wifi_list_activity = 2131558698;
    public static final int quec_device_wifi_list_item = 2131558699;
    public static final int quec_wifi_change_failure_pop = 2131558856;
    public static final int quec_wifi_change_time_out_pop = 2131558857;
    public static final int quec_wifi_input_name_pop = 2131558858;
    public static final int quec_wifi_input_pop = 2131558859;
    public static final int quec_wifi_switch_bluetooth_permission_dialog = 2131558860;
    public static final int quec_wifi_switch_location_permission_dialog = 2131558861;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$layout() {
    }
}
