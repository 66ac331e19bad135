// Stands for the Aliyun SDK's OPPO vendor channel, which can't be had here: registers nothing.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Application application, String appKey, String appSecret) {
    }
}
