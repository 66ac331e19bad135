/*
 * Registers the login module when the app starts. onCreate binds two route keys to the login and
 * password-retrieval screens, binds a service key to PrivacyManager, then starts the account
 * navigator with the given context. The other lifecycle hooks do nothing.
 */
package com.galrenex.business.login.router;

import account.AccountNavigator;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;
import com.galrenex.business.login.ui.LoginActivity;
import com.galrenex.business.login.ui.RetrievePasswordActivity;

import lifecycle.AppLifecycleCallback;

import app.router.RouteManager;

import privacy.PrivacyManager;

import service.ServiceManager;

@AppLifecycle
public class LoginModelRegister implements AppLifecycleCallback {
    @Override
    public void onCreate(Context context) {
        // The keys are plain strings, so callers must use exactly these spellings to reach the
        // screens.
        RouteManager.getInstance().registerActivity("login_activity", LoginActivity.class);
        RouteManager.getInstance().registerActivity("retrieve_password_activity", RetrievePasswordActivity.class);
        ServiceManager.getInstance().registerService("get_privacy_service_url", PrivacyManager.class);
        AccountNavigator.instance().from(context).start();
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
        // Returns a fixed priority of 5. The lifecycle framework decides how this ranks against
        // other callbacks.
        return  5;
    }
}
