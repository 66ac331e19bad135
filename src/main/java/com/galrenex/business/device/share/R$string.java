/*
 * Holds the integer resource IDs for the share module's text: Matter authorization labels, the
 * share titles, the delete confirmation, the failure and no-data messages, and the refresh label.
 */
package com.galrenex.business.device.share;

public final class R$string {

    /**
     * matter授权
     */
    public static final int quec_device_matter_share = 2131821548;

    /**
     * 分享给其他人
     */
    public static final int quec_device_matter_share_other = 2131821549;

    /**
     * 分享
     */
    public static final int quec_device_share = 2131821590;

    /**
     * 无更多信息
     */
    public static final int quec_device_no_more_information = 2131821560;

    /**
     * 确定删除吗？
     */
    public static final int quec_device_share_delete_alert = 2131821592;

    /**
     * matter 授权失败
     */
    public static final int quec_device_share_matter_fail = 2131821594;

    public static final int quec_device_share_msg = 2131821595;

    public static final int quec_device_share_permis = 2131821596;

    public static final int quec_device_share_to_other = 2131821597;

    /**
     * The IDs are not in numeric order, so code should reference the constants by name and never
     * by their position here.
     */
    public static final int quec_device_refresh = 2131821577;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$string() {
    }
}
