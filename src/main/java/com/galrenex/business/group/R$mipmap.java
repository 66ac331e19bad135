/*
 * Holds integer mipmap resource IDs in a class that cannot be instantiated.
 */
package com.galrenex.business.group;

public final class R$mipmap {
    public static final int quec_back_arrow_dark;
    public static final int quec_group_device_delete_dark = 2131624087;
    public static final int quec_group_device_new = 2131624088;
    public static final int quec_home_page_back_arrow = 2131624091;

    private R$mipmap() {
    }

    static {
        // It is assigned in the static initializer, so it is not a compile-time constant.
        quec_back_arrow_dark = 2131623989;
    }
}
