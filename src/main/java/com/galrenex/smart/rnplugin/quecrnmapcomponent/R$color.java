/*
 * Integer identifiers for the module's color selector resources, held as compile-time constants;
 * the private constructor keeps the class from being instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$color {
    public static final int bnav_setting_btn_text_selector = 2131099710;
    public static final int bnav_text_selector = 2131099711;
    public static final int bnav_traffic_info_color_selector = 2131099712;
    public static final int nsdk_route_result_tab_desc_selector = 2131100290;
    public static final int nsdk_route_result_tab_time_selector = 2131100291;

    private R$color() {
    }
}
