/*
 * Holds integer string resource IDs for the group package in a class whose private constructor
 * keeps it from being instantiated. Most fields have constant initializers and so are compile-time
 * constants that can be used in switch labels and annotation values. The three fields assigned in
 * the static initializer are not constants and cannot be used that way. Reading any of those three
 * triggers initialization of the class first.
 */
package com.galrenex.business.group;

public final class R$string {
    public static final int quec_create_group = 2131821475;
    /**
     * It is declared blank and final, so the static initializer must assign it exactly once before
     * class initialization finishes.
     */
    public static final int quec_create_group_device_num;
    public static final int quec_create_group_then_control;
    public static final int quec_cur_room = 2131821478;
    public static final int quec_device_offline;
    public static final int quec_group_addable_devices = 2131822347;
    public static final int quec_group_added_devices = 2131822348;
    public static final int quec_group_basic_info = 2131822349;
    public static final int quec_group_confirm_delete_tip = 2131822352;
    public static final int quec_group_confirm_remove_tip = 2131822353;
    public static final int quec_group_count_add_limit = 2131822354;
    public static final int quec_group_count_limit = 2131822355;
    public static final int quec_group_create_succ = 2131822357;
    public static final int quec_group_device = 2131822364;
    public static final int quec_group_device_num = 2131822366;
    public static final int quec_group_edit_fail = 2131822369;
    public static final int quec_group_edit_succ = 2131822370;
    public static final int quec_group_exit_tip_msg = 2131822373;
    public static final int quec_group_exit_tip_title = 2131822374;
    public static final int quec_group_info = 2131822375;
    public static final int quec_group_leave = 2131822376;
    public static final int quec_group_manage_device = 2131822377;
    public static final int quec_group_name_cannot_be_empty = 2131822381;
    public static final int quec_group_name_input = 2131822382;
    public static final int quec_group_next_time = 2131822385;
    public static final int quec_group_set_to_common = 2131822398;
    public static final int quec_group_title = 2131822400;
    public static final int quec_group_try_it_now = 2131822403;
    public static final int quec_home_device_low_power = 2131822405;
    public static final int quec_home_device_status_online = 2131822406;
    public static final int quec_not_set = 2131822618;
    public static final int quec_select_group_device = 2131822804;
    public static final int quec_shared_management = 2131822833;
    public static final int quec_ungroup = 2131822906;

    private R$string() {
    }

    static {
        // These three assignments run once, when the class is first initialized, and they must all
        // stay here because each blank final field needs exactly one assignment.
        quec_create_group_device_num = 2131821476;
        quec_create_group_then_control = 2131821477;
        quec_device_offline = 2131821567;
    }
}
