/*
 * When the lifecycle callback's onCreate runs, registers three OTA upgrade activities with the
 * router under fixed string keys. Other modules can then open these screens by key without
 * referencing their classes. The terminate, low-memory and trim callbacks do no work.
 */
package com.galrenex.business.ota.upgrade;

import android.content.Context;

import app.router.RouteManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.ota.upgrade.ui.single.SingleUpGradeActivity;
import com.galrenex.business.ota.upgrade.ui.singleVersion.SingleVersionActivity;
import com.galrenex.business.ota.upgrade.ui.upGradeList.WaitUpgradeDeviceListActivity;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class OtaupgradeRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // The keys are plain strings, so callers must use them exactly as written here.
        RouteManager.getInstance().registerActivity("quec_ota_upgrade_single", SingleUpGradeActivity.class);
        RouteManager.getInstance().registerActivity("quec_ota_upgrade_list", WaitUpgradeDeviceListActivity.class);
        RouteManager.getInstance().registerActivity("quec_ota_upgrade_single_version",SingleVersionActivity.class);
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public int getPriority() {
        // Returns 0 as this callback's priority.
        return 0;
    }
}
