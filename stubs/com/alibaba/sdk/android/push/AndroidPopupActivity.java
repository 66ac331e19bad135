// Stands for the Aliyun push SDK's activity that vendor-channel notification clicks open (same intent form as PopupNotifyClick).
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("extraMap");
        if (json != null) {
            Map<String, String> extraMap = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extraMap);
        }
        finish();
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
