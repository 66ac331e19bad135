/*
 * Maps twenty-one layout names to int constants held in a final class that cannot be instantiated;
 * values rise by one per entry from 2131558750 to 2131558770, in the same alphabetical order as
 * the names.
 */
package com.galrenex.business.personal.center;

public final class R$layout {
    /**
     * Because these are static final ints with constant initializers, Java inlines them into
     * referencing classes, so a changed value only takes effect after those classes are
     * recompiled.
     */
    public static final int quec_personal_center_about_us = 2131558750;
    public static final int quec_personal_center_activity_help_doc = 2131558751;
    public static final int quec_personal_center_activity_open_license = 2131558752;
    public static final int quec_personal_center_activity_person = 2131558753;
    public static final int quec_personal_center_bottom_dialog = 2131558754;
    public static final int quec_personal_center_cancel_account_entry = 2131558755;
    public static final int quec_personal_center_cancel_account_operation = 2131558756;
    public static final int quec_personal_center_dark_mode_setting = 2131558757;
    public static final int quec_personal_center_feedback = 2131558758;
    public static final int quec_personal_center_fragment_my = 2131558759;
    public static final int quec_personal_center_fragment_phone_sms_push_nav = 2131558760;
    public static final int quec_personal_center_head_item = 2131558761;
    public static final int quec_personal_center_immersive_dialog_root = 2131558762;
    public static final int quec_personal_center_logout_reason_item = 2131558763;
    public static final int quec_personal_center_open_family_dialog = 2131558764;
    public static final int quec_personal_center_open_license_item = 2131558765;
    public static final int quec_personal_center_permission_item = 2131558766;
    public static final int quec_personal_center_policy_manager = 2131558767;
    public static final int quec_personal_center_push_setting = 2131558768;
    public static final int quec_personal_center_system_permission = 2131558769;
    public static final int quec_personal_center_system_settings = 2131558770;
    /**
     * Private constructor keeps other classes from creating an R$layout object; all members are
     * static.
     */
    private R$layout() {
    }
}
