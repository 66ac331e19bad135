/*
 * Hooks the Wi-Fi switch module into app start-up. When the lifecycle framework calls onCreate,
 * the class registers a UI service class and the Wi-Fi list activity under fixed string keys, in
 * the shared ServiceManager and RouteManager singletons. The other callbacks do nothing.
 */
package com.galrenex.business.wifiSwitch.module;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.wifiSwitch.module.ui.activity.QuecDeviceWifiListActivity;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;
import service.ServiceManager;
import wifiswitch.WifiSwitchUiService;

/**
 * The annotation marks this class as an app lifecycle callback, so the framework calls it rather
 * than app code.
 */
@AppLifecycle
public class QuecWifiSwitchRouteRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // The key is a plain string, and a lookup must use exactly this text. The class is
        // registered, not an instance.
        ServiceManager.getInstance().registerService("QUEC_WIFI_SWITCHWIFI_SWITCH_UI_SERVICE", WifiSwitchUiService.class);
        // Binds the page key to the activity class so the router can start it by key.
        RouteManager.getInstance().registerActivity("QUEC_WIFI_SWITCHWIFI_LIST_UI_PAGE", QuecDeviceWifiListActivity.class);
    }

    /**
     * Nothing is released here, because onCreate only registers classes and holds no state.
     */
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
        // A fixed priority handed to the lifecycle framework; the framework decides how this value
        // orders the callbacks.
        return 5;
    }
}
