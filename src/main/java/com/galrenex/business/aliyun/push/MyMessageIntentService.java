/*
 * Receives Aliyun push callbacks. A data message or an arriving notification is logged and then
 * handed to PushNotifier to show a notification, while opened, clicked, in-app and removed events
 * are only logged. PushNotifier receives only the context, so the title, content and extras seen
 * here are not passed on to it.
 */
package com.galrenex.business.aliyun.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import notification.PushNotifier;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i("MyMessageIntentService",
                "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // The notifier gets just the context; the message title and content above reach only the
        // log.
        PushNotifier.getInstance().showNotification(context);
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Each extras entry is logged, and a null map produces a single log line instead.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i("MyMessageIntentService", "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i("MyMessageIntentService", "@收到通知 && 自定义消息为空");
        }
        
        Log.i("MyMessageIntentService",
                "收到一条推送通知 ： " + title + ", summary:" + summary);
        // The notification is shown whether or not extras were present.
        PushNotifier.getInstance().showNotification(context);
    }
  
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i("MyMessageIntentService", "onNotificationOpened ："
                + "  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i("MyMessageIntentService", "onNotificationClickedWithNoAction ："
                + "  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String
            openActivity, String openUrl) {
        Log.i("MyMessageIntentService", "onNotificationReceivedInApp ："
                + "  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);

    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i("MyMessageIntentService", "onNotificationRemoved ： " + messageId);
    }
}
