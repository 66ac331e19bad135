// Stands for the Aliyun push SDK's push service (the SDK is not on Maven Central).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int level);

    /** Registers this device with the push channel and gives it a device id. */
    void register(Context context, CommonCallback callback);

    /** The device id, or null before the first registration. */
    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
