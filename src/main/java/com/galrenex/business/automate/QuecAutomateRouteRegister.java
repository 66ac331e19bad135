/*
 * Registers the automation module's screens and UI service by string key when the app lifecycle
 * calls onCreate. Each key maps to one fragment, activity or service class in RouteManager or
 * ServiceManager, and the other lifecycle callbacks do nothing.
 */
package com.galrenex.business.automate;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.automate.editauto.EditAutoActivity;
import com.galrenex.business.automate.log.AutoLogActivity;
import com.galrenex.business.automate.log.AutoLogDetailActivity;
import com.galrenex.business.automate.main.AutoFragment;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;
import service.ServiceManager;
import uiservice.AutomateUiService;

/**
 * 自动化模块的路由注册
 */
@AppLifecycle
public class QuecAutomateRouteRegister implements AppLifecycleCallback {

    @Override
    public int getPriority() {
        // Returned as this callback's priority among other AppLifecycleCallback implementations;
        // how the value orders callbacks is decided by the lifecycle framework.
        return 5;
    }

    @Override
    public void onCreate(Context context) {
        // Keys are plain strings, so any caller routing to these screens must use exactly the same
        // text.
        RouteManager.getInstance().registerFragment("QUEC_AUTOAUTO_MAIN_FRAGMENT", AutoFragment.class);
        RouteManager.getInstance().registerActivity("QUEC_AUTOAUTO_CREATE_ACTIVITY", EditAutoActivity.class);
        RouteManager.getInstance().registerActivity("QUEC_AUTOAUTO_LOG_DETAIL_ACTIVITY", AutoLogDetailActivity.class);
        RouteManager.getInstance().registerActivity("QUEC_AUTOAUTO_LOG_LIST_ACTIVITY", AutoLogActivity.class);
        ServiceManager.getInstance().registerService("QUEC_AUTOAUTO_UI_SERVICE", AutomateUiService.class);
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
