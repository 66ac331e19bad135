/*
 * Integer identifiers for views such as a title, hint, close image and settings button, kept as
 * static constants with a private constructor.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$id {
    public static final int btn_to_setting = 2131361969;
    public static final int clayout_content = 2131362053;
    public static final int hint = 2131362324;
    public static final int img_close = 2131362363;
    public static final int permission = 2131362881;
    public static final int permission_hint = 2131362884;
    public static final int title = 2131363228;

    private R$id() {
    }
}
