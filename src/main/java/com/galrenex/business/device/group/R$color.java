/*
 * Holds fixed integer ids for named color resources as public static final fields that other code
 * reads by name; the class is final and cannot be instantiated, so these fields are its whole use.
 */
package com.galrenex.business.device.group;

public final class R$color {
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it; a class compiled against an older table keeps the old number until it is
     * recompiled too.
     */
    public static final int black = 2131099709;
    public static final int color_delete = 2131099731;
    public static final int color_edit = 2131099732;
    public static final int divider_color = 2131099787;
    public static final int main_bg_color = 2131100131;
    public static final int purple_200 = 2131100356;
    public static final int purple_500 = 2131100357;
    public static final int purple_700 = 2131100358;
    public static final int quec_device_group_array_divider_color = 2131100376;
    public static final int quec_device_group_btn_disable = 2131100377;
    public static final int quec_device_group_offline = 2131100378;
    public static final int quec_device_group_select_all_color = 2131100379;
    public static final int quec_device_group_select_all_color_dark = 2131100380;
    public static final int quec_device_list_del = 2131100381;
    public static final int quec_device_list_edit = 2131100382;
    public static final int quec_device_list_offline = 2131100383;
    public static final int quec_device_list_online = 2131100384;
    public static final int quec_device_list_share = 2131100385;
    public static final int quec_device_list_update = 2131100386;
    public static final int quec_home_page_tab_list_btn_color = 2131100396;
    public static final int quec_list_lowpower_color = 2131100398;
    public static final int quec_list_online_status_color = 2131100399;
    public static final int teal_200 = 2131100447;
    public static final int teal_700 = 2131100448;
    public static final int white = 2131100462;

    /**
     * Private so that no instance is ever made.
     */
    private R$color() {}
}
