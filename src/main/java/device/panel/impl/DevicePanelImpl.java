/*
 * Implements the device panel API. openDevicePanel opens one of three screens: an OTA upgrade
 * screen for a device that is upgrading, the main panel in an energy app, or otherwise the RN
 * panel activity. The choice depends on the device string and the panel id. Results coming back
 * from a panel go through dispatchResult to every callback registered with addCallback. The
 * callbacks live in a static list, so registrations are shared across instances until
 * removeCallback drops them. The language info stored by setLauncher is also static and is
 * returned as-is by getLauncher.
 */
package device.panel.impl;

import ErrorToaster.ActivityHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.language.PanelLanguageInfo;
import app.log.Logger2;
import device.panel.repository.DevicePanelRepository;
import ota.OtaNavigator;
import ota.OtaUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.device.panel.api.entity.QuecLoadDevicePanelMode;
import com.galrenex.business.panel.ui.QuecRNActivity;
import com.galrenex.business.panel.ui.QuecRNFragment;
import com.galrenex.oem.config.utils.QuecOemConfigUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import panelapi.DevicePanelApi;
import event.DevicePanelResult;

public class DevicePanelImpl implements DevicePanelApi {

    private static PanelLanguageInfo launcher;

    /**
     * Shared by all instances. dispatchResult walks it in insertion order, so a callback added
     * twice is called twice.
     */
    private static final List<QuecCallback<DevicePanelResult>> CALLBACK = new ArrayList<>();



    /**
     * 打开 Panel 页面
     *
     * @param context        Context
     * @param deviceInfo     QuecDevicePanelInfo
     * @param quecDevicePage 面板模式
     */
    private void openPanelActivity(Context context, Serializable deviceInfo, int quecDevicePage) {
        //跳转到插件APP的rn页面
        Intent intent = new Intent(context, QuecRNActivity.class);
        intent.putExtra("device_panel_mode", quecDevicePage);
        intent.putExtra("device_panel_info", deviceInfo);
        context.startActivity(intent);
    }

    private void openRnDevicePanel(Context context, String deviceKey, String productKey, long planId, String lazyPanel) {
        // Passes the parsed keys, the plan id and the raw device string to the OTA navigator; the
        // other literal arguments are fixed for every call.
        OtaNavigator.INSTANCE.openUpgradeWithPlan(context, deviceKey, productKey ,1 ,true ,planId ,lazyPanel ,false );
    }

    /**
     * 设备控制面板入口
     *
     * @param context     Context
     * @param deviceInfo QuecDevicePanelInfo
     */
    @Override
    public void openDevicePanel(Context context, QuecDevicePanelInfo deviceInfo) {
        String device = deviceInfo.getDevice();
        try {
            // An upgrading device's string must be JSON with deviceKey, productKey and planId. A
            // missing key or malformed JSON throws JSONException, which is logged, and the method
            // then falls through to normal panel selection.
            if (OtaUtils.INSTANCE.isUpgrading(device)) {
                JSONObject upgradingInfo = new JSONObject(device);
                String deviceKey = upgradingInfo.getString("deviceKey");
                String productKey = upgradingInfo.getString("productKey");
                long planId = upgradingInfo.getLong("planId");
                // The whole device JSON string is forwarded, not a single field of it.
                String lazyPanel = device;
                openRnDevicePanel(context, deviceKey, productKey, planId, lazyPanel);
                return;
            }
        } catch (JSONException e) {
            Logger2.error("QuecDevicePanelImpl", e.getMessage());
        }
        // A non-empty panel id opens the RN activity even in an energy app, so the energy branch
        // runs only when the panel id is empty.
        if(!TextUtils.isEmpty(deviceInfo.getPanelId())){
            openPanelActivity(context, deviceInfo, QuecLoadDevicePanelMode.KEY_DEBUG_MODE_OUTER);
        }else if (QuecOemConfigUtil.INSTANCE.isEnergyApp()) {
            // When the context is not an Activity, such as an application context, the last entry
            // of the app's activity list is taken as the top activity.
            Activity curActy = (context instanceof Activity) ? (Activity) context : null;
            if (curActy == null) {
                // 获取栈顶Activity
                List<Activity> activityList = QuecBaseApp.getActivityList();
                if (!activityList.isEmpty()) {
                    curActy = activityList.get(activityList.size() - 1);
                }
            }

            Logger2.debug("QuecDevicePanelImpl", "curActy is null" + (curActy == null));
            // If no activity is found, nothing is opened and the method returns without error.
            if (curActy != null) {
                Logger2.debug("QuecDevicePanelImpl", "curActy name is " + curActy.getClass().getSimpleName());
                Bundle argument = new Bundle();
                argument.putString("quec_main_panel_device_MODEL", device);
                ActivityHelper.getInstance().startMainPanel(curActy, 0, argument);
                // The current activity is finished so the main panel replaces it, unless it is
                // itself the main activity, which is kept.
                boolean curActyIsFinish = ActivityHelper.getInstance().isMainActivity(curActy);
                if (!curActyIsFinish) {
                    curActy.finish();
                }
            }
        } else {
            openPanelActivity(context, deviceInfo, QuecLoadDevicePanelMode.KEY_DEBUG_MODE_OUTER);
        }

    }

