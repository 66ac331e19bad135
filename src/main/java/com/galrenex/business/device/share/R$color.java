/*
 * Holds the integer resource ID of the share module's purple color.
 */
package com.galrenex.business.device.share;

public final class R$color {

    /**
     * 分享 紫色
     */
    public static final int quec_device_share_purple_200 = 2131100390;

    private R$color() {
    }
}
