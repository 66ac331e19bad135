/*
 * At app creation, registers AliPushService with the shared ServiceManager through init(). The
 * trim, terminate and low-memory callbacks are empty, and getPriority returns 5, the same value
 * the other registrars here return.
 */
package com.galrenex.business.aliyun.push;

import android.content.Context;

import service.ServiceManager;
import push.AliPushService;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class AliPushRouteRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context context) {
        // Within this class, registration happens only here, so the key is bound only once this
        // lifecycle callback has run.
        init();
    }

    private void init() {
        // AliPushService is bound to the key "QUEC_ALIPUSH_SERVICE"; lookups must use that exact
        // string.
        ServiceManager.getInstance().registerService("QUEC_ALIPUSH_SERVICE", AliPushService.class);
    }
    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public void onLowMemory() {

    }
}
