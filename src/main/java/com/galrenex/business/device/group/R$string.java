/*
 * Provides fixed int ids for string resources, one public static final field per text, so code
 * names a text by id instead of embedding it. The class is final and cannot be instantiated, and
 * its values rise in declaration order from 2131821151 to 2131822909.
 */
package com.galrenex.business.device.group;

public final class R$string {
    /**
     * As with every field, the number is inlined into readers at compile time; changing it here
     * does not reach already compiled classes.
     */
    public static final int quec_add_group = 2131821151;
    public static final int quec_add_success = 2131821152;
    public static final int quec_change_success = 2131821248;
    public static final int quec_control_batch = 2131821260;
    public static final int quec_control_enter_number_overflow = 2131821261;
    public static final int quec_control_enter_params = 2131821262;
    public static final int quec_control_items = 2131821263;
    public static final int quec_control_manual_entry = 2131821267;
    public static final int quec_control_not_precise = 2131821268;
    public static final int quec_control_pls_enter_attr_value = 2131821269;
    public static final int quec_control_selected_count = 2131821270;
    public static final int quec_control_send_commond = 2131821271;
    public static final int quec_control_send_single_struct_tip = 2131821272;
    /**
     * Failure and success texts for deletion are adjacent ids, 2131821492 and 2131821493, but
     * distinct; code reporting a result must pick the one matching the outcome.
     */
    public static final int quec_del_failure = 2131821492;
    public static final int quec_del_success = 2131821493;
    public static final int quec_delay_off_lights = 2131821494;
    public static final int quec_device_group_child_list = 2131821534;
    public static final int quec_device_group_done = 2131821535;
    public static final int quec_device_invalid = 2131821539;
    public static final int quec_device_multi_bind_device = 2131821553;
    public static final int quec_device_nomal_role_notpermission = 2131821563;
    public static final int quec_device_not_joined_room = 2131821564;
    /**
     * quec_device_offline and quec_device_online differ by one, 2131821567 and 2131821568, so
     * picking the wrong field still compiles and only shows the wrong text at run time.
     */
    public static final int quec_device_offline = 2131821567;
    public static final int quec_device_online = 2131821568;
    public static final int quec_device_online_time = 2131821569;
    public static final int quec_device_shared_device = 2131821598;
    public static final int quec_edit_group = 2131821621;
    public static final int quec_family_role_unable_add_group = 2131822308;
    public static final int quec_format_num = 2131822337;
    public static final int quec_go_control = 2131822341;
    public static final int quec_group_add_now = 2131822346;
    public static final int quec_group_confirm = 2131822351;
    public static final int quec_group_delete = 2131822358;
    public static final int quec_group_delete_now = 2131822359;
    public static final int quec_group_delete_tip = 2131822360;
    public static final int quec_group_device_add = 2131822365;
    public static final int quec_group_edit = 2131822368;
    public static final int quec_group_empty_prompt = 2131822371;
    public static final int quec_group_empty_tip = 2131822372;
    public static final int quec_group_name = 2131822380;
    public static final int quec_group_name_input_tip = 2131822383;
    public static final int quec_group_no_data = 2131822386;
    public static final int quec_group_no_device = 2131822387;
    public static final int quec_group_page_title = 2131822395;
    public static final int quec_group_pop_add_title = 2131822396;
    public static final int quec_group_to_add_device = 2131822401;
    public static final int quec_group_to_create = 2131822402;
    public static final int quec_home_device_low_power = 2131822405;
    /**
     * quec_home_device_status_online is a separate id from quec_device_online, 2131822406 against
     * 2131821568, even though both names mention online.
     */
    public static final int quec_home_device_status_online = 2131822406;
    public static final int quec_hour = 2131822421;
    public static final int quec_light_brightness = 2131822453;
    public static final int quec_light_color = 2131822454;
    public static final int quec_minute = 2131822580;
    public static final int quec_ota_check_upgrade = 2131822645;
    public static final int quec_ota_upgrading = 2131822667;
    /**
     * The eight refresh header and footer texts from here through quec_refresh_header_refreshing
     * occupy the run 2131822727 to 2131822734 without gaps.
     */
    public static final int quec_refresh_footer_idle = 2131822727;
    public static final int quec_refresh_footer_noMoreData = 2131822728;
    public static final int quec_refresh_footer_pulling = 2131822729;
    public static final int quec_refresh_footer_refreshing = 2131822730;
    public static final int quec_refresh_header_idle = 2131822731;
    public static final int quec_refresh_header_pulling = 2131822732;
    public static final int quec_refresh_header_refreshdone = 2131822733;
    public static final int quec_refresh_header_refreshing = 2131822734;
    public static final int quec_save = 2131822747;
    public static final int quec_second = 2131822798;
    /**
     * quec_select_all and quec_unselect_all are distinct ids, 2131822800 and 2131822909, so
     * toggling the label means switching between the two fields.
     */
    public static final int quec_select_all = 2131822800;
    public static final int quec_select_control_category = 2131822802;
    public static final int quec_selected_device = 2131822805;
    public static final int quec_send_success = 2131822806;
    public static final int quec_set_gateway = 2131822811;
    public static final int quec_structure_body = 2131822874;
    public static final int quec_the_device_no_child_device = 2131822894;
    public static final int quec_unselect_all = 2131822909;

    /**
     * The private constructor stops instances; the fields are reached only statically.
     */
    private R$string() {}
}
