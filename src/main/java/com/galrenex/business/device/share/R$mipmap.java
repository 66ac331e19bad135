/*
 * Holds the integer resource IDs for the share module's icons, several of them in light and dark
 * pairs. The people adapter picks quec_device_share_default_header as the default avatar in light
 * mode and quec_personal_center_default_head_dark in dark mode. It shows that avatar while a head
 * image loads, when the load fails, or when the item has no head image path.
 */
package com.galrenex.business.device.share;

public final class R$mipmap {

    /**
     * 默认的返回箭头
     */
    public static final int quec_back_arrow = 2131623988;

    /**
     * 暗黑模式 返回箭头
     */
    public static final int quec_back_arrow_dark = 2131623989;

    public static final int quec_device_share_cross = 2131624067;

    /**
     * 默认的头像
     */
    public static final int quec_device_share_default_header = 2131624068;

    public static final int quec_device_share_delete = 2131624069;

    public static final int quec_device_share_icon_navigator_back = 2131624070;

    public static final int quec_device_share_matter = 2131624071;

    public static final int quec_device_share_no_more_manage = 2131624072;

    /**
     * This is the dark-mode counterpart of quec_device_share_no_more_manage.
     */
    public static final int quec_device_share_no_more_manage_dark = 2131624073;

    public static final int quec_device_share_nodata = 2131624074;

    public static final int quec_device_share_right = 2131624075;

    /**
     * 我分享给别人
     */
    public static final int quec_device_share_shared = 2131624076;

    /**
     * 暗黑模式 我分享给别人
     */
    public static final int quec_device_share_shared_dark = 2131624077;

    public static final int quec_device_share_small_refresh = 2131624078;

    /**
     * This dark-mode default avatar has a different prefix from the other icons here, but the
     * people adapter uses it as the dark counterpart of quec_device_share_default_header.
     */
    public static final int quec_personal_center_default_head_dark = 2131624176;

    public static final int ic_launcher = 2131623943;

    public static final int ic_launcher_round = 2131623944;

    /**
     * The private constructor means the class only serves its static constants.
     */
    private R$mipmap() {
    }
}
