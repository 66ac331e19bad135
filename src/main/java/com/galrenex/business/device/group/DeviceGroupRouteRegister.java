/*
 * Maps route keys to the device group fragment and the add-group activity in RouteManager when
 * onCreate runs in the app lifecycle, so both screens can then be looked up by key.
 */
package com.galrenex.business.device.group;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.device.group.ui.group.AddUpdateGroupActivity;
import com.galrenex.business.device.group.ui.group.DeviceGroupFragment;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;

@AppLifecycle
public class DeviceGroupRouteRegister implements AppLifecycleCallback {
    /**
     * Fragments and activities go to separate register calls, and a lookup must use each key
     * exactly as written here.
     */
    private void init() {
        // 设备分组Fragment
        RouteManager.getInstance().registerFragment("QUEC_DEVICE_GROUP_DEVICE_GROUP_FRAMENT", DeviceGroupFragment.class);
        // 新增分组
        RouteManager.getInstance().registerActivity("QUEC_DEVICE_GROUP_DEVICE_ADD_GROUP", AddUpdateGroupActivity.class);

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
        // Returns 5, the same priority as the crash handler register.
        return 5;
    }
}
