/*
 * At app creation, registers the AppUpdateManager class with the shared ServiceManager through
 * init(). The trim, terminate and low-memory callbacks are empty, and getPriority returns 5, the
 * same value as the push and OSS registrars.
 */
package com.galrenex.business.app.upgrade;

import upgrade.AppUpdateManager;

import android.content.Context;

import service.ServiceManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class AppUpgradeRouteRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context context) {
        // Registration is the only work done at creation.
        init();
    }

    private void init() {
        // AppUpdateManager is bound to "QUEC_APP_UPGRADE_UPGRADE_SERVICE"; lookups must use that exact
        // key.
        ServiceManager.getInstance().registerService("QUEC_APP_UPGRADE_UPGRADE_SERVICE", AppUpdateManager.class);
    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int getPriority() {
        return 5;
    }
}
