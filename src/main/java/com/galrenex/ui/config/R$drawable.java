/*
 * Holds int constants for named drawable entries in a final class with a private constructor. The
 * values rise with the names' sort order but leave gaps, for example from 2131231025 to
 * 2131231217.
 */
package com.galrenex.ui.config;

public final class R$drawable {
    public static final int button_background_default = 2131231021;
    public static final int code_text_active_background = 2131231024;
    public static final int code_text_default_background = 2131231025;
    public static final int login_button_background = 2131231217;
    public static final int password_toggle_hide = 2131231284;
    public static final int password_toggle_selector = 2131231285;
    public static final int password_toggle_show = 2131231286;
    public static final int solid_shape_bottom_line = 2131231608;

    private R$drawable() {
    }
}
