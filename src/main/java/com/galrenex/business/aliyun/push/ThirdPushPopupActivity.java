/*
 * When a system notice is opened, prints the title and summary, logs them with the extras, then
 * turns the extras map into JSON with Gson and passes that string to the listener held by
 * PushDataManager.
 */
package com.galrenex.business.aliyun.push;

import push.PushDataManager;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Receives notifications opened through third-party vendor channels and forwards
 * their extra data as JSON to the push data listener.
 */

public class ThirdPushPopupActivity extends AndroidPopupActivity {
    final String tag = "ThirdPushPopupActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        // The title and summary go to standard output here and also to the Android log below.
        String s;
        s = "onSysNoticeOpened  title--" + title;
        System.out.println(s);
        s = "onSysNoticeOpened  content--" + summary;
        System.out.println(s);

        Log.d(tag, "Receive ThirdPush notification, title: " + title + ", content: " + summary
                + ", extraMap: " + extMap);
        // The JSON is delivered only when PushDataManager.getInstance() returns non-null;
        // otherwise the extras are only logged.
        if (PushDataManager.getInstance() != null) {
            PushDataManager.getInstance().getPushDataListener().onData(new Gson().toJson(extMap));
        }

    }

}
