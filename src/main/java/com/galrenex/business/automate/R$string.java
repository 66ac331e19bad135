/*
 * Declares string resource ids as int compile-time constants on a final class with a private
 * constructor, so they are read statically and the compiler copies them into callers. The values
 * ascend strictly with the names in character-code order, from 2131821147 to 2131823002. Every
 * field therefore has a distinct number, and any set of them can serve as switch labels. That
 * ordering scatters month and weekday names instead of grouping them in calendar order.
 */
package com.galrenex.business.automate;

public final class R$string {
    /**
     * quec_action_num_limit has the lowest value, 2131821147, because action sorts before every
     * other name after the quec_ prefix.
     */
    public static final int quec_action_num_limit = 2131821147;
    /**
     * Months are sorted by name, not by calendar: quec_april (2131821160) and quec_august
     * (2131821161) come first and quec_september (2131822807) last. Code that needs
     * January-to-December order must list the fields itself instead of relying on their numbers.
     */
    public static final int quec_april = 2131821160;
    public static final int quec_august = 2131821161;
    /**
     * The entries from quec_auto_add_delay to quec_auto_timing_example take consecutive values,
     * 2131821163 to 2131821184: 22 fields for a difference of 21.
     */
    public static final int quec_auto_add_delay = 2131821163;
    public static final int quec_auto_add_delay_example = 2131821164;
    public static final int quec_auto_condition_num = 2131821165;
    public static final int quec_auto_create_fail = 2131821166;
    public static final int quec_auto_create_succ = 2131821167;
    public static final int quec_auto_delay_msg = 2131821168;
    public static final int quec_auto_delay_subtitle = 2131821169;
    public static final int quec_auto_delay_title = 2131821170;
    public static final int quec_auto_device_property_not_set = 2131821171;
    public static final int quec_auto_edit_fail = 2131821172;
    public static final int quec_auto_edit_succ = 2131821173;
    public static final int quec_auto_exe_device = 2131821174;
    public static final int quec_auto_exe_device_example = 2131821175;
    public static final int quec_auto_family_delete_error = 2131821176;
    public static final int quec_auto_name = 2131821177;
    public static final int quec_auto_only_one_timing = 2131821178;
    public static final int quec_auto_open_scene = 2131821179;
    public static final int quec_auto_open_scene_example = 2131821180;
    public static final int quec_auto_set_name = 2131821181;
    public static final int quec_auto_task_num = 2131821182;
    public static final int quec_auto_timing = 2131821183;
    public static final int quec_auto_timing_example = 2131821184;
    /**
     * The quec_automate_ entries run from 2131821186 to 2131821234, but the step from
     * quec_automate_create_help_1 (2131821191) to quec_automate_create_help_action (2131821193) is
     * two, so an index can't walk them.
     */
    public static final int quec_automate_add_location = 2131821186;
    public static final int quec_automate_all_day = 2131821187;
    /**
     * The rule_all and rule_any texts are adjacent ids, 2131821188 and 2131821189, but distinct,
     * so each rule's text is chosen by naming its own field.
     */
    public static final int quec_automate_condition_rule_all = 2131821188;
    public static final int quec_automate_condition_rule_any = 2131821189;
    public static final int quec_automate_create = 2131821190;
    public static final int quec_automate_create_help_1 = 2131821191;
    public static final int quec_automate_create_help_action = 2131821193;
    public static final int quec_automate_crontab_example = 2131821195;
    public static final int quec_automate_day = 2131821196;
    public static final int quec_automate_day_prompt = 2131821197;
    public static final int quec_automate_delay_tip = 2131821198;
    public static final int quec_automate_detail = 2131821199;
    public static final int quec_automate_device = 2131821200;
    public static final int quec_automate_device_condition_example = 2131821201;
    public static final int quec_automate_edit = 2131821202;
    public static final int quec_automate_effect_date = 2131821203;
    public static final int quec_automate_effective_time = 2131821204;
    public static final int quec_automate_effective_time_any = 2131821205;
    public static final int quec_automate_effective_time_exe = 2131821206;
    public static final int quec_automate_effective_time_select = 2131821207;
    public static final int quec_automate_effective_time_select_fail_tip = 2131821208;
    public static final int quec_automate_effective_time_select_subtilte = 2131821209;
    public static final int quec_automate_end_date = 2131821210;
    public static final int quec_automate_end_time = 2131821211;
    /**
     * every_day, every_month and every_week take 2131821212 to 2131821214 in name order, while
     * quec_automate_day (2131821196) and quec_automate_night (2131821217) sit elsewhere.
     */
    public static final int quec_automate_every_day = 2131821212;
    public static final int quec_automate_every_month = 2131821213;
    public static final int quec_automate_every_week = 2131821214;
    public static final int quec_automate_log = 2131821215;
    public static final int quec_automate_month_tip = 2131821216;
    public static final int quec_automate_night = 2131821217;
    public static final int quec_automate_night_prompt = 2131821218;
    public static final int quec_automate_non_create = 2131821219;
    public static final int quec_automate_now = 2131821220;
    public static final int quec_automate_num = 2131821221;
    public static final int quec_automate_role_unable_add = 2131821222;
    public static final int quec_automate_select_date = 2131821223;
    public static final int quec_automate_select_time = 2131821224;
    public static final int quec_automate_special_time = 2131821225;
    public static final int quec_automate_specify_date = 2131821226;
    public static final int quec_automate_start_date = 2131821227;
    public static final int quec_automate_start_time = 2131821228;
    public static final int quec_automate_task = 2131821229;
    public static final int quec_automate_task_add = 2131821230;
    public static final int quec_automate_test = 2131821231;
    public static final int quec_automate_trigger_condition_add = 2131821232;
    public static final int quec_automate_trigger_event = 2131821233;
    public static final int quec_automate_when = 2131821234;

