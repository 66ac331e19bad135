/*
 * Keeps one process-wide manager whose first init call stores the Application, registers an
 * app-state listener and initializes PreferenceHelper with that Application. Each time the app
 * returns to the foreground, the listener asks the WebSocket manager and the MQTT client to
 * reconnect; going to the background is only logged. getApplication returns null until init has
 * run.
 */
package app.device;

import android.app.Application;

import com.galrenex.basic.common.base.QuecBaseApp;

import app.log.Logger2;
import app.websocket.WebSocketManager;
import iot.mqtt.MqttClient;
import lifecycle.AppStateListener;
import service.PreferenceHelper;

public class DeviceServiceManager {

    private static final String TAG = "QuecDeviceServiceManager";
    private static DeviceServiceManager instance;
    private Application application;
    private DeviceServiceManager() {

    }
    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test stops two racing threads from each building one.
     */
    public static DeviceServiceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceServiceManager.class) {
                if (instance == null) {
                    instance = new DeviceServiceManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        Logger2.info(TAG, "init");
        // A stored Application marks init as done, so later calls return here and never register a
        // second listener.
        if(this.application != null) {
            Logger2.info(TAG, "already init");
            return;
        }
        this.application = application;
        QuecBaseApp.getInstance().addOnAppStateChangeListener(new AppStateListener() {
            @Override
            public void onAppForeground() {
                Logger2.info(TAG, "onBecameForeground");
                WebSocketManager.getInstance().reconnectOnForeground();
                MqttClient.getInstance().reconnect();
            }

            @Override
            public void onAppBackground() {
                Logger2.info(TAG, "onBecameBackground");
            }
        });
        PreferenceHelper.init(application);
    }
    public Application getApplication() {
        return application;
    }

}
