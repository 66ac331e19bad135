/*
 * On app creation, binds four route keys to the hand-config, device-search, device-add and Matter
 * device-add activities. It then initializes the device service with the Application and the BLE
 * client holder with the given context. Finally it installs SmartConfigImpl.INSTANCE as the
 * smart-config listener. The @AppLifecycle annotation and the AppLifecycleCallback interface let
 * onCreate drive this setup, while the other callbacks do nothing.
 */
package com.galrenex.business.smart.config;

import app.device.DeviceServiceManager;
import app.router.RouteManager;
import smartconfig.SmartConfigManager;
import ttlv.util.BleClientHolder;
import lifecycle.AppLifecycleCallback;

import android.app.Application;
import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.smart.config.device.add.DeviceAddActivity;
import com.galrenex.business.smart.config.device.matter.DeviceSearchMatterActivity;
import com.galrenex.business.smart.config.device.search.DeviceSearchActivity;
import com.galrenex.business.smart.config.handConfig.ui.HandConfigActivity;

@AppLifecycle()
public class QuecSmartConfigRouteRegister implements AppLifecycleCallback {

    private void init(Context context) {
        // These key strings must match the keys callers pass to RouteManager to open these
        // screens.
        RouteManager.getInstance().registerActivity("quec_smart_configACTIVITY_SEARCH_HAND", HandConfigActivity.class);
        RouteManager.getInstance().registerActivity("quec_smart_configACTIVITY_SEARCH", DeviceSearchActivity.class);
        RouteManager.getInstance().registerActivity("quec_smart_configactivity_device_add", DeviceAddActivity.class);
        RouteManager.getInstance().registerActivity("quec_smart_configactivity_matter_device_add", DeviceSearchMatterActivity.class);

        // 添加设备服务
        DeviceServiceManager.getInstance().init((Application) context.getApplicationContext());
        BleClientHolder.getInstance().init(context);

        //配网回调
        SmartConfigManager.getInstance().setListener(SmartConfigImpl.INSTANCE);
    }

    @Override
    public void onCreate(Context context) {
        init(context);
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
        // Fixed priority value reported to the lifecycle dispatcher alongside other
        // AppLifecycleCallback implementations.
        return 5;
    }
}
