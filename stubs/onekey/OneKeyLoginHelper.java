// Stands for the carrier one-key login helper (the carrier SDK is not served): no carrier auth page here, so launch opens the normal login page.
package onekey;

import android.app.Activity;

import account.AccountNavigator;

public final class OneKeyLoginHelper {

    public static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

    private OneKeyLoginHelper() {
    }

    public void launch(Activity activity) {
        AccountNavigator.getInstance().openLogin(activity);
    }
}
