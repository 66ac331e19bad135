/*
 * Connects the app to the cloud push SDK and turns an incoming push or an opened notification into
 * navigation. init2 sets up the notification channel and the payload listener, then initialises
 * and registers the SDK. On success it saves the push device id and registers the vendor channels.
 * bindUser and unregister tie the push account to a customer or release it. Both message paths
 * read firstLabel and the cached isLogin flag. They then open the message list on a tab chosen
 * from the label or, when the user is logged out, the login activity, always starting from the
 * context stored by init.
 */
package push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.google.gson.Gson;
import com.galrenex.business.aliyun.push.R;
import com.galrenex.oem.config.QuecOemAppConfig;

import java.util.Map;

import ErrorToaster.ActivityHelper;
import app.log.Logger2;
import app.router.RouteManager;
import cache.CacheConfigManager;

/**
 * Aliyun push adapter. init stores the context for later intents, and init2 creates the channel,
 * registers the device, then registers the vendor channels.
 */
public class AliPushService implements pushapi.PushService {

    public static String TAG = "AliPushService";

    /**
     * Set by init. Both listeners start activities with it, so init must run before any push or
     * click is handled.
     */
    private Context context;

    /**
     * Only stores the context; the real setup happens in init2, which takes an Application
     * instead.
     */
    @Override
    public void init(@NonNull Context context) {
        this.context = context;
    }


