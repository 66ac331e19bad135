/*
 * Groups attribute identifiers into arrays, one per styled view, each followed by index constants
 * giving the position of every attribute in its array. Reading a value means pairing an array with
 * the matching index constant, so the array order and the index values must stay in step.
 */
package com.galrenex.basic.ui;

public final class R$styleable {
    /**
     * Holds R$attr.animateColor and R$attr.enableAnimation in that order, so index 0 and 1 below
     * pick those two attributes.
     */
    public static final int[] AnimationCardView={
            0x7f040037, 0x7f04018b
    };
    public static final int AnimationCardView_animateColor = 0;
    public static final int AnimationCardView_enableAnimation = 1;
    /**
     * For example, TitleBar_rightIcon1 = 3 selects 0x7f0403d5, which equals R$attr.rightIcon1;
     * reordering this array without renumbering the constants would return the wrong attribute.
     */
    public static final int[] TitleBar={
            0x7f0400ae, 0x7f0402ca, 0x7f0402cb, 0x7f0403d5,
            0x7f0403d6, 0x7f0403d7, 0x7f0403d8
    };
    public static final int TitleBar_centerText = 0;
    public static final int TitleBar_leftIcon = 1;
    public static final int TitleBar_leftText = 2;
    public static final int TitleBar_rightIcon1 = 3;
    public static final int TitleBar_rightIcon2 = 4;
    public static final int TitleBar_rightIcon3 = 5;
    public static final int TitleBar_rightText = 6;
    /**
     * Each array lists its values in ascending order, and the index constants follow that order.
     */
    public static final int[] quec_basic_ui_SideBar={
            0x7f0403ac, 0x7f0403ad, 0x7f0403ae
    };
    public static final int quec_basic_ui_SideBar_quec_basic_ui_scaleItemCount = 0;
    public static final int quec_basic_ui_SideBar_quec_basic_ui_scaleSize = 1;
    public static final int quec_basic_ui_SideBar_quec_basic_ui_scaleWidth = 2;
    /**
     * Index 1 selects the switch_off_color value 0x7f0403b0 and index 2 the switch_on_color value
     * 0x7f0403b1, matching R$attr.
     */
    public static final int[] quec_basic_ui_switch_button_view={
            0x7f0403af, 0x7f0403b0, 0x7f0403b1
    };
    public static final int quec_basic_ui_switch_button_view_quec_basic_ui_status = 0;
    public static final int quec_basic_ui_switch_button_view_quec_basic_ui_switch_off_color = 1;
    public static final int quec_basic_ui_switch_button_view_quec_basic_ui_switch_on_color = 2;

    /**
     * The private constructor keeps this a constants-only class.
     */
    private R$styleable() {}
}
