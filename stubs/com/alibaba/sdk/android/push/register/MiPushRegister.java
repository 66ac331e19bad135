// Stands for the Aliyun SDK's Xiaomi vendor channel, which can't be had here: registers nothing.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public final class MiPushRegister {
    private MiPushRegister() {
    }

    public static void register(Application application, String appId, String appKey) {
    }
}
