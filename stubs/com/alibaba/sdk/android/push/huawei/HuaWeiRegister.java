// Stands for the Aliyun SDK's Huawei vendor channel, which can't be had here: registers nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