    /**
     * 设备控制面板回调到host
     *
     * @param context      Context
     * @param devicePanelResult DevicePanelResult
     */
    @Override
    public void dispatchResult(Context context, DevicePanelResult devicePanelResult) {
        // A null result reaches no callback.
        if (devicePanelResult == null) {
            return;
        }
        try {
            // Every callback receives the same success-wrapped result. An exception thrown by one
            // callback is logged and skips the callbacks after it, because the loop sits inside
            // the try.
            QuecResult<DevicePanelResult> quecResult = new QuecResult(true, devicePanelResult, QuecResult.SUCCESS_CODE);
            for (QuecCallback<DevicePanelResult> callback : CALLBACK) {
                callback.onResult(quecResult);
            }
        } catch (Exception e) {
            Logger2.logThrowable("QuecDevicePanelImpl", e);
        }
    }

    /**
     * 添加用户点击的按钮回传
     *
     * @param devicePanelResultQuecCallback QuecCallback<DevicePanelResult>
     */
    @Override
    public void addCallback(QuecCallback<DevicePanelResult> devicePanelResultQuecCallback) {
        // Null callbacks are dropped; duplicates are not checked.
        if (devicePanelResultQuecCallback != null) {
            CALLBACK.add(devicePanelResultQuecCallback);
        }
    }

    /**
     * 检查设备控制面板
     *
     * @param context Context
     * @param url     URL
     */
    @Override
    public void openRnPage(Context context, String url) {
        DevicePanelRepository.getInstance().checkPanel(url);
    }

    /**
     * 创建RN设备控制面板 Fragment
     *
     * @param context Context
     * @param data    Bundle
     */
    @Override
    public Fragment createFragment(Context context, Bundle data) {
        return QuecRNFragment.Companion.newInstance(context, data);
    }

    @Override
    public void init(@NonNull Context context) {

    }

    /**
     * 设置多语言、国际化
     *
     * @param context       Context
     * @param launcherInfo LauncherInfo
     */
    @Override
    public void setLauncher(Context context, PanelLanguageInfo launcherInfo) {
        DevicePanelImpl.launcher = launcherInfo;
    }

    /**
     * 获取多语言、国际化信息
     *
     * @param context Context
     * @return LauncherInfo
     */
    @Override
    public PanelLanguageInfo getLauncher(Context context) {
        return DevicePanelImpl.launcher;
    }

    /**
     * 移除用户点击的按钮回传
     *
     * @param devicePanelResultQuecCallback QuecCallback<DevicePanelResult>
     */
    @Override
    public void removeCallback(QuecCallback<DevicePanelResult> devicePanelResultQuecCallback) {
        // ArrayList.remove drops only the first equal entry, so a callback added twice needs two
        // removals.
        CALLBACK.remove(devicePanelResultQuecCallback);
    }
}
