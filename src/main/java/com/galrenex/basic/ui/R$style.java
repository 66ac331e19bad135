/*
 * Maps style names to fixed integer identifiers so other code can apply a style by constant.
 */
package com.galrenex.basic.ui;

public final class R$style {
    public static final int Theme_QuecBasicUi=0x7f1202b3;
    public static final int quec_basic_ui_LoginEditText=0x7f120485;
    public static final int quec_basic_ui_MyDialog=0x7f120486;
    public static final int quec_basic_ui_MyPermissionDialog=0x7f120487;
    /**
     * The three dialog button styles hold consecutive values in the order general, cancel,
     * confirm.
     */
    public static final int quec_basic_ui_dialog_btn_style=0x7f120488;
    public static final int quec_basic_ui_dialog_cancel_btn_style=0x7f120489;
    public static final int quec_basic_ui_dialog_confirm_btn_style=0x7f12048a;
    public static final int quec_basic_ui_sb_custom=0x7f12048b;

    /**
     * Private, so the class holds only constants.
     */
    private R$style() {}
}
