/*
 * Collects nineteen drawable-named int constants in a final, non-instantiable class; callers
 * reference them by name, and because each is a compile-time constant its value is copied into the
 * calling code when that code is compiled.
 */
package com.galrenex.business.personal.center;

public final class R$drawable {
    /**
     * Stands apart from the rest: the constants below run consecutively from 2131231508 to
     * 2131231525, which starts 44 above this one.
     */
    public static final int quec_edittext_cursor = 2131231464;
    public static final int quec_personal_center_account_bg = 2131231508;
    public static final int quec_personal_center_account_bg_white = 2131231509;
    public static final int quec_personal_center_button_bg = 2131231510;
    public static final int quec_personal_center_button_bg_device_num = 2131231511;
    public static final int quec_personal_center_button_bg_on = 2131231512;
    public static final int quec_personal_center_dialog_bg = 2131231513;
    public static final int quec_personal_center_family_button = 2131231514;
    public static final int quec_personal_center_feedback_bg = 2131231515;
    public static final int quec_personal_center_get_code = 2131231516;
    public static final int quec_personal_center_head_bg = 2131231517;
    public static final int quec_personal_center_head_bg_dark = 2131231518;
    public static final int quec_personal_center_head_bg_my = 2131231519;
    public static final int quec_personal_center_head_bg_select = 2131231520;
    public static final int quec_personal_center_head_white_bg = 2131231521;
    public static final int quec_personal_center_quit_text_bg = 2131231522;
    public static final int quec_personal_center_refresh = 2131231523;
    public static final int quec_personal_center_selector_switch_btn = 2131231524;
    public static final int quec_personal_center_setting_bg = 2131231525;
    /**
     * Private so no instances are created; the class serves only as a namespace for its static
     * constants.
     */
    private R$drawable() {
    }
}
