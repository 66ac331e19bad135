/*
 * Maps layout names to fixed integer identifiers so code can refer to each layout by constant.
 */
package com.galrenex.basic.ui;

public final class R$layout {
    public static final int quec_basic_ui_custom_check_box=0x7f0d00ea;
    public static final int quec_basic_ui_dialog=0x7f0d00eb;
    public static final int quec_basic_ui_edit_text_pop=0x7f0d00ec;
    public static final int quec_basic_ui_layout_error_view=0x7f0d00ed;
    public static final int quec_basic_ui_layout_titlebar=0x7f0d00ee;
    public static final int quec_basic_ui_permission_dialog=0x7f0d00ef;
    public static final int quec_basic_ui_switch_button_custom=0x7f0d00f0;
    public static final int quec_basic_ui_toast=0x7f0d00f1;
    public static final int quec_basic_ui_toast_vertical=0x7f0d00f2;

    /**
     * The private constructor keeps the class uninstantiable.
     */
    private R$layout() {}
}
