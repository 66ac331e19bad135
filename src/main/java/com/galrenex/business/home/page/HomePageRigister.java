/*
 * When its onCreate callback runs, it logs and then binds fixed string keys to classes: two UI
 * classes through RouteManager and DevicePopupFactory through ServiceManager. getPriority returns
 * a constant 0, and the other callbacks do nothing.
 */
package com.galrenex.business.home.page;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.home.page.ui.HomeFragment;
import com.galrenex.business.home.page.ui.SceneDeviceListActivity;

import lifecycle.AppLifecycleCallback;
import app.log.Logger2;
import app.home.popup.DevicePopupFactory;
import app.router.RouteManager;
import service.ServiceManager;

@AppLifecycle
public class HomePageRigister implements AppLifecycleCallback {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onCreate(Context context) {
        Logger2.debug("HomePageRigister", "onCreate");
        // Register the home page fragment, service and scene activity with their lookup keys
        RouteManager.getInstance().registerFragment("home_page_fragment", HomeFragment.class);
        // The popup factory goes to ServiceManager under a service key rather than to RouteManager
        // as a route, so a lookup for it pairs ServiceManager with this exact string.
        ServiceManager.getInstance().registerService("quec_home_page_service", DevicePopupFactory.class);
        RouteManager.getInstance().registerActivity("scene_select_activity", SceneDeviceListActivity.class);
    }

    /**
     * None of the registrations made in onCreate are undone here or in the memory callbacks below.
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
}
