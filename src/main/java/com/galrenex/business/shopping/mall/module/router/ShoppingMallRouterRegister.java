/*
 * Implements AppLifecycleCallback and carries the AppLifecycle annotation. Its onCreate registers
 * MallFragment with RouteManager under a fixed string key so the fragment can be found by that
 * key. getPriority returns 5, and the other callbacks do nothing.
 */
package com.galrenex.business.shopping.mall.module.router;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.shopping.mall.module.ui.MallFragment;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;

@AppLifecycle
public class ShoppingMallRouterRegister implements AppLifecycleCallback {

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onCreate(Context context) {
        RouteManager.getInstance().registerFragment("quec_shopping_mall_module_page_mall_fragment",
                MallFragment.class);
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
}
