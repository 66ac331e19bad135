/*
 * Holds the integer resource IDs for the share module's drawables: the dialog background, the
 * Matter row background, the QR code frame and background, and the refresh background.
 */
package com.galrenex.business.device.share;

public final class R$drawable {

    public static final int quec_device_share_dialog_bg = 2131231459;

    /**
     * 分享 matter背景
     */
    public static final int quec_device_share_matter_share_bg = 2131231460;

    /**
     * 二维码外框
     */
    public static final int quec_device_share_qr_code_around = 2131231461;

    /**
     * 二维码背景图
     */
    public static final int quec_device_share_qr_code_bg = 2131231462;

    /**
     * 分享的刷新背景
     */
    public static final int quec_device_share_refresh_bg = 2131231463;

    /**
     * The private constructor keeps this holder of static constants from being instantiated.
     */
    private R$drawable() {
    }
}
