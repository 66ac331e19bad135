/*
 * Helpers for the running app: opening its store listing, reading its version name and UI
 * language, and checking the OEM area. The store link and isChinaArea both read the same area
 * value from QuecOemAppConfig.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galrenex.basic.common.utils.ContextUtils;
import com.galrenex.oem.config.QuecOemAppConfig;

import app.log.Logger2;

public class AppUtils {

    /**
     * 打开应用商店详情页：国内使用 market://，海外使用 Google Play
     */
    public static void openMarketPage(Context context) {
        // If ContextUtils rejects the context, the method returns silently without building an
        // intent.
        boolean valid = ContextUtils.isValid(context);
        if (!valid) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String area = QuecOemAppConfig.INSTANCE.getBasic().getArea();
        String packageName = context.getPackageName();
        if (area.equals("china")) {
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // The intent starts only when some activity resolves it, which avoids
        // ActivityNotFoundException on devices with no store app or browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 获取当前版本号
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        // This stays empty if the package lookup fails, so callers get "" instead of an exception.
        String versionName = "";

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(e.getMessage());
        }

        return versionName;
    }

    public static String getLanguage(Context context) {
        String phoneLanguage = context.getResources().getConfiguration().locale.getLanguage();
        // An empty locale language falls back to "zh".
        if (TextUtils.isEmpty(phoneLanguage)) {
            phoneLanguage = "zh";
        }
        return phoneLanguage;
    }

    public static boolean isChinaArea() {
        String area = QuecOemAppConfig.INSTANCE.getBasic().getArea();
        return "china".equals(area);
    }


}
