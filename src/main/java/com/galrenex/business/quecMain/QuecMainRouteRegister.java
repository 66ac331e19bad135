/*
 * Registers the main module's routes at app start. onCreate maps two string keys to MainActivity
 * and WelcomeActivity and one key to MainServiceImpl, so other code can open them or fetch the
 * service by key rather than by class. The other lifecycle callbacks do nothing.
 */
package com.galrenex.business.quecMain;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.quecMain.ui.MainActivity;
import com.galrenex.business.quecMain.ui.WelcomeActivity;

import app.main.MainServiceImpl;
import app.router.RouteManager;
import service.ServiceManager;
import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class QuecMainRouteRegister implements AppLifecycleCallback {
    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onCreate(Context application) {
        // Lookups succeed only when callers pass exactly these key strings.
        RouteManager.getInstance().registerActivity("QUEC_MAIN_MAIN_ACTIVITY", MainActivity.class);
        RouteManager.getInstance().registerActivity("QUEC_MAIN_WELCOME_ACTIVITY", WelcomeActivity.class);
        ServiceManager.getInstance().registerService("QUEC_MAIN_MAIN_SERVICE", MainServiceImpl.class);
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
}
