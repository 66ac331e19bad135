/*
 * Takes part in the app lifecycle callbacks. At creation it registers RnApiServiceImpl with the
 * service manager under the key quec_rn_api_service. The other callbacks do nothing.
 */
package com.galrenex.business.rn.api;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import service.ServiceManager;

import rnapi.RnApiServiceImpl;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class RnApiRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context application) {
        ServiceManager.getInstance().registerService("quec_rn_api_service", RnApiServiceImpl.class);
    }

    @Override
    public int getPriority() {
        // Returns 5, against 0 in the scan module's register.
        return 5;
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
