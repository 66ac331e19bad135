/*
 * Registers the device list module's screens and service when the app is created: onCreate maps
 * three string route keys to the list fragment, the search activity and the manager activity, and
 * binds the device list service key to its implementation class. The other lifecycle callbacks do
 * nothing, and getPriority returns a fixed 0.
 */
package com.galrenex.business.device.list;

import android.content.Context;

import app.router.RouteManager;
import service.ServiceManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.device.list.ui.DeviceListFragment;
import com.galrenex.business.device.list.ui.DeviceListSearchActivity;
import com.galrenex.business.device.list.ui.DeviceManagerActivity;

import devicelist.DeviceListServiceImpl;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class QuecDeviceListRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // Each class is registered under a fixed string key, so a key changed here must also
        // change wherever that key is used to find the class.
        RouteManager.getInstance().registerFragment("quec_device_list_fragment", DeviceListFragment.class);
        RouteManager.getInstance().registerActivity("quec_device_list_activity_search", DeviceListSearchActivity.class);
        RouteManager.getInstance().registerActivity("quec_device_list_device_manager", DeviceManagerActivity.class);
        // DeviceListServiceImpl is registered as the class behind "quec_device_list_service".
        ServiceManager.getInstance().registerService("quec_device_list_service", DeviceListServiceImpl.class);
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
        return 0;
    }
}
