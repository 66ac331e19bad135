/*
 * When the app is created, registers UploadLogServiceImpl with the service manager under a fixed
 * key and starts the background cleanup of old log files; the other lifecycle callbacks do
 * nothing.
 */
package com.galrenex.business.upload.log

import android.content.Context
import service.ServiceManager
import com.hm.iou.lifecycle.annotation.AppLifecycle
import lifecycle.AppLifecycleCallback

@AppLifecycle
class UploadLogRouteRegister : AppLifecycleCallback {
    override fun onCreate(context: Context) {
        init(context)
    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun getPriority(): Int {
        return 5
    }

    private fun init(context: Context) {
        ServiceManager.getInstance().registerService("QUEC_UPLOAD_LOG_UPLOAD_SERVICE", UploadLogServiceImpl::class.java)
        UploadLogUtils.checkLogFiles()
    }
}
