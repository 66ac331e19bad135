/*
 * A lazily created singleton that holds no push state of its own. Each call looks up the push
 * service from ServiceManager by its fixed name, using the given context, and forwards the call to
 * it. The push module must therefore have registered that service before any of these calls.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import pushapi.PushService;
import service.ServiceManager;

/**
 * Forwards push calls to the push service the push module registered.
 */
public class PushDispatcher {

    private static final String PUSH_SERVICE = "QUEC_ALIPUSH_SERVICE";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PushDispatcher instance;

    private PushDispatcher() {
    }

    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * The service is looked up again on every call rather than cached here.
     */
    private PushService service(Context context) {
        return ServiceManager.getInstance().getService(context, PUSH_SERVICE);
    }

    public void initPush(Context context, Application application) {
        service(context).init2(application);
    }

    public void dispatchMessage(Context context, Intent intent) {
        service(context).handleMessage(intent);
    }

    public void bindUser(Context context, String uid) {
        service(context).bindUser(uid);
    }

    public void unregisterPush(Context context) {
        service(context).unregister();
    }
}
