/*
 * Implements AppLifecycleCallback and is marked @AppLifecycle. Its onCreate registers the scene
 * fragment and the log-detail activity with the router, and a scene presenter class with the
 * service registry, each under a fixed string key. Its other lifecycle callbacks do nothing.
 */
package com.galrenex.business.scene;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.scene.fragment.IntelligenceFragment;
import com.galrenex.business.scene.ui.SceneLogDetailActivity;

import lifecycle.AppLifecycleCallback;
import app.router.RouteManager;
import scene.ui.SceneListPresenter;
import service.ServiceManager;

@AppLifecycle
public class QuecSceneRouteRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // Entries are registered by string key, so lookups have to use these exact strings.
        RouteManager.getInstance().registerFragment("QUEC_SCENEINTELLIGENCE_FRAGMENT", IntelligenceFragment.class);
        RouteManager.getInstance().registerActivity("QUEC_SCENESCENE_LOG_DETAIL_ACTIVITY", SceneLogDetailActivity.class);
        ServiceManager.getInstance().registerService("QUEC_SCENESCENE_SERVICE", SceneListPresenter.class);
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
        return 5;
    }
}
