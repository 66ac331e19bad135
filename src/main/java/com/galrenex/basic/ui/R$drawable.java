/*
 * Maps drawable names to fixed integer identifiers so other code refers to them by constant rather
 * than by number.
 */
package com.galrenex.basic.ui;

public final class R$drawable {
    /**
     * The four toast entries form light and _dark pairs for the horizontal and _vertical forms,
     * with consecutive values in that order.
     */
    public static final int quec_basic_ui_bg_toast=0x7f0802a9;
    public static final int quec_basic_ui_bg_toast_dark=0x7f0802aa;
    public static final int quec_basic_ui_bg_toast_vertical=0x7f0802ab;
    public static final int quec_basic_ui_bg_toast_vertical_dark=0x7f0802ac;
    public static final int quec_basic_ui_button_background_default=0x7f0802ad;
    public static final int quec_basic_ui_cancel_btn_shape=0x7f0802ae;
    public static final int quec_basic_ui_cb_on=0x7f0802af;
    public static final int quec_basic_ui_code_text_active_background=0x7f0802b0;
    public static final int quec_basic_ui_code_text_default_background=0x7f0802b1;
    public static final int quec_basic_ui_confirm_btn_shape=0x7f0802b2;
    public static final int quec_basic_ui_custom_back=0x7f0802b3;
    public static final int quec_basic_ui_custom_switch_off=0x7f0802b4;
    public static final int quec_basic_ui_custom_switch_on=0x7f0802b5;
    public static final int quec_basic_ui_device_name_popup=0x7f0802b6;
    public static final int quec_basic_ui_edit_shape=0x7f0802b7;
    public static final int quec_basic_ui_free_dialog_bg=0x7f0802b8;
    public static final int quec_basic_ui_ic_add=0x7f0802b9;
    public static final int quec_basic_ui_login_button_background=0x7f0802ba;
    /**
     * The password_toggle_hide, _selector and _show values run in ascending order matching their
     * names.
     */
    public static final int quec_basic_ui_password_toggle_hide=0x7f0802bb;
    public static final int quec_basic_ui_password_toggle_selector=0x7f0802bc;
    public static final int quec_basic_ui_password_toggle_show=0x7f0802bd;
    public static final int quec_basic_ui_permission_dialog_bg=0x7f0802be;
    public static final int quec_basic_ui_sb_custon_bg=0x7f0802bf;
    public static final int quec_basic_ui_solid_shape_bottom_line=0x7f0802c0;
    /**
     * quec_edittext_cursor lacks the quec_basic_ui_ prefix, and its value lies outside the
     * consecutive run formed by the entries above it.
     */
    public static final int quec_edittext_cursor=0x7f0802e8;

    /**
     * The private constructor means the class only serves its static constants.
     */
    private R$drawable() {}
}
