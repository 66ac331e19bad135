/*
 * Holds integer drawable resource IDs in a class that cannot be instantiated.
 */
package com.galrenex.business.group;

public final class R$drawable {
    public static final int quec_group_device_add;
    public static final int quec_group_device_delete;
    public static final int quec_group_radius = 2131231469;
    public static final int quec_group_right = 2131231470;

    private R$drawable() {
    }

    static {
        // These two are set in the static initializer, so they are not compile-time constants.
        quec_group_device_add = 2131231467;
        quec_group_device_delete = 2131231468;
    }
}
