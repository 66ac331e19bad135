/*
 * Holds int ids for style resources as public static final fields in a class that cannot be
 * instantiated.
 */
package com.galrenex.business.device.group;

public final class R$style {
    public static final int QuecEvteMexSubmitBtn = 2131886451;
    public static final int QuecEvteMexTitle = 2131886452;
    public static final int quec_device_group_dialog_btn_style = 2131887244;
    public static final int quec_device_group_dialog_cancel_btn_style = 2131887245;
    public static final int quec_device_group_dialog_confirm_btn_style = 2131887246;

    private R$style() {}
}
