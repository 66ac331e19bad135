/*
 * Registers the personal-center screens with the shared RouteManager under fixed string keys, so
 * other code can open them by key rather than by class. Registration happens once, in onCreate of
 * this AppLifecycleCallback, which carries the @AppLifecycle annotation. The remaining callbacks
 * are empty, and getPriority returns 5.
 */
package com.galrenex.business.personal.center.router;

import android.content.Context;

import app.router.RouteManager;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.personal.center.activity.AboutUsActivity;
import com.galrenex.business.personal.center.activity.FeedBackActivity;
import com.galrenex.business.personal.center.activity.PersonInfoActivity;
import com.galrenex.business.personal.center.activity.PushSettingActivity;
import com.galrenex.business.personal.center.activity.SystemSettingActivity;
import com.galrenex.business.personal.center.fragment.MyFragment;
import com.galrenex.business.personal.center.fragment.PhoneSmsPushNavFragment;

import lifecycle.AppLifecycleCallback;

@AppLifecycle
public class PersonalCenterlRouterRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // Two keys map to fragments and five to activities; renaming a key here changes the exact
        // text that any route lookup must use.
        RouteManager.getInstance().registerFragment("my_fragment", MyFragment.class);
        RouteManager.getInstance().registerActivity("personal_center_information", PersonInfoActivity.class);
        RouteManager.getInstance().registerActivity("personal_center_system_setting", SystemSettingActivity.class);
        RouteManager.getInstance().registerActivity("personal_center_about_us", AboutUsActivity.class);
        RouteManager.getInstance().registerActivity("personal_center_push_settings", PushSettingActivity.class);
        RouteManager.getInstance().registerActivity("personal_center_feed_back", FeedBackActivity.class);
        RouteManager.getInstance().registerFragment("personal_center_phone_sms_push_nav", PhoneSmsPushNavFragment.class);

    }
    /**
     * Nothing here is unregistered or released on terminate, low memory or trim; routes stay as
     * registered in onCreate.
     */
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
        // The constant 5 is only reported here; how it orders this callback among others is
        // decided by the lifecycle library.
        return 5;
    }
}
