/*
 * Maps image names to fixed integer identifiers so other code refers to them by constant.
 */
package com.galrenex.basic.ui;

public final class R$mipmap {
    public static final int display=0x7f0e0001;
    public static final int hide=0x7f0e0002;
    public static final int quec_basic_ui_cb_fit=0x7f0e0037;
    public static final int quec_basic_ui_cb_off=0x7f0e0038;
    /**
     * Several images come as a base and _dark pair with adjacent values, such as
     * quec_basic_ui_error_other and quec_basic_ui_error_other_dark.
     */
    public static final int quec_basic_ui_error_other=0x7f0e0039;
    public static final int quec_basic_ui_error_other_dark=0x7f0e003a;
    /**
     * Values skip one step after quec_basic_ui_error_other_dark, so the identifiers here are not
     * strictly consecutive.
     */
    public static final int quec_basic_ui_ic_net_error=0x7f0e003c;
    public static final int quec_basic_ui_toast_error=0x7f0e003d;
    public static final int quec_basic_ui_toast_info=0x7f0e003e;
    public static final int quec_basic_ui_toast_success=0x7f0e003f;
    public static final int quec_basic_ui_toast_vertical=0x7f0e0040;
    public static final int quec_basic_ui_toast_warn=0x7f0e0041;
    public static final int quec_basic_ui_toast_warn_dark=0x7f0e0042;

    /**
     * Private, so no instances exist.
     */
    private R$mipmap() {}
}