    /**
     * Besides the channel, this installs the PushDataManager listener that turns raw push data
     * into navigation.
     */
    private void initNotificationChannel(Context context) {
        // Fetched on every version but used only inside the API 26 branch.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The payload listener below is installed on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id and name come from string resources, the name being the app name shown in system
            // settings.
            String id = context.getString(R.string.quec_al_push_notification_channel_id);
            String name = context.getString(com.galrenex.ui.config.R.string.app_name);
            // The description resource takes the app name as its format argument.
            String description = String.format(context.getString(R.string.quec_al_push_notification_channel_description), name);

            // IMPORTANCE_HIGH allows heads-up display. Once the channel is created, the system
            // keeps the user's settings, so later changes to importance, lights or vibration have
            // no effect.
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            //设置应用收到通知时是否开启震动
            channel.enableVibration(true);
            //设置通知震动的频率
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Calling this again with an existing id does not create a second channel.
            manager.createNotificationChannel(channel);
        }
        // Each call replaces any listener set earlier.
        PushDataManager.getInstance().setOnPushDataListener(new PushDataListener() {
            // Each payload passes three early returns (null parse, empty label, unknown label)
            // before any activity starts.
            @Override
            public void onData(String data) {
                Logger2.print("--aliPush==" + data);
                // A new Gson per message; an empty payload parses to null, which the next check
                // catches.
                PushMessage pushMessage = new Gson().fromJson(data, PushMessage.class);
                // A null parse result ends handling without navigation.
                if (pushMessage == null) {
                    // Nothing is shown or started, so the push is dropped silently.
                    return;
                }
                String msgTpe = null;
                String firstLabel = pushMessage.getFirstLabel();
                if (TextUtils.isEmpty(firstLabel)) {  //消息类型
                    // A payload without a firstLabel is dropped the same way.
                    return;
                }
                // The mapping is inverted: "3" gives "1", "2" gives "2", "1" gives "3". Any other
                // label leaves msgTpe null and stops here.
                if (firstLabel.equals("3")) {
                    msgTpe = "1";
                } else if (firstLabel.equals("2")) {
                    msgTpe = "2";
                } else if (firstLabel.equals("1")) {
                    msgTpe = "3";
                }
                if (TextUtils.isEmpty(msgTpe)) {
                    return;
                }
                // A missing flag defaults to false, which routes to login.
                boolean isLogin = CacheConfigManager.getInstance().getBoolean("isLogin", false);

                // Read at the moment the push arrives, so a login or logout since start is
                // respected.
                if (isLogin) {
                    // Builds a back stack with the main activity below the message list, so Back
                    // from the list lands on main. Only the first intent needs NEW_TASK.
                    Intent[] intents = new Intent[2];
                    // Activity classes are resolved by route key through RouteManager, not
                    // referenced directly.
                    Intent firstIntent = new Intent(context, RouteManager.getInstance().getActivityClass("QUEC_MAIN_MAIN_ACTIVITY"));
                    // NEW_TASK is required because the stored context may be the Application
                    // rather than an activity.
                    firstIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent secondIntent = new Intent(context, RouteManager.getInstance().getActivityClass("QUEC_MESSAGE_CENTERMESSAGE_LIST"));

                    intents[0] = firstIntent;
                    intents[1] = secondIntent;
                    Bundle b = new Bundle();
                    // Subtracting one gives "3" → 0, "2" → 1, "1" → 2, the same tab values as the
                    // click path below.
                    b.putInt("msg_type", Integer.parseInt(msgTpe) - 1);
                    // The tab extra goes only on the list intent, so main starts without extras.
                    intents[1].putExtras(b);
                    context.startActivities(intents);

                } else {
                    // Logged out: the login activity comes from ActivityHelper, and the message
                    // type is not carried over.
                    Intent intent = new Intent(context, ActivityHelper.getInstance().getLoginActivity(context));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }


            }
        });
    }


    /**
     * Called only on registration success, so the vendor channels are never registered if cloud
     * registration fails.
     */
    private void registerThirdPartyPush(Application application) {
        //华为推送通道注册
        HuaWeiRegister.register(application);
        //小米推送通道注册
        final String miAppId = QuecOemAppConfig.INSTANCE.getThirdPlatform().getPush().getMiAppId();
        // Each vendor's ids are read from the OEM app config at call time, not cached.
        final String miAppKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getPush().getMiAppKey();
        // Registered with the pair just read; the other vendors need nothing beyond the
        // application.
        MiPushRegister.register(application, miAppId, miAppKey);
        //OPPO通道注册
        final String oppoAppKey = QuecOemAppConfig.INSTANCE.getThirdPlatform().getPush().getOppoAppKey();
        final String oppoSecret = QuecOemAppConfig.INSTANCE.getThirdPlatform().getPush().getOppoAppId();
        OppoRegister.register(application, oppoAppKey, oppoSecret);
        //VIVO通道注册
        VivoRegister.register(application);
        //荣耀
        HonorRegister.register(application);

    }

    @Override
    public void init2(Application application) {
        // Runs first so the channel and payload listener exist before the SDK is initialised and
        // registered.
        initNotificationChannel(application);
        // Initialised before the service is fetched and registered below.
        PushServiceFactory.init(application);
        // Final so that the anonymous callback can read the device id from it.
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.setLogLevel(2);
        // The outcome arrives only through these callbacks, and init2 itself reports nothing.
        cloudPushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String s) {

                // Runs only on registration success; the device id logged here is the one then
                // saved to the cache.
                Logger2.info(TAG, "init cloudchannel success");
                Logger2.info(TAG, "pushService.getDeviceId--:" + cloudPushService.getDeviceId());
                // Overwritten on each successful registration.
                CacheConfigManager.getInstance().put("ali_device_id", cloudPushService.getDeviceId());
                //初始化 第三方推送
                registerThirdPartyPush(application);
            }

            // s is the error code and s1 the message, as the log line shows.
            @Override
            public void onFailed(String s, String s1) {
                // Failure is only logged, and the vendor channels stay unregistered.
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });

    }


    @Override
    public void handleMessage(Intent data) {
        // Passes the launch intent to the SDK, which calls popupNotifyClickListener if the intent
        // came from a notification click.
        popupNotifyClick.onNewIntent(data);
    }


    /**
     * Unbinds the account from this device. A failure is ignored.
     */
    @Override
    public void unregister() {
        //解绑
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            // Success is only logged, and no cached state changes on unbind.
            @Override
            public void onSuccess(String s) {
                Logger2.print("--解绑成功--");
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    /**
     * Binds customerId as this device's push account. A failure is ignored.
     */
    @Override
    public void bindUser(String customerId) {
        // customerId goes to the SDK unchanged, and only success is logged.
        PushServiceFactory.getCloudPushService().bindAccount(customerId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger2.print("--绑定成功--");
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }


    /**
     * Handles a notification opened via the popup path. Of the extras, only firstLabel drives
     * routing.
     */
    private final PopupNotifyClickListener popupNotifyClickListener = new PopupNotifyClickListener() {
        @Override
        public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
            Logger2.info(TAG, "onSysNoticeOpened: " + title + " , " + content);
            // Every extra is logged before routing, so the full extras are visible even when the
            // label is missing.
            for (String key : extraMap.keySet()) {
                Logger2.info(TAG, "onSysNoticeOpened key: " + key + " ,value: " + extraMap.get(key));
            }
            String firstLabel = extraMap.get("firstLabel");
            if (TextUtils.isEmpty(firstLabel)) {  //消息类型
                return;
            }

            // Read at click time, so the current login state decides the destination.
            boolean isLogin = CacheConfigManager.getInstance().getBoolean("isLogin", false);


            if (isLogin) {
                // "2" maps to 1 and "1" maps to 2. Any other non-empty label, including "3", opens
                // tab 0.
                int msgType = 0;
                // For label "1" the list opens on tab 2, matching the payload path, where "1"
                // becomes "3" and then 2 after the subtraction.
                if (firstLabel.equals("2")) {
                    msgType = 1;
                } else if (firstLabel.equals("1")) {
                    msgType = 2;
                }
                // Unlike the payload path, this opens the list alone, with no main activity
                // beneath it.
                Intent intent = new Intent(context, RouteManager.getInstance().getActivityClass("QUEC_MESSAGE_CENTERMESSAGE_LIST"));
                // Unlike the payload path, the tab index is chosen directly here, with no
                // intermediate string.
                Bundle b = new Bundle();
                b.putInt("msg_type", msgType);
                intent.putExtras(b);
                // NEW_TASK is needed because the stored context may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Same login route as the payload path.
                Intent intent = new Intent(context, ActivityHelper.getInstance().getLoginActivity(context));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }


        }
    };


    /**
     * Declared after the listener because field initialisers run in order. Reversing the two would
     * pass null.
     */
    private final PopupNotifyClick popupNotifyClick = new PopupNotifyClick(popupNotifyClickListener);

}
