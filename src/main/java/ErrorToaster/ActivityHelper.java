package ErrorToaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import app.router.RouteManager;
import cache.CacheConfigManager;

/**
 * 页面帮助类：通过注册的路由找到主页、登录页与重定向页，并判断当前前台页面
 */
public class ActivityHelper {
    private static final String MAIN_ACTIVITY = "QUEC_MAIN_MAIN_ACTIVITY";
    private static final String LOGIN_ACTIVITY = "login_activity";

    private static volatile ActivityHelper instance;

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
     * 重新进入应用的页面：已登录进主页，未登录进登录页（登录页未注册时进主页）
     */
    public Class<? extends Activity> getRedirectActivity(Context context) {
        Class<? extends Activity> loginActivity = getLoginActivity(context);
        if (loginActivity == null || CacheConfigManager.getInstance().getBoolean("isLogin", false)) {
            return getMainActivityClass(context);
        }
        return loginActivity;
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
     * 回到主页并切到第 tab 个标签页；主页未注册时不做任何事
     */
    public void openHome(Context context, int tab) {
        Class<? extends Activity> mainActivity = getMainActivityClass(context);
        if (mainActivity == null) {
            return;
        }
        Intent intent = new Intent(context, mainActivity);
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
}
