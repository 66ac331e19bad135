/*
 * Integer identifiers for the module's drawable resources, such as start and end marks and icons,
 * selectors, a callout and the permission dialog shapes, each held as a compile-time constant for
 * code that loads drawables.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$drawable {
    public static final int bnav_setting_btn_bg_selector = 2131231008;
    public static final int bnav_setting_during_divider_medium = 2131231009;
    public static final int bnav_shape_du = 2131231010;
    public static final int bnav_tab_background = 2131231011;
    public static final int bnav_tv_background = 2131231012;
    public static final int callout = 2131231023;
    public static final int end_icon = 2131231064;
    public static final int end_mark = 2131231065;
    public static final int ic_launcher_background = 2131231180;
    public static final int icon_end = 2131231189;
    public static final int icon_start = 2131231190;
    public static final int marker = 2131231232;
    public static final int nav_settings_middle_selector = 2131231259;
    public static final int quec_rnmap_permission_dialog_bg = 2131231526;
    public static final int quec_rnmap_permission_dialog_button = 2131231527;
    public static final int quec_rnmap_permission_dialog_content_bg = 2131231528;
    public static final int start_icon = 2131231610;
    public static final int start_mark = 2131231611;

    /**
     * Private and empty, so the class only serves as a namespace for these static constants and
     * cannot be instantiated.
     */
    private R$drawable() {
    }
}
