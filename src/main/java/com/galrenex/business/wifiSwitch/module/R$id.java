/*
 * Identifiers for the views of the Wi-Fi switch module, covering the device Wi-Fi list screen, its
 * pop-ups for name and password input, and the Bluetooth and location permission dialogs. Each
 * name must match a view id declared in a layout, or the lookup finds no view.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$id {
    /**
     * The clBle/clWifi, ivBle/ivWifi and tvBle pairs name the Bluetooth and Wi-Fi choices side by
     * side.
     */
    public static final int clBle = 2131362011;
    public static final int clWifi = 2131362022;
    public static final int content = 2131362072;
    public static final int currentWifiLoadingIcon = 2131362086;
    public static final int etName = 2131362184;
    public static final int etPwd = 2131362186;
    public static final int ivBle = 2131362420;
    public static final int ivClose = 2131362427;
    public static final int ivIcon = 2131362465;
    public static final int ivWifi = 2131362496;
    public static final int ivWifiStrength = 2131362498;
    /**
     * Snake_case ids such as these sit beside camelCase ones. Each spelling must stay exactly as
     * declared in its layout.
     */
    public static final int iv_ble_open_hint = 2131362504;
    public static final int iv_ble_permission_hint = 2131362505;
    public static final int iv_location_open_hint = 2131362528;
    public static final int iv_location_permission_hint = 2131362529;
    public static final int iv_quit = 2131362542;
    public static final int layIcon = 2131362615;
    public static final int recycler = 2131362956;
    /**
     * The rl_go_app_* and rl_go_system_* rows split app-level permission from system-level
     * switches, for both Bluetooth and location.
     */
    public static final int rl_go_app_bluetooth = 2131363022;
    public static final int rl_go_app_location = 2131363023;
    public static final int rl_go_system_bluetooth = 2131363026;
    public static final int rl_go_system_location = 2131363027;
    public static final int title = 2131363228;
    public static final int titleBar = 2131363229;
    public static final int tvBle = 2131363276;
    public static final int tvCancel = 2131363284;
    public static final int tvClose = 2131363288;
    public static final int tvConnect = 2131363293;
    public static final int tvDevice = 2131363307;
    public static final int tvName = 2131363348;
    public static final int tvSure = 2131363381;
    public static final int tvTitle = 2131363393;
    public static final int tv_bluetooth_permission = 2131363416;
    public static final int tv_go_open = 2131363461;
    public static final int tv_go_setting = 2131363462;
    public static final int tv_system_bluetooth = 2131363518;
    public static final int wifiListLoadingIcon = 2131363681;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$id() {
    }
}
