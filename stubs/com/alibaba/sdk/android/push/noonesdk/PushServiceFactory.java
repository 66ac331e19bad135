// Stands for the Aliyun push SDK entry point: a local channel that registers, gives a device id and binds accounts, but receives no pushes (no push cloud here).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** The device id is made once per install and kept in the channel's own preferences. */
    private static final class LocalPushService implements CloudPushService {
        private Context context;
        private String deviceId;
        private String account;

        /**
         * The level is ignored here, whereas the Aliyun SDK uses it to set how much it logs.
         */
        @Override
        public void setLogLevel(int level) {
        }

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (this.context == null) {
                callback.onFailed("SDK_NOT_INIT", "PushServiceFactory.init was not called");
                return;
            }
            SharedPreferences prefs = this.context.getSharedPreferences("push_channel", Context.MODE_PRIVATE);
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            deviceId = id;
            callback.onSuccess("success");
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            if (deviceId == null) {
                callback.onFailed("NOT_REGISTERED", "device not registered");
                return;
            }
            // The account is only kept in this object, whereas the Aliyun SDK binds it on its push
            // servers so pushes can target it.
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            account = null;
            callback.onSuccess("success");
        }
    }
}
