/*
 * Identifiers for the bitmap images of the Wi-Fi switch module: navigation and close icons, input
 * field icons, the permission screen artwork and the Wi-Fi strength indicators.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$mipmap {
    public static final int quec_back_arrow = 2131623988;
    public static final int quec_current_device_wifi_loaded = 2131624004;
    public static final int quec_icon_close = 2131624116;
    public static final int quec_icon_pwd = 2131624117;
    public static final int quec_icon_wifi_change_timeout = 2131624124;
    public static final int quec_icon_wifi_name = 2131624125;
    /**
     * The permission artwork comes in pairs: each base image has a matching _dark image, so
     * switching between them means changing only the suffix.
     */
    public static final int quec_smart_config_bluetooth_background = 2131624288;
    public static final int quec_smart_config_bluetooth_background_dark = 2131624289;
    public static final int quec_smart_config_cross = 2131624291;
    public static final int quec_smart_config_location_background = 2131624306;
    public static final int quec_smart_config_location_background_dark = 2131624307;
    public static final int quec_smart_config_system_bluetooth = 2131624338;
    public static final int quec_smart_config_system_bluetooth_dark = 2131624339;
    public static final int quec_smart_config_system_location = 2131624340;
    public static final int quec_smart_config_system_location_dark = 2131624341;
    public static final int quec_wifi_change_ble = 2131624368;
    public static final int quec_wifi_change_wifi = 2131624369;
    /**
     * Strength icons exist for the steps 0, 40, 60, 80 and 100, each with a _dark twin. A strength
     * value must be mapped onto one of these five steps, because no icon exists between them.
     */
    public static final int quec_wifi_strength_0 = 2131624370;
    public static final int quec_wifi_strength_0_dark = 2131624371;
    public static final int quec_wifi_strength_100 = 2131624372;
    public static final int quec_wifi_strength_100_dark = 2131624373;
    public static final int quec_wifi_strength_40 = 2131624374;
    public static final int quec_wifi_strength_40_dark = 2131624375;
    public static final int quec_wifi_strength_60 = 2131624376;
    public static final int quec_wifi_strength_60_dark = 2131624377;
    public static final int quec_wifi_strength_80 = 2131624378;
    public static final int quec_wifi_strength_80_dark = 2131624379;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$mipmap() {
    }
}
