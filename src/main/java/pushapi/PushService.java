package pushapi;

import android.app.Application;
import android.content.Intent;

import serviceapi.BaseService;

/**
 * A push channel registered with ServiceManager ("QUEC_ALIPUSH_SERVICE").
 */
public interface PushService extends BaseService {

    /**
     * Sets up the channel and registers this device with the push cloud.
     */
    void init2(Application application);

    /**
     * Hands an intent that may come from a notification click to the channel.
     */
    void handleMessage(Intent data);

    /**
     * Unbinds the signed-in account from this device.
     */
    void unregister();

    /**
     * Binds the account so pushes for it reach this device.
     */
    void bindUser(String customerId);
}
