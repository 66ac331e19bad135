/*
 * Identifiers for the drawables of the Wi-Fi switch module: button and permission backgrounds,
 * plus the pop-up and timeout shapes used by the Wi-Fi change screens.
 */
package com.galrenex.business.wifiSwitch.module;

public final class R$drawable {
    public static final int quec_smart_config_button_bg = 2131231564;
    public static final int quec_smart_config_permission_bg = 2131231579;
    public static final int quec_wifi_change_btn_blue_bg = 2131231593;
    public static final int quec_wifi_change_pop_item_bg = 2131231594;
    public static final int quec_wifi_change_pop_shape_top = 2131231595;
    public static final int quec_wifi_change_timeout_bg = 2131231596;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$drawable() {
    }
}
