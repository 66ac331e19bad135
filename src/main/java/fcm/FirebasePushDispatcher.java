/*
 * Starts Firebase for the application and asks FCM for this device's token on each init call. The
 * answer arrives later through a completion listener, which either stores the token in
 * CacheConfigManager or logs the failure. Nothing is returned to the caller, so readers of the
 * cached token see it only after the task completes.
 */
package fcm;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.log.Logger2;
import cache.CacheConfigManager;

/**
 * Push outside China: fetches this device's FCM token and keeps it as "fcm_token", where the
 * main screen picks it up and hands it to the cloud.
 */
public class FirebasePushDispatcher {

    private static final String TAG = "FirebasePushDispatcher";
    private static final FirebasePushDispatcher instance = new FirebasePushDispatcher();

    private FirebasePushDispatcher() {
    }

    public static FirebasePushDispatcher getInstance() {
        return instance;
    }

    public void init(Application application) {
        // Firebase starts from the app's google-services values (on a device its start-up provider has
        // already done so, and this returns that app)
        FirebaseApp.initializeApp(application);
        // A failed task or a null token leaves any earlier cached token in place.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                CacheConfigManager.getInstance().put("fcm_token", task.getResult());
            } else {
                Logger2.error(TAG, "fcm token failed: " + task.getException());
            }
        });
    }
}
