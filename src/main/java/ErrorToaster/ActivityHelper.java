package ErrorToaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ActivityTracker;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.list.api.model.DeviceModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.maintab.MainTabUtil;
import app.router.RouteManager;
import app.toast.ToastUtils2;
import cache.CacheConfigManager;
import service.MainServiceBase;
import service.ServiceManager;

/**
 * 页面帮助类：通过注册的路由找到主页、登录页与重定向页，并判断当前前台页面
 */
public class ActivityHelper {
    private static final String MAIN_ACTIVITY = "QUEC_MAIN_MAIN_ACTIVITY";
    private static final String LOGIN_ACTIVITY = "login_activity";

    private static final String MAIN_SERVICE = "QUEC_MAIN_MAIN_SERVICE";

    private static volatile ActivityHelper instance;

    /**
     * Told about the main page's tab bar (QuecRNTabModule).
     */
    private final List<QuecCallback<TabBarEvent>> tabCallbacks = new CopyOnWriteArrayList<>();

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityHelper.class) {
                if (instance == null) {
                    instance = new ActivityHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 主页 Activity，未注册时为 null
     */
    public Class<? extends Activity> getMainActivityClass(Context context) {
        return RouteManager.getInstance().getActivityClass(MAIN_ACTIVITY);
    }

    public Class<? extends Activity> getHomeClass(Context context) {
        return getMainActivityClass(context);
    }

    /**
     * 登录页 Activity，未注册时为 null
     */
    public Class<? extends Activity> getLoginActivity(Context context) {
        return RouteManager.getInstance().getActivityClass(LOGIN_ACTIVITY);
    }

    /**
     * 重新进入应用的页面：已登录进主页，未登录进登录页
     */
    public Class<? extends Activity> getRedirectActivity(Context context) {
        if (CacheConfigManager.getInstance().getBoolean("isLogin", false)) {
            return getMainActivityClass(context);
        }
        return getLoginActivity(context);
    }

    /**
     * 记录页面（恢复的页面重新登记为当前页面）
     */
    public void attach(Activity activity) {
        ActivityTracker.trackActivity(activity);
    }

    public boolean isMainActivity(Activity activity) {
        Class<? extends Activity> mainActivity = getMainActivityClass(activity);
        return activity != null && mainActivity != null && mainActivity.isInstance(activity);
    }

    /**
     * 主页是否为最上层页面
     */
    public boolean isForegroundActivity(Activity activity) {
        List<Activity> activityList = QuecBaseApp.getActivityList();
        return isMainActivity(activity) && !activityList.isEmpty()
                && activityList.get(activityList.size() - 1) == activity;
    }

    /**
     * 回到主页并切到第 tab 个标签页
     */
    public void openHome(Context context, int tab) {
        Intent intent = new Intent(context, getMainActivityClass(context));
        intent.putExtra("quec_main_specified_tab_position", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp(Activity activity) {
        for (Activity item : new ArrayList<>(QuecBaseApp.getActivityList())) {
            item.finish();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 回到主页：关闭主页以外的所有页面（包括 activity）
     */
    public void finishAll(Activity activity) {
        for (Activity item : new ArrayList<>(QuecBaseApp.getActivityList())) {
            if (!isMainActivity(item)) {
                item.finish();
            }
        }
        if (activity != null && !isMainActivity(activity)) {
            activity.finish();
        }
    }

    /**
     * 从页面栈中移除（页面随后自行关闭）
     */
    public void removeActivity(Activity activity) {
        QuecBaseApp.getActivityList().remove(activity);
    }

    public void handleExit(Activity activity) {
        finishAll(activity);
    }

    // ============================ 主页面板与标签栏（面板模块调用） ============================

    private MainServiceBase mainService(Context context) {
        return ServiceManager.getInstance().getService(context != null ? context : QuecBaseApp.getInstance(), MAIN_SERVICE);
    }

    /**
     * A panel's error, shown to the user as an error toast.
     */
    public void showError(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtils2.showError(activity, TextUtils.isEmpty(message)
                ? activity.getString(com.galrenex.ui.config.R.string.quec_error_code_default) : message));
    }

    /**
     * Shows the device panel (the bundle's "quec_main_panel_device_MODEL") in the main page's tab.
     */
    public void startMainPanel(Activity activity, int tabPosition, Bundle bundle) {
        mainService(activity).openDevicePanel(activity, tabPosition, bundle);
    }

    /**
     * The device's panel was updated: the main page's panel tab is made again for it.
     */
    public void showPanelUpdate(Context context, String deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo)) {
            MainTabUtil.getInstance().saveCurrentDevice(GsonUtil.INSTANCE.fromJsonObject(deviceInfo, DeviceModel.class));
        }
        MainTabUtil.getInstance().reloadCurrentPanel();
    }

    public void openBusinessPanel(Context context, Bundle bundle) {
        mainService(context).changeBusinessPanel(context, bundle);
    }

    /**
     * Selects the main page's panel tab.
     */
    public void switchBusinessPanel(Context context) {
        MainTabUtil.getInstance().onTabSelected(MainTabUtil.getInstance().getTab3Index());
    }

    /**
     * The main page loads the device list again (and with it the add-device page).
     */
    public void refreshAddDevicePage(Context context) {
        EventBus.getDefault().post(new RefreshDeviceListEvent());
    }

    /**
     * While disabled, unbinding the shown device does not switch the panel to another device.
     */
    public void setDisableAutoSwitchPanelWhenDeviceUnbind(boolean disable) {
        mainService(null).setPanelVisible(disable);
    }

    public void showTabBar(Context context) {
        MainTabUtil.getInstance().showTabView();
    }

    public void hideTabBar(Context context) {
        MainTabUtil.getInstance().hideTabView();
    }

    public void registerCallback(QuecCallback<TabBarEvent> callback) {
        if (callback != null && !tabCallbacks.contains(callback)) {
            tabCallbacks.add(callback);
        }
    }

    public void unregisterCallback(QuecCallback<TabBarEvent> callback) {
        tabCallbacks.remove(callback);
    }

    /**
     * The main page selected its tab at index.
     */
    public void onTabSelected(int index) {
        QuecResult<TabBarEvent> result = new QuecResult<>(true, TabBarEvent.tabSelected(index));
        for (QuecCallback<TabBarEvent> callback : tabCallbacks) {
            callback.onResult(result);
        }
    }
}
