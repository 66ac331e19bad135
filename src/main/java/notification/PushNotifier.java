/*
 * A single eager instance builds one notification per call and posts it under a fresh id, so
 * notifications pile up instead of replacing each other.
 */
package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.galrenex.business.aliyun.push.R;

/**
 * Shows "new message" in the push notification channel; a tap opens the app.
 */
public class PushNotifier {

    private static final PushNotifier instance = new PushNotifier();
    private int nextId = 1;

    private PushNotifier() {
    }

    public static PushNotifier getInstance() {
        return instance;
    }

    public void showNotification(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the notification has no tap action. Recent Android releases
        // require an explicit mutability flag, and request code 0 with FLAG_UPDATE_CURRENT makes
        // every notification share one PendingIntent.
        PendingIntent content = launch == null ? null
                : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                context.getString(R.string.quec_al_push_notification_channel_id))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(com.galrenex.ui.config.R.string.app_name))
                .setContentText(context.getString(R.string.quec_al_push_new_message))
                .setAutoCancel(true)
                .setContentIntent(content);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lock keeps two concurrent calls from taking the same id.
        synchronized (this) {
            manager.notify(nextId++, builder.build());
        }
    }
}
