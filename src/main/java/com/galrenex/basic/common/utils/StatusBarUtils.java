/*
 * Reads system bar sizes from the platform's dimension resources and applies bar colours and the
 * status icon appearance to an activity's window. Methods taking an activity do nothing, or return
 * false, when it is null; the size getters use the QuecBaseApp instance's resources instead.
 */
package com.galrenex.basic.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.galrenex.basic.common.base.QuecBaseApp;

/**
 * 状态栏、导航栏工具类
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 状态栏高度（px），系统未给出时为 0
     */
    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    /**
     * 导航栏高度（px），系统未给出时为 0
     */
    public static int getNavBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    /**
     * 导航栏是否显示：页面已显示时按窗口 insets 判断，否则按页面是否要求隐藏导航栏判断
     */
    public static boolean isNavBarVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Root insets are null until the decor view is attached to a window, so before the page is
        // shown the flag check below decides.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        }
        return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    public static void setNavBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The status bar colour only takes effect while the window draws the system bar
        // backgrounds, hence the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 浅色状态栏：状态栏文字、图标为深色
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // This only ever turns dark icons on; nothing here switches them back.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    private static int getSystemDimen(String name) {
        Resources resources = QuecBaseApp.getInstance().getResources();
        // Looks in the framework's "android" package; an id of 0 means the dimension is absent,
        // and the size is then reported as 0.
        int resId = resources.getIdentifier(name, "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
