/*
 * Creates the phone and SMS push fragment through the router by route name, using one shared
 * instance.
 */
package phonepush;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.router.RouteManager;

/**
 * Makes the pages the device home shows from other modules: the phone/SMS alarm banner (the
 * personal centre's "personal_center_phone_sms_push_nav" fragment).
 */
public class HomeFragmentProvider {

    public static final HomeFragmentProvider provider = new HomeFragmentProvider();

    public Fragment createPhoneSmsPushFragment(Context context, Bundle bundle) {
        // Resolved by route name through RouteManager, with the bundle passed along as given.
        return RouteManager.getInstance().createFragment(context, "personal_center_phone_sms_push_nav", bundle);
    }
}
