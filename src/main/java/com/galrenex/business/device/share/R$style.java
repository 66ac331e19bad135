/*
 * Holds the integer style IDs for the share module's bottom dialog, the dialog's animation and the
 * module's own theme.
 */
package com.galrenex.business.device.share;

public final class R$style {

    public static final int quec_device_share_BottomAnim = 2131887250;

    public static final int quec_device_share_BottomDialog = 2131887251;

    public static final int quec_device_share_QuecDeviceShare = 2131887252;

    /**
     * The private constructor keeps this class from being instantiated.
     */
    private R$style() {
    }
}
