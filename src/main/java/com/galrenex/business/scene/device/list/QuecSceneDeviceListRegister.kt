/*
 * Registers QuecSceneDeviceListFragment with the router under "fragment_scene_device_list" when
 * the application's onCreate callback runs; the other lifecycle callbacks are empty and
 * getPriority returns 0.
 */
package com.galrenex.business.scene.device.list

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.galrenex.business.scene.device.list.ui.QuecSceneDeviceListFragment
import lifecycle.AppLifecycleCallback
import app.router.RouteManager

@AppLifecycle
class QuecSceneDeviceListRegister : AppLifecycleCallback {
    override fun onCreate(context: Context?) {
        RouteManager.getInstance().registerFragment("fragment_scene_device_list",
                QuecSceneDeviceListFragment::class.java)
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun getPriority(): Int = 0

}
