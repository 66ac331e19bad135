/*
 * Holds integer color resource IDs in a class that cannot be instantiated.
 */
package com.galrenex.business.group;

public final class R$color {
    public static final int quec_group_warning_color = 2131100391;

    public static final int quec_list_lowpower_color;

    private R$color() {
    }

    static {
        quec_list_lowpower_color = 2131100398;
    }
}
