/*
 * Exercises push on Robolectric, starting from the service the registry hands out under its string
 * key. In the first test initPush through the dispatcher registers the device, stores its id and
 * creates the notification channel, and a message intent given to the message service posts a
 * notification on that channel. The other two tests feed launch extras and a dispatched intent's
 * extraMap JSON, then check which activity, if any, was started.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galrenex.business.aliyun.push.MyMessageIntentService;
import com.galrenex.business.aliyun.push.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aliyun.AliyunPushManager;
import app.push.PushDispatcher;
import app.router.RouteManager;
import cache.CacheConfigManager;
import service.ServiceManager;

/**
 * Push through the service the push module registers at start: the device registers with the
 * push channel, and a push handed in is shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initRegistersTheDeviceAndAPushIsShown() {
        // The lookup is by string key; a wrong key or missing registration fails here, before any
        // push work.
        assertTrue(ServiceManager.getInstance().getService(app, "QUEC_ALIPUSH_SERVICE") instanceof AliPushService);

        PushDispatcher.getInstance().initPush(app, app);

        // initPush leaves the registered device id in the config cache; the empty default makes
        // the length check fail when nothing was stored.
        String deviceId = CacheConfigManager.getInstance().getString("ali_device_id", "");
        assertEquals(32, deviceId.length());
        assertTrue(AliyunPushManager.getInstance().isAliyunBound());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel has to exist before a notification can be posted on it (Android O and
        // later).
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.quec_al_push_notification_channel_id)));

        Intent push = new Intent(app, MyMessageIntentService.class)
                .putExtra("type", "message").putExtra("title", "t").putExtra("content", "c");
        // The service is created and handed the intent through startCommand with flags 0 and start
        // id 1, as a system start would.
        Robolectric.buildService(MyMessageIntentService.class, push).create().startCommand(0, 1);

        // Only the first posted notification is checked; its text is the app's fixed new-message
        // string, not the pushed content "c".
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.quec_al_push_notification_channel_id), shown.getChannelId());
        assertEquals(app.getString(R.string.quec_al_push_new_message), shadowOf(shown).getContentText());
    }

    @Test
    public void launchExtrasWithoutAMessageLabelOpenNothing() {
        PushDispatcher.getInstance().initPush(app, app);
        android.os.Bundle extras = new android.os.Bundle();
        // A first label of 9 in the launch extras, followed by an empty extraMap, must lead to no
        // started activity.
        extras.putString("firstLabel", "9");
        AliyunPushManager.getInstance().handleIntentExtras(app, extras);
        PushDispatcher.getInstance().dispatchMessage(app, new Intent().putExtra("extraMap", "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openedNotificationWithAMessageLabelOpensTheMessageList() {
        // The test marks the user signed in through the cache before dispatching the opened
        // notification.
        CacheConfigManager.getInstance().put("isLogin", true);
        PushDispatcher.getInstance().initPush(app, app);
        PushDispatcher.getInstance().dispatchMessage(app, new Intent().putExtra("extraMap", "{\"firstLabel\":\"1\"}"));
        // The started component is compared with whatever class the router maps to the
        // message-list key, and label 1 must arrive as msg_type 2; the -1 default shows a missing
        // extra.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteManager.getInstance().getActivityClass("QUEC_MESSAGE_CENTERMESSAGE_LIST").getName(),
                list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("msg_type", -1));
    }
}
