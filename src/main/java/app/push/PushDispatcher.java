package app.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.log.Logger2;
import pushapi.PushService;
import service.ServiceManager;

/**
 * Forwards push calls to the push service the push module registered; does nothing when no push
 * module is in the app.
 */
public class PushDispatcher {

    private static final String TAG = "PushDispatcher";
    private static final String PUSH_SERVICE = "QUEC_ALIPUSH_SERVICE";

    private static volatile PushDispatcher instance;

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    private PushService service(Context context) {
        PushService service = ServiceManager.getInstance().getService(context, PUSH_SERVICE);
        if (service == null) {
            Logger2.info(TAG, "no push service registered");
        }
        return service;
    }

    public void initPush(Context context, Application application) {
        PushService service = service(context);
        if (service != null) {
            service.init2(application);
        }
    }

    public void dispatchMessage(Context context, Intent intent) {
        PushService service = service(context);
        if (service != null) {
            service.handleMessage(intent);
        }
    }

    public void bindUser(Context context, String uid) {
        PushService service = service(context);
        if (service != null) {
            service.bindUser(uid);
        }
    }

    public void unregisterPush(Context context) {
        PushService service = service(context);
        if (service != null) {
            service.unregister();
        }
    }
}
