/*
 * Maps drawable resource names to fixed int ids held in public static final fields read by name;
 * no instance is ever made because the only constructor is private.
 */
package com.galrenex.business.device.group;

public final class R$drawable {
    /**
     * Values rise in declaration order and stay in the range 2131231180 to 2131231549, above every
     * color id and below every view id in the sibling tables, so no number here repeats one of
     * theirs.
     */
    public static final int ic_launcher_background = 2131231180;
    /**
     * From here through the batch-control tab entry the ids run without gaps, 2131231426 to
     * 2131231448, which is 23 consecutive values for 23 fields.
     */
    public static final int quec_device_group_bubble_large_circle = 2131231426;
    public static final int quec_device_group_bubble_small_circle = 2131231427;
    public static final int quec_device_group_cancel_btn_shape = 2131231428;
    public static final int quec_device_group_checkbox = 2131231429;
    /**
     * The dark variant is a separate id one above its light counterpart; code choosing between
     * themes must pick the field itself, since nothing here links the two.
     */
    public static final int quec_device_group_checkbox_dark = 2131231430;
    public static final int quec_device_group_circle_bg = 2131231431;
    public static final int quec_device_group_edit_shape = 2131231432;
    public static final int quec_device_group_gateway_verline = 2131231433;
    public static final int quec_device_group_item_shape_bg = 2131231434;
    public static final int quec_device_group_list_checkbox = 2131231435;
    public static final int quec_device_group_select_btn = 2131231436;
    public static final int quec_device_group_select_switch_red = 2131231437;
    public static final int quec_device_group_selector_delete = 2131231438;
    public static final int quec_device_group_selector_edit = 2131231439;
    public static final int quec_device_group_shape_2dp_gray_corners = 2131231440;
    public static final int quec_device_group_shape_2dp_green_corners = 2131231441;
    public static final int quec_device_group_shape_4dp_fa_corners = 2131231442;
    public static final int quec_device_group_shape_8dp_blue_corners = 2131231443;
    public static final int quec_device_group_shape_8dp_gray_corners = 2131231444;
    public static final int quec_device_group_shape_8dp_red_corners = 2131231445;
    public static final int quec_device_group_shape_8dp_white_corners = 2131231446;
    public static final int quec_device_group_shape_batch_control = 2131231447;
    public static final int quec_device_group_tab_list_btn_shap = 2131231448;
    public static final int quec_edittext_cursor = 2131231464;
    public static final int quec_scene_shape_action_input_bg = 2131231548;
    public static final int quec_scene_shape_action_input_bg_dark = 2131231549;

    private R$drawable() {}
}
