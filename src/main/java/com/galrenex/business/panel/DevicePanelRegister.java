/*
 * Through the @AppLifecycle callback, registers at app creation the device panel service class
 * under a string key in ServiceManager and initializes SoLoader for native libraries; the memory
 * and terminate callbacks do nothing.
 */
package com.galrenex.business.panel;

import android.content.Context;

import service.ServiceManager;
import com.facebook.soloader.SoLoader;
import com.hm.iou.lifecycle.annotation.AppLifecycle;
import device.panel.impl.DevicePanelImpl;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class DevicePanelRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context app) {
        ServiceManager.getInstance().registerService("quec_device_panel_service", DevicePanelImpl.class);
        SoLoader.init(app, false);
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onTerminate() {
    }
}
