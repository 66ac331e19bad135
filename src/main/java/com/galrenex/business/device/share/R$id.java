/*
 * Holds the integer view IDs used in the share module's layouts: the list and refresh controls,
 * the QR code image, the Matter row, the title bar and the list item fields. The people adapter
 * passes the item IDs to its view holder to find the avatar, contact and nickname views it fills
 * for each row.
 */
package com.galrenex.business.device.share;

public final class R$id {

    public static final int ivMatterHead = 2131362470;

    public static final int iv_item_delete = 2131362525;

    public static final int iv_item_head = 2131362526;

    public static final int iv_qr_code = 2131362541;

    public static final int iv_quit = 2131362542;

    public static final int layoutOut = 2131362634;

    public static final int recycler_list = 2131362961;

    public static final int refreshLayout = 2131362963;

    public static final int rlMatter = 2131362999;

    public static final int share_device_error_view = 2131363110;

    public static final int title = 2131363228;

    public static final int titleBar = 2131363229;

    public static final int tvMatterShare = 2131363347;

    public static final int tv_device_name = 2131363444;

    public static final int tv_item_name = 2131363475;

    public static final int tv_nike = 2131363488;

    public static final int tv_refresh = 2131363496;

    /**
     * 分割线
     */
    public static final int v_cutline = 2131363582;

    /**
     * The private constructor exists because the class only holds static ID constants.
     */
    private R$id() {
    }
}
