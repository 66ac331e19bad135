package aliyun;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import push.PushDataListener;
import push.PushDataManager;

/**
 * State of the Aliyun push channel in this process, and notification payloads that arrive as
 * launch-intent extras.
 */
public class AliyunPushManager {

    private static final AliyunPushManager instance = new AliyunPushManager();

    private AliyunPushManager() {
    }

    public static AliyunPushManager getInstance() {
        return instance;
    }

    /**
     * Whether the push cloud has already given this device an id in this process.
     */
    public boolean isAliyunBound() {
        return !TextUtils.isEmpty(PushServiceFactory.getCloudPushService().getDeviceId());
    }

    /**
     * A notification opened through a vendor channel starts the app with its extra fields
     * (firstLabel, ...) as extras: they go to the push data listener as JSON.
     */
    public void handleIntentExtras(Context context, Bundle extras) {
        if (extras == null || !extras.containsKey("firstLabel")) {
            return;
        }
        PushDataListener listener = PushDataManager.getInstance().getPushDataListener();
        if (listener == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        listener.onData(new Gson().toJson(data));
    }
}
