/*
 * Gives each mipmap image a static final int id in a final class that can't be instantiated. The
 * values ascend with the names, from 2131623957 to 2131624265, and don't overlap the ranges of the
 * other resource classes in this package.
 */
package com.galrenex.business.automate;

public final class R$mipmap {
    /**
     * quec_arrow_1 comes first because arrow sorts before auto; the quec_auto and quec_automate
     * icons then take 30 consecutive values, 2131623958 through 2131623987.
     */
    public static final int quec_arrow_1 = 2131623957;
    public static final int quec_auto_action_success = 2131623958;
    public static final int quec_auto_all_night_good = 2131623959;
    public static final int quec_auto_arrow_right = 2131623960;
    public static final int quec_auto_back_gray = 2131623961;
    public static final int quec_auto_create_automate = 2131623962;
    public static final int quec_auto_down = 2131623963;
    public static final int quec_auto_home = 2131623964;
    public static final int quec_auto_log_icon = 2131623965;
    public static final int quec_auto_more = 2131623966;
    public static final int quec_auto_no_log = 2131623967;
    public static final int quec_auto_no_log_data = 2131623968;
    public static final int quec_auto_right = 2131623969;
    public static final int quec_auto_scene_home = 2131623970;
    public static final int quec_auto_select_time = 2131623971;
    public static final int quec_auto_selected_time = 2131623972;
    public static final int quec_auto_up = 2131623973;
    public static final int quec_automate_action_delay = 2131623974;
    public static final int quec_automate_action_device = 2131623975;
    public static final int quec_automate_action_scene = 2131623976;
    public static final int quec_automate_add = 2131623977;
    public static final int quec_automate_condition_device = 2131623978;
    public static final int quec_automate_delete = 2131623979;
    public static final int quec_automate_ic_reduce = 2131623980;
    public static final int quec_automate_ic_timer = 2131623981;
    public static final int quec_automate_left_arrow = 2131623982;
    public static final int quec_automate_no_data = 2131623983;
    public static final int quec_automate_right = 2131623984;
    public static final int quec_automate_right_arrow_blue = 2131623985;
    public static final int quec_automate_tip_arrow = 2131623986;
    public static final int quec_automate_valid_time_icon = 2131623987;
    /**
     * From here on the values are no longer consecutive: quec_basic_ui_ic_close is 2131623995 and
     * the three quec_family icons are 2131624080, 2131624085 and 2131624086, so no id can be found
     * by adding an offset to a neighbour.
     */
    public static final int quec_basic_ui_ic_close = 2131623995;
    public static final int quec_family_close_search = 2131624080;
    public static final int quec_family_location = 2131624085;
    public static final int quec_family_search = 2131624086;
    /**
     * Success and fail images are separate ids, for example quec_scene_action_fail at 2131624235
     * and quec_scene_action_success at 2131624236. Each _dark icon, such as
     * quec_scene_no_scene_dark at 2131624263, is also its own constant beside its light form.
     */
    public static final int quec_scene_action_fail = 2131624235;
    public static final int quec_scene_action_success = 2131624236;
    public static final int quec_scene_add_dark = 2131624238;
    public static final int quec_scene_empty_list_dark = 2131624249;
    public static final int quec_scene_fail_end = 2131624251;
    public static final int quec_scene_ic_reduce_dark = 2131624255;
    public static final int quec_scene_no_scene = 2131624262;
    public static final int quec_scene_no_scene_dark = 2131624263;
    public static final int quec_scene_success_end = 2131624265;

    private R$mipmap() {
    }
}
