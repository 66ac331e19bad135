/*
 * Lists sixty-two mipmap-named int constants in a final, non-instantiable class. Four entries with
 * other prefixes come first and sit apart numerically; the personal-center entries then run
 * consecutively from 2131624167 to 2131624224. Many names come in pairs where a _dark variant
 * immediately follows its base name and holds the next value.
 */
package com.galrenex.business.personal.center;

public final class R$mipmap {
    /**
     * Lowest value here; the next constant, 2131624127, is 85 higher, so these first entries are
     * not contiguous with one another.
     */
    public static final int quec_device_list_cb_off_dark = 2131624042;
    /**
     * This and the following line form a base/_dark pair with consecutive values 2131624127 and
     * 2131624128.
     */
    public static final int quec_login_check_box_off = 2131624127;
    public static final int quec_login_check_box_off_dark = 2131624128;
    /**
     * Nine above the previous value (2131624137 minus 2131624128), and 30 below the first
     * personal-center entry at 2131624167.
     */
    public static final int quec_login_logo = 2131624137;
    /**
     * From here to the end of the list each value is exactly one more than the previous, matching
     * the alphabetical order of the names.
     */
    public static final int quec_personal_center_about = 2131624167;
    public static final int quec_personal_center_about_dark = 2131624168;
    public static final int quec_personal_center_account_select = 2131624169;
    public static final int quec_personal_center_add_pic = 2131624170;
    public static final int quec_personal_center_add_pic_dark = 2131624171;
    public static final int quec_personal_center_blue_arrow = 2131624172;
    public static final int quec_personal_center_cancel_account = 2131624173;
    public static final int quec_personal_center_cross = 2131624174;
    public static final int quec_personal_center_default_head = 2131624175;
    public static final int quec_personal_center_default_head_dark = 2131624176;
    public static final int quec_personal_center_delete_pic = 2131624177;
    public static final int quec_personal_center_delete_pic_dark = 2131624178;
    public static final int quec_personal_center_device_manager_icon = 2131624179;
    public static final int quec_personal_center_device_manager_icon_dark = 2131624180;
    public static final int quec_personal_center_display = 2131624181;
    /**
     * Four related entries follow: family_bg and family_bg_en each have a _dark partner one value
     * higher, covering 2131624182 through 2131624185.
     */
    public static final int quec_personal_center_family_bg = 2131624182;
    public static final int quec_personal_center_family_bg_dark = 2131624183;
    public static final int quec_personal_center_family_bg_en = 2131624184;
    public static final int quec_personal_center_family_bg_en_dark = 2131624185;
    public static final int quec_personal_center_feedback = 2131624186;
    public static final int quec_personal_center_feedback_dark = 2131624187;
    public static final int quec_personal_center_head_bg = 2131624188;
    public static final int quec_personal_center_help_doc = 2131624189;
    public static final int quec_personal_center_help_doc_dark = 2131624190;
    public static final int quec_personal_center_hide = 2131624191;
    public static final int quec_personal_center_ic_about_us = 2131624192;
    public static final int quec_personal_center_ic_avatar = 2131624193;
    public static final int quec_personal_center_ic_fault_work_order = 2131624194;
    public static final int quec_personal_center_ic_feedback = 2131624195;
    public static final int quec_personal_center_ic_module_mall = 2131624196;
    public static final int quec_personal_center_ic_push_set = 2131624197;
    public static final int quec_personal_center_ic_system_set = 2131624198;
    public static final int quec_personal_center_icon_check = 2131624199;
    /**
     * The eight push background entries cover long and short, phone and sms, each with a _dark
     * variant, using 2131624200 through 2131624207.
     */
    public static final int quec_personal_center_item_long_phone_push_bg = 2131624200;
    public static final int quec_personal_center_item_long_phone_push_bg_dark = 2131624201;
    public static final int quec_personal_center_item_long_sms_push_bg = 2131624202;
    public static final int quec_personal_center_item_long_sms_push_bg_dark = 2131624203;
    public static final int quec_personal_center_item_short_phone_push_bg = 2131624204;
    public static final int quec_personal_center_item_short_phone_push_bg_dark = 2131624205;
    public static final int quec_personal_center_item_short_sms_push_bg = 2131624206;
    public static final int quec_personal_center_item_short_sms_push_bg_dark = 2131624207;
    public static final int quec_personal_center_logo = 2131624208;
    public static final int quec_personal_center_messag_center_icon = 2131624209;
    public static final int quec_personal_center_messag_center_icon_dark = 2131624210;
    public static final int quec_personal_center_my_head_bg = 2131624211;
    public static final int quec_personal_center_quit = 2131624212;
    public static final int quec_personal_center_quit_dark = 2131624213;
    public static final int quec_personal_center_refresh = 2131624214;
    public static final int quec_personal_center_right_arrow = 2131624215;
    public static final int quec_personal_center_right_arrow_dark = 2131624216;
    public static final int quec_personal_center_selected = 2131624217;
    public static final int quec_personal_center_setting = 2131624218;
    public static final int quec_personal_center_setting_dark = 2131624219;
    /**
     * switch_off and switch_on take adjacent values 2131624220 and 2131624221 and have no _dark
     * variants.
     */
    public static final int quec_personal_center_switch_off = 2131624220;
    public static final int quec_personal_center_switch_on = 2131624221;
    public static final int quec_personal_center_top_bg = 2131624222;
    public static final int quec_personal_center_top_bg_dark = 2131624223;
    /**
     * Highest value in this class, 2131624224, which is 57 above the first personal-center entry,
     * giving 58 consecutive values.
     */
    public static final int quec_personal_center_warning = 2131624224;
    /**
     * Private constructor stops instantiation; access is only through the static fields.
     */
    private R$mipmap() {
    }
}
