/*
 * Keeps two in-memory registries mapping path strings to Activity and Fragment classes, reached
 * through one lazily created shared instance. Callers register classes first; navigate,
 * navigateForResult and navigateWithIntent then look the path up and start the Activity,
 * createFragment builds a Fragment by reflection, and getActivityClass returns the bare class. An
 * unknown path is logged and nothing is started, or null is returned.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class RouteManager {
    private static RouteManager instance;
    /**
     * Registering a path again replaces its earlier class, since HashMap.put overwrites.
     */
    private final Map<String, Class<? extends Activity>> activityRoutes = new HashMap<>();
    private final Map<String, Class<? extends Fragment>> fragmentRoutes = new HashMap<>();

    private RouteManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static RouteManager getInstance() {
        if (instance == null) {
            synchronized (RouteManager.class) {
                if (instance == null) {
                    instance = new RouteManager();
                }
            }
        }

        return instance;
    }


    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param path    路由路径
     * @param bundle  传递数据
     */
    public void navigate(Context context, String path, Bundle bundle) {
        if (activityRoutes.containsKey(path)) {
            Class<? extends Activity> activityClass = activityRoutes.get(path);
            Intent intent = new Intent(context, activityClass);
            // A null bundle leaves the intent without extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } else {
            Logger2.error("RouteManager", "RouteManager not findActivity " + path);
        }
    }

    /**
     * 页面跳转
     *
     * @param context     上下文
     * @param path        路由路径
     * @param bundle      传递数据
     * @param requestCode 请求码
     */
    public void navigateForResult(Context context, String path, Bundle bundle, int requestCode) {
        if (activityRoutes.containsKey(path)) {
            Class<? extends Activity> activityClass = activityRoutes.get(path);
            Intent intent = new Intent(context, activityClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // startActivityForResult exists only on Activity, so any other context just logs,
            // nothing is launched and no result arrives for requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                Logger2.error("RouteManager", "RouteManager navigateForResult,context must be Activity");

            }


        } else {
            Logger2.error("RouteManager", "RouteManager not findActivity " + path);

        }
    }

    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param path    路由路径
     * @param intent  传递数据
     */
    public void navigateWithIntent(Context context, String path, Intent intent) {
        if (activityRoutes.containsKey(path)) {
            Class<? extends Activity> activityClass = activityRoutes.get(path);
            // The caller's intent is reused so its extras and flags carry over; setClass then
            // replaces whatever component it already named.
            if (intent == null) {
                intent = new Intent();
            }

            intent.setClass(context, activityClass);
            context.startActivity(intent);
        } else {
            Logger2.error("RouteManager", "RouteManager not findActivity " + path);

        }
    }

    /**
     * 注册路由
     *
     * @param path          路由路径
     * @param activityClass Activity Class对象
     */
    public void registerActivity(String path, Class<? extends Activity> activityClass) {
        activityRoutes.put(path, activityClass);
        Logger2.info("RouteManager", "成功注册路由（" + path + "，" + activityClass + "）");

    }


    /**
     * 创建Fragment实例
     *
     * @param context 上下文
     * @param path    路径
     * @param bundle  传递数据
     * @return Fragment实例
     */
    public Fragment createFragment(Context context, String path, Bundle bundle) {
        // Starts as null so each failure, whether an unknown path, a null class entry or a
        // reflection error, returns null.
        Fragment fragment = null;
        if (fragmentRoutes.containsKey(path)) {
            Class<? extends Fragment> fragmentClass = fragmentRoutes.get(path);
            if (fragmentClass != null) {
                try {
                    // Needs a public no-argument constructor; if reflection fails, the exception
                    // message is logged and null is returned. A null bundle gives the fragment
                    // null arguments.
                    fragment = fragmentClass.getConstructor().newInstance();
                    fragment.setArguments(bundle);
                } catch (Exception e) {
                    Logger2.error("RouteManager", e.getMessage());
                }
            }
        } else {
            Logger2.error("RouteManager", "RouteManager not findFragment " + path);

        }
        return fragment;

    }

    /**
     * 根据路径获取Activity class
     *
     * @param path 路径
     * @return Activity class
     */
    public Class<? extends Activity> getActivityClass(String path) {
        // Returns null for an unregistered path, so callers must check before using the class.
        if (activityRoutes.containsKey(path)) {
            Class<? extends Activity> activityClass = activityRoutes.get(path);
            return activityClass;
        }
        return null;
    }

    /**
     * 注册路由
     *
     * @param path          路由路径
     * @param fragmentClass Fragment Class对象
     */
    public void registerFragment(String path, Class<? extends Fragment> fragmentClass) {
        fragmentRoutes.put(path, fragmentClass);
        Logger2.info("RouteManager", "成功注册路由（" + path + "，" + fragmentClass + "）");

    }
}
