/*
 * On app creation, registers GroupServiceImpl with ServiceManager under the name GroupServiceName
 * provides; the class is handed over rather than an instance, and the other lifecycle callbacks do
 * nothing.
 */
package com.galrenex.business.group

import android.content.Context
import app.group.GroupServiceName
import groupservice.GroupServiceImpl
import service.ServiceManager
import com.hm.iou.lifecycle.annotation.AppLifecycle
import lifecycle.AppLifecycleCallback

@AppLifecycle
class GroupManagerRegister : AppLifecycleCallback {
    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onCreate(context: Context) {
        ServiceManager.getInstance().registerService(GroupServiceName.getServiceName(), GroupServiceImpl::class.java)
    }

    override fun getPriority(): Int {
        return 0
    }
}
