/*
 * Holds int constants for the push notification channel's id, name and description strings.
 */
package com.galrenex.business.aliyun.push;

public final class R$string {
    public static final int quec_al_push_notification_channel_description = 2131821154;
    public static final int quec_al_push_notification_channel_id = 2131821155;
    public static final int quec_al_push_notification_channel_name = 2131821156;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }
}
