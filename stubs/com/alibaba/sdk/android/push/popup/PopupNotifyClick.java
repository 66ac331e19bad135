// Stands for the Aliyun push SDK's notification-click reader: an intent from a notification carries "title", "summary" and "extraMap" (a JSON object).
package com.alibaba.sdk.android.push.popup;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PopupNotifyClick {

    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    /** Calls the listener when the intent comes from a notification; other intents are ignored. */
    public void onNewIntent(Intent intent) {
        Map<String, String> extraMap = extraMap(intent);
        if (extraMap != null) {
            listener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
        }
    }

    static Map<String, String> extraMap(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("extraMap");
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }
}