    public static final int quec_business_automation_helper = 2131821243;
    public static final int quec_choose_scene = 2131821251;
    public static final int quec_clear = 2131821252;
    public static final int quec_december = 2131821491;
    public static final int quec_del_success = 2131821493;
    public static final int quec_delete_tip_msg = 2131821496;
    public static final int quec_delete_tip_title = 2131821497;
    public static final int quec_device_example = 2131821532;
    public static final int quec_device_no_linkage_config = 2131821559;
    /**
     * quec_equal (2131821623), quec_greater (2131822344) and quec_less (2131822452) are spread
     * apart by name order, so their numbers say nothing about how the operators relate.
     */
    public static final int quec_equal = 2131821623;
    public static final int quec_error_code_default = 2131822235;
    /**
     * quec_exe through quec_exe_timeout fill five consecutive values, 2131822238 to 2131822242.
     * The scene execution results at 2131822773, 2131822775 and 2131822776 are separate ids from
     * these.
     */
    public static final int quec_exe = 2131822238;
    public static final int quec_exe_fail = 2131822239;
    public static final int quec_exe_partial_succ = 2131822240;
    public static final int quec_exe_succ = 2131822241;
    public static final int quec_exe_timeout = 2131822242;
    public static final int quec_exit_tip_msg = 2131822244;
    public static final int quec_exit_tip_title = 2131822245;
    public static final int quec_family_open_immediately = 2131822286;
    public static final int quec_family_open_location = 2131822287;
    public static final int quec_family_open_location_describe = 2131822288;
    public static final int quec_february = 2131822325;
    /**
     * Weekdays follow name order like the months: quec_friday (2131822338) is lowest,
     * quec_wednesday (2131823002) highest, and quec_monday (2131822581) falls between, so a
     * Monday-first list has to be built explicitly.
     */
    public static final int quec_friday = 2131822338;
    public static final int quec_greater = 2131822344;
    public static final int quec_hour = 2131822421;
    public static final int quec_january = 2131822425;
    public static final int quec_july = 2131822427;
    public static final int quec_june = 2131822428;
    public static final int quec_key_i_know = 2131822435;
    public static final int quec_last_action_is_delay = 2131822449;
    public static final int quec_less = 2131822452;
    public static final int quec_location_tip = 2131822457;
    public static final int quec_march = 2131822538;
    public static final int quec_may = 2131822557;
    public static final int quec_minute = 2131822580;
    public static final int quec_monday = 2131822581;
    public static final int quec_name_connot_be_empty = 2131822587;
    public static final int quec_no_scene = 2131822612;
    public static final int quec_november = 2131822621;
    public static final int quec_october = 2131822622;
    public static final int quec_once_only = 2131822624;

    public static final int quec_saturday = 2131822746;
    public static final int quec_scene_clean_log_title = 2131822760;
    public static final int quec_scene_clear_action = 2131822761;
    public static final int quec_scene_execute_fail = 2131822773;
    public static final int quec_scene_execute_part_success = 2131822775;
    public static final int quec_scene_execute_success = 2131822776;
    public static final int quec_scene_log_no_data = 2131822778;
    public static final int quec_scene_menu_title = 2131822780;
    public static final int quec_scene_not_set_action = 2131822785;
    /**
     * quec_scene_smart_log_detail and its _delete form are consecutive, 2131822792 and 2131822793,
     * because a name precedes its own extensions.
     */
    public static final int quec_scene_smart_log_detail = 2131822792;
    public static final int quec_scene_smart_log_detail_delete = 2131822793;
    public static final int quec_september = 2131822807;
    public static final int quec_set_device_property = 2131822810;
    public static final int quec_start_end_date_tip = 2131822871;
    public static final int quec_start_end_time_tip = 2131822872;
    public static final int quec_sunday = 2131822878;
    public static final int quec_thursday = 2131822895;
    public static final int quec_time_tip = 2131822897;
    public static final int quec_tuesday = 2131822901;
    public static final int quec_wednesday = 2131823002;

    /**
     * Reading any field here doesn't even initialize this class, since constant variables are
     * resolved at compile time.
     */
    private R$string() {
    }
}
