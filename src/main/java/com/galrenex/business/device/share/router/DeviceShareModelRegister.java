package com.galrenex.business.device.share.router;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.device.share.DeviceShareActivity;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;

/**
 * @Description 注册 Module
 */
@AppLifecycle
public class DeviceShareModelRegister implements AppLifecycleCallback {
    /**
     * Application 的 onCreate 生命周期函数
     *
     * @param context Context
     */
    @Override
    public void onCreate(Context context) {
        // This route key must match the string callers use to open the share screen. Renaming
        // either side breaks navigation to DeviceShareActivity.
        RouteManager.getInstance().registerActivity("device_share_activity", DeviceShareActivity.class);
    }

    /**
     * Application 的 onLowMemory 生命周期函数
     */
    @Override
    public void onLowMemory() {

    }

    /**
     * Application 的 onTrimMemory 生命周期函数
     *
     * @param level int
     */
    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Application 的 onTerminate 生命周期函数
     */
    @Override
    public void onTerminate() {

    }

    /**
     * 该类的优先级
     *
     * @return int
     */
    @Override
    public int getPriority() {
        return 5;
    }
}
