/*
 * When the app is created, this registers a link-span factory as a service and maps the
 * privacy-policy web view route key to WebViewActivity, the key NoLineClickableSpan navigates to.
 * The memory-trim, low-memory and termination callbacks do nothing, and priority 5 is reported to
 * the lifecycle framework.
 */
package com.galrenex.business.privacy.policy;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import app.router.RouteManager;
import service.ServiceManager;
import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class QuecPrivacyRouteRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        ServiceManager.getInstance().registerService("quec_privacy_policyweb_url_span", app.linkspan.LinkSpanFactory.class);
        RouteManager.getInstance().registerActivity("quec_privacy_policyweb_view_activity", WebViewActivity.class);
    }

    @Override
    public void onLowMemory() {
        
    }

    @Override
    public void onTrimMemory(int level) {
        
    }

    @Override
    public void onTerminate() {
        
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
