/*
 * Routes panel work to the service that ServiceManager returns for "quec_device_panel_service",
 * looking it up again on every call. It also keeps the JSON of the device the panel currently
 * shows. Open, fragment, event, callback and language calls each fetch the service and forward
 * their arguments. The many same-purpose methods all collapse onto openPanel, register,
 * unregister, setDevice or a plain read of the field. The current device is a volatile string, so
 * a write from one thread is seen by the next read on another.
 */
package router;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.language.PanelLanguageInfo;
import app.log.Logger2;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.device.panel.api.events.QuecPanelDeviceInfoEvent;
import event.DevicePanelResult;
import panelapi.DevicePanelApi;
import service.ServiceManager;

/**
 * 设备面板路由：把打开面板、事件、回调和多语言交给面板服务（"quec_device_panel_service"），
 * 并记住当前面板显示的设备（JSON）
 */
public class DeviceRouter {

    private static final String TAG = "DeviceRouter";
    private static final String PANEL_SERVICE = "quec_device_panel_service";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DeviceRouter instance;

    private volatile String device;

    private DeviceRouter() {
    }

    public static DeviceRouter getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, keeps two racing threads from making two instances.
        if (instance == null) {
            synchronized (DeviceRouter.class) {
                if (instance == null) {
                    instance = new DeviceRouter();
                }
            }
        }
        return instance;
    }

    private DevicePanelApi panelService(Context context) {
        // A null context falls back to the application instance, and register and unregister
        // always pass null.
        Context ctx = context != null ? context : QuecBaseApp.getInstance();
        return ServiceManager.getInstance().getService(ctx, PANEL_SERVICE);
    }

    // ============================ 打开面板 ============================

    public void openPanel(Context context, QuecDevicePanelInfo panelInfo) {
        // The caller's context is forwarded to the panel service as given, even when null; only
        // the lookup uses the fallback.
        panelService(context).openDevicePanel(context, panelInfo);
    }

    public void openDevicePanel(Context context, QuecDevicePanelInfo panelInfo) {
        openPanel(context, panelInfo);
    }

    public void navigateToPanel(Context context, QuecDevicePanelInfo panelInfo) {
        openPanel(context, panelInfo);
    }

    public Fragment inflateFragment(Context context, Bundle bundle) {
        return panelService(context).createFragment(context, bundle);
    }

    // ============================ 事件与回调 ============================

    public void postEvent(Context context, DevicePanelResult event) {
        panelService(context).dispatchResult(context, event);
    }

    public void register(QuecCallback<DevicePanelResult> callback) {
        panelService(null).addCallback(callback);
    }

    public void unregister(QuecCallback<DevicePanelResult> callback) {
        panelService(null).removeCallback(callback);
    }

    public void addEventCallback(QuecCallback<DevicePanelResult> callback) {
        register(callback);
    }

    public void removeEventCallback(QuecCallback<DevicePanelResult> callback) {
        unregister(callback);
    }

    public void addListener(QuecCallback<DevicePanelResult> callback) {
        register(callback);
    }

    public void removeListener(QuecCallback<DevicePanelResult> callback) {
        unregister(callback);
    }

    // ============================ 当前设备 ============================

    public void setDevice(String deviceJson) {
        this.device = deviceJson;
    }

    public String getDevice() {
        return device;
    }

    public String getCurrentDevice() {
        return device;
    }

    public String getCurrentDeviceInfo() {
        return device;
    }

    /**
     * 面板要重新加载 deviceInfo 的设备：忘记当前显示的设备
     */
    public void clearPanelState(String deviceInfo) {
        Logger2.info(TAG, "clearPanelState " + deviceInfo);
        // The argument is only logged, and whatever device is stored is forgotten, not just the
        // one named.
        this.device = null;
    }

    /**
     * 当前面板换成这个设备，并通知面板
     */
    public void updatePanelDevice(Context context, String deviceJson) {
        // The field is set before the event is posted, so the new JSON is already in place when
        // the event goes out.
        setDevice(deviceJson);
        postEvent(context, new QuecPanelDeviceInfoEvent(deviceJson));
    }

    public void switchBusinessPanel(Context context, String deviceJson) {
        updatePanelDevice(context, deviceJson);
    }

    /**
     * 退出登录时清掉当前设备
     */
    public void clear() {
        // Same effect as clearPanelState, without the log.
        this.device = null;
    }

    // ============================ 多语言 ============================

    public void setLanguageInfo(Context context, PanelLanguageInfo info) {
        // The language info is kept by the panel service, not by this router, and getLanguageInfo
        // reads it back from there.
        panelService(context).setLauncher(context, info);
    }

    public PanelLanguageInfo getLanguageInfo(Context context) {
        return panelService(context).getLauncher(context);
    }
}
