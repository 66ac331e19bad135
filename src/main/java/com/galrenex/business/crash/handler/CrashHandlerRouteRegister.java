/*
 * Registers the crash service with ServiceManager under a string key when the application
 * lifecycle calls onCreate; the other lifecycle callbacks do nothing.
 */
package com.galrenex.business.crash.handler;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import crash.CrashService;
import lifecycle.AppLifecycleCallback;
import service.ServiceManager;

@AppLifecycle
public class CrashHandlerRouteRegister implements AppLifecycleCallback {
    private void init() {
        // The service is registered as a class, not an instance, and any lookup must use this
        // exact key string.
        ServiceManager.getInstance().registerService("QUEC_CRASH_HANDLER_CRASH_SERVICE", CrashService.class);
    }

    @Override
    public void onCreate(Context context) {
        init();
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public int getPriority() {
        return 5;
    }
}
