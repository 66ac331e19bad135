/*
 * Holds the integer resource IDs for the share module's layouts: the share screen, the bottom
 * dialog, the light and dark empty views, and the list item that the people adapter inflates.
 */
package com.galrenex.business.device.share;

public final class R$layout {

    /**
     * 分享的界面
     */
    public static final int quec_device_share_activity = 2131558693;

    public static final int quec_device_share_bottom_dialog = 2131558694;

    public static final int quec_device_share_empty_view = 2131558695;

    public static final int quec_device_share_empty_view_dark = 2131558696;

    /**
     * 分享的列表item
     */
    public static final int quec_device_share_item_list = 2131558697;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$layout() {
    }
}
