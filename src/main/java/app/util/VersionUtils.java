/*
 * Formats the app version name by stripping every "V" and "v", so "V1.2.0" becomes "1.2.0". Also
 * repeats the OEM area check against "china".
 */
package app.util;

import android.content.Context;

import com.galrenex.oem.config.QuecOemAppConfig;

public class VersionUtils {

    public static String getFormattedVersion(Context context) {
        String versionName = AppUtils.getVersionName(context);
        if (versionName.contains("V")) {
            versionName = versionName.replace("V", "");
        }
        if (versionName.contains("v")) {
            versionName = versionName.replace("v", "");
        }
        return versionName;
    }

    public static boolean isChinaArea() {
        String area = QuecOemAppConfig.INSTANCE.getBasic().getArea();
        return "china".equals(area);
    }


}
