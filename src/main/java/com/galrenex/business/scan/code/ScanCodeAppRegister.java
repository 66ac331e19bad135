/*
 * When the app is created, registers the scan screen and the scan guide screen with the global
 * router under fixed route names. The other lifecycle callbacks are empty.
 */
package com.galrenex.business.scan.code;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.scan.code.activity.ScanCodeActivity;
import com.galrenex.business.scan.code.activity.QuecScanGuideActivity;

import app.router.RouteManager;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class ScanCodeAppRegister implements AppLifecycleCallback {

    @Override
    public void onCreate(Context application) {

        // 注册全局路由
        RouteManager.getInstance().registerActivity("quec_scan_code_activity", ScanCodeActivity.class);
        // Unlike the scan route, the guide route name ends in _url, and callers must use these
        // exact strings.
        RouteManager.getInstance().registerActivity("quec_scan_code_guide_activity_url", QuecScanGuideActivity.class);
    }

    @Override
    public int getPriority() {
        // Returns 0, a lower value than the 5 used by the RN API register.
        return 0;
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
