// Stands for the Aliyun push SDK's notification-click listener (the SDK is not on Maven Central).
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
