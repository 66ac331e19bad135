/*
 * Holds integer layout resource IDs in a class that cannot be instantiated;
 * QuecGroupActivityGroupCreateBinding.inflate inflates quec_group_activity_group_create.
 */
package com.galrenex.business.group;

public final class R$layout {
    public static final int quec_group_activity_group_create;
    public static final int quec_group_activity_group_edit;
    public static final int quec_group_activity_group_share;
    public static final int quec_group_device_add_item;
    /**
     * This is the only layout ID initialized inline, and thus the only compile-time constant here.
     */
    public static final int quec_group_device_already_add_item = 2131558705;
    public static final int quec_group_device_item;
    public static final int quec_group_device_num_item;

    private R$layout() {
    }

    static {
        // These fields are assigned in the static initializer, so reads see them once the class
        // has been initialized.
        quec_group_activity_group_create = 2131558701;
        quec_group_activity_group_edit = 2131558702;
        quec_group_activity_group_share = 2131558703;
        quec_group_device_add_item = 2131558704;
        quec_group_device_item = 2131558706;
        quec_group_device_num_item = 2131558707;
    }
}
