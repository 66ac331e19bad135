/*
 * Declares the device panel service. It can open a panel or a React Native page, create a panel
 * fragment from a Bundle, dispatch panel results, add or remove result callbacks, and set or read
 * the launcher language info for a context.
 */
package panelapi;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.language.PanelLanguageInfo;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import event.DevicePanelResult;
import serviceapi.BaseService;

/**
 * 设备控制面板服务（"quec_device_panel_service"）
 */
public interface DevicePanelApi extends BaseService {

    void openDevicePanel(Context context, QuecDevicePanelInfo deviceInfo);

    void dispatchResult(Context context, DevicePanelResult devicePanelResult);

    void addCallback(QuecCallback<DevicePanelResult> callback);

    void removeCallback(QuecCallback<DevicePanelResult> callback);

    void openRnPage(Context context, String url);

    Fragment createFragment(Context context, Bundle data);

    void setLauncher(Context context, PanelLanguageInfo launcherInfo);

    PanelLanguageInfo getLauncher(Context context);
}
