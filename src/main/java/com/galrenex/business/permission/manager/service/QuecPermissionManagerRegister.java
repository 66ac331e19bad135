/*
 * Registers PermissionManagerImpl with the ServiceManager under the key
 * "quec_permission_manager_service" when the app lifecycle's onCreate fires; the other callbacks
 * do nothing, and the priority is fixed at 0.
 */
package com.galrenex.business.permission.manager.service;

import app.permission.PermissionManagerImpl;
import service.ServiceManager;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class QuecPermissionManagerRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        ServiceManager.getInstance().registerService("quec_permission_manager_service", PermissionManagerImpl.class);
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public int getPriority() {
        return 0;
    }
}
