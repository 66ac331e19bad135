package account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galrenex.basic.common.base.QuecBaseApp;

import agreement.AgreementService;
import app.router.RouteManager;
import lifecycle.AppStateListener;
import service.ServiceManager;

/**
 * Opens the account screens by their routes, and holds the privacy-policy and service-terms
 * versions the agreement service fetched (sent with a registration and the consent records).
 */
public class AccountNavigator {
    private static final AccountNavigator INSTANCE = new AccountNavigator();

    public String privacyVersion = "";
    public String serviceVersion = "";

    private Context context;

    public static AccountNavigator getInstance() {
        return INSTANCE;
    }

    public static AccountNavigator instance() {
        return INSTANCE;
    }

    public AccountNavigator from(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * At start: mend the stored login MCC; the current agreement versions are fetched each time
     * the app comes to the foreground (they may change while it runs).
     */
    public void start() {
        AgreementService service = agreementService();
        if (service != null) {
            service.fixMcc();
            QuecBaseApp.getInstance().addOnAppStateChangeListener(new AppStateListener() {
                @Override
                public void onAppForeground() {
                    // posted: the fetch may create services that add app-state listeners, which
                    // must not happen while the app is telling its listeners
                    new Handler(Looper.getMainLooper()).post(service::fetchAgreementVersions);
                }
            });
        }
    }

    /**
     * Before a request that depends on the login country: mend the stored MCC.
     */
    public void navigateToAccount() {
        AgreementService service = agreementService();
        if (service != null) {
            service.fixMcc();
        }
    }

    public Class<? extends Activity> getLoginActivityClass() {
        return RouteManager.getInstance().getActivityClass("login_activity");
    }

    public void startLogin(Context context, Bundle bundle) {
        RouteManager.getInstance().navigate(context, "login_activity", bundle);
    }

    /**
     * China: one-key login.
     */
    public void startChinaLogin(Context context) {
        openOneKeyLogin(context);
    }

    public void openLogin(Context context) {
        startLogin(context, new Bundle());
    }

    public void openOneKeyLogin(Context context) {
        RouteManager.getInstance().navigate(context, "one_key_login_activity", new Bundle());
    }

    /**
     * The retrieve-password page; extra "account" set runs it as "verify to reset password".
     */
    public void openChangePassword(Context context, Bundle bundle) {
        RouteManager.getInstance().navigate(context, "retrieve_password_activity", bundle);
    }

    /**
     * Login as the only page left (sign-out, account cancelled); type 1 tells it the account was
     * cancelled.
     */
    public void navigateToLogin(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        RouteManager.getInstance().navigateWithIntent(context, "login_activity", intent);
    }

    private AgreementService agreementService() {
        if (context == null) {
            return null;
        }
        return ServiceManager.getInstance().getService(context, "get_privacy_service_url");
    }
}
