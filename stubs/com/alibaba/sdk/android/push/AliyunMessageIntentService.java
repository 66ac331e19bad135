// Stands for the Aliyun push SDK's receiving service: nothing arrives from a push cloud here; an intent started on it ("type" message or notification, "title", "summary"/"content", "extraMap" JSON) is delivered as the SDK would.
package com.alibaba.sdk.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public abstract class AliyunMessageIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String json = intent.getStringExtra("extraMap");
            Map<String, String> extraMap = json == null ? null
                    : new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            if ("message".equals(intent.getStringExtra("type"))) {
                onMessage(this, new CPushMessage(title, intent.getStringExtra("content")));
            } else if ("notification".equals(intent.getStringExtra("type"))) {
                onNotification(this, title, intent.getStringExtra("summary"), extraMap);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    /**
     * This stub never calls this one, onNotificationClickedWithNoAction,
     * onNotificationReceivedInApp or onNotificationRemoved, whereas the Aliyun SDK calls them when
     * a notification is opened, clicked without an action, received in the app or removed.
     */
    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
