/*
 * Lists drawable resource ids as static final int constants on a class with no usable constructor,
 * so code reads them only through the class name. The numbers climb with the names in
 * character-code order, from 2131231376 up to 2131231552. None of them equals a value in any other
 * resource class in this package.
 */
package com.galrenex.business.automate;

public final class R$drawable {
    public static final int quec_auto_compare_oval_bg = 2131231376;
    public static final int quec_auto_compare_oval_sel_bg = 2131231377;
    /**
     * Each _dark variant is its own id, one above its light twin (2131231377, then 2131231378);
     * the caller picks which one to use, since nothing here switches between them.
     */
    public static final int quec_auto_compare_oval_sel_bg_dark = 2131231378;
    public static final int quec_auto_dialog_bg = 2131231379;
    public static final int quec_auto_item_bg = 2131231380;
    public static final int quec_auto_right_arrow_blue = 2131231381;
    public static final int quec_auto_shape_home = 2131231382;
    public static final int quec_auto_shape_select_scene = 2131231383;
    public static final int quec_auto_shape_select_scene_dark = 2131231384;
    public static final int quec_automate_add_item = 2131231385;
    public static final int quec_automate_condition_bg = 2131231386;
    public static final int quec_automate_popup_bg = 2131231387;
    public static final int quec_automate_selector_delete = 2131231388;
    public static final int quec_automate_shape_action_top = 2131231389;
    public static final int quec_automate_shape_buttom = 2131231390;
    public static final int quec_automate_shape_buttom_save = 2131231391;
    public static final int quec_automate_shape_circle = 2131231392;
    public static final int quec_automate_shape_circle_dark = 2131231393;
    /**
     * quec_automate_shape_circle, _dark and _white take three consecutive values, 2131231392
     * through 2131231394, yet each is a separate literal.
     */
    public static final int quec_automate_shape_circle_white = 2131231394;
    public static final int quec_automate_shape_corners = 2131231395;
    public static final int quec_automate_shape_home = 2131231396;
    public static final int quec_automate_shape_list_bg = 2131231397;
    public static final int quec_automate_shape_list_bg_dark = 2131231398;
    public static final int quec_automate_shape_scene_action_top = 2131231399;
    public static final int quec_edittext_cursor = 2131231464;
    public static final int quec_family_button_bg_white_section = 2131231465;
    public static final int quec_family_open_permission_bg = 2131231466;
    public static final int quec_scene_shape_corners = 2131231552;

    private R$drawable() {
    }
}
