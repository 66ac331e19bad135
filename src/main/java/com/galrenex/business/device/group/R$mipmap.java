/*
 * Assigns fixed int ids to mipmap image resources through public static final fields; the final
 * class with a private constructor serves only as a namespace for these constants, read by name.
 */
package com.galrenex.business.device.group;

public final class R$mipmap {
    /**
     * Values rise in declaration order from 2131623943 to 2131624317, all above the layout ids and
     * below the string ids, so none repeats a number in those tables.
     */
    public static final int ic_launcher = 2131623943;
    public static final int ic_launcher_round = 2131623944;
    public static final int quec_add_group_device = 2131623950;
    /**
     * From this entry through the switch-on icon, 27 fields take the unbroken run 2131624005 to
     * 2131624031; the next, the no-data image, jumps to 2131624033.
     */
    public static final int quec_device_group_add_device = 2131624005;
    public static final int quec_device_group_add_group = 2131624006;
    public static final int quec_device_group_back = 2131624007;
    /**
     * The disabled, off and on checkbox images are three consecutive but independent ids; nothing
     * in this table maps a state to an image.
     */
    public static final int quec_device_group_cb_disable = 2131624008;
    public static final int quec_device_group_cb_off = 2131624009;
    public static final int quec_device_group_cb_on = 2131624010;
    public static final int quec_device_group_delete = 2131624011;
    public static final int quec_device_group_delete_device = 2131624012;
    public static final int quec_device_group_delete_page = 2131624013;
    public static final int quec_device_group_delete_page_dark = 2131624014;
    public static final int quec_device_group_device_not_select = 2131624015;
    public static final int quec_device_group_device_selected = 2131624016;
    public static final int quec_device_group_edit = 2131624017;
    public static final int quec_device_group_ic_add = 2131624018;
    public static final int quec_device_group_ic_arrow_right = 2131624019;
    public static final int quec_device_group_ic_back = 2131624020;
    public static final int quec_device_group_ic_back_grey = 2131624021;
    public static final int quec_device_group_ic_choose = 2131624022;
    public static final int quec_device_group_ic_default = 2131624023;
    public static final int quec_device_group_ic_gateway = 2131624024;
    public static final int quec_device_group_ic_news = 2131624025;
    public static final int quec_device_group_ic_pop_close = 2131624026;
    public static final int quec_device_group_ic_reduce = 2131624027;
    public static final int quec_device_group_ic_select_color = 2131624028;
    public static final int quec_device_group_ic_setting = 2131624029;
    public static final int quec_device_group_ic_switch_off = 2131624030;
    public static final int quec_device_group_ic_switch_on = 2131624031;
    public static final int quec_device_group_no_data = 2131624033;
    public static final int quec_device_group_no_group = 2131624034;
    public static final int quec_device_group_no_group_dark = 2131624035;
    /**
     * Each dark image, such as this one at 2131624037, is its own constant, so the choice between
     * light and dark is made outside the table.
     */
    public static final int quec_device_group_select_all = 2131624036;
    public static final int quec_device_group_select_all_dark = 2131624037;
    public static final int quec_device_list_cb_off = 2131624041;
    public static final int quec_device_list_cb_on = 2131624043;
    public static final int quec_scene_acrion_choose = 2131624234;
    public static final int quec_scene_empty_list_dark = 2131624249;
    public static final int quec_smart_config_reset_unselect_dark = 2131624317;

    private R$mipmap() {}
}
