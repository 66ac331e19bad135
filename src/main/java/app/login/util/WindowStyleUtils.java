/*
 * Window helpers that let content draw behind a transparent, light status bar and set the system
 * bar colours.
 */
package app.login.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowStyleUtils {
    public static void setFullScreenStyle(Window window){
        //布局延伸到状态栏下且稳定，浅色状态栏
       window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setBarColors(Color.TRANSPARENT, window);
    }
    /**
     * 设置状体栏和导航栏颜色
     *
     * @param statusColor 状态栏颜色值
     */


    public static void setBarColors(int statusColor, Window window) {
        // This flag is needed for the window to paint the bar backgrounds itself; without it, the
        // colours set below are ignored. The navigation bar is always white, whatever statusColor
        // is.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置导航栏颜色
        window.setNavigationBarColor(Color.WHITE);
        // 设置状态栏颜色
        window.setStatusBarColor(statusColor);
    }
}
