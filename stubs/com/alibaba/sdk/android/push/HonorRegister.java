// Stands for the Aliyun SDK's Honor vendor channel, which can't be had here: registers nothing.
package com.alibaba.sdk.android.push;

import android.app.Application;

public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Application application) {
    }
}
