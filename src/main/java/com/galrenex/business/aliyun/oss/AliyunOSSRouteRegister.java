/*
 * On app creation, binds the OssUploader class to the key "QUEC_ALIYUN_OSS_SERVICE" in the shared
 * ServiceManager so other code can find it by that key; the other lifecycle callbacks do nothing.
 */
package com.galrenex.business.aliyun.oss;

import android.content.Context;

import app.log.Logger2;
import app.oss.OssUploader;
import service.ServiceManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class AliyunOSSRouteRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context context) {
        Logger2.debug("IAliyunOSSService Register");
        // The class object is registered, not an instance.
        ServiceManager.getInstance().registerService("QUEC_ALIYUN_OSS_SERVICE", OssUploader.class);
    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int getPriority() {
        return 5;
    }
}
