// Stands for the Aliyun SDK's vivo vendor channel, which can't be had here: registers nothing.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Application application) {
    }
}
