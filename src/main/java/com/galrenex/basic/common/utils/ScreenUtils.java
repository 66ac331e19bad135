/*
 * Reads the full display size in pixels through the application-wide window manager, so callers
 * need no Context of their own.
 */
package com.galrenex.basic.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.galrenex.basic.common.base.QuecBaseApp;

public final class ScreenUtils {

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) QuecBaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when the window service is unavailable, so callers must treat a negative size
        // as unknown.
        if (wm == null) return -1;
        Point point = new Point();
        // From API 17, getRealSize includes system decoration such as the navigation bar; older
        // releases fall back to getSize, which leaves it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) QuecBaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
