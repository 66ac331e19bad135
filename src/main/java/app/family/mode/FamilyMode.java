/*
 * Keeps the family-mode switch and family id in the cached preferences from CacheConfigManager,
 * shared by every caller. The error and session handlers both route to updateFamilyMode, and the
 * short aliases route to the same enabled check and id getter.
 */
package app.family.mode;

import cache.CacheConfigManager;

public class FamilyMode {



    /**
     * 是否开启了 家庭模式
     * @return
     */
    public static boolean isFamilyModeEnabled() {

        // Defaults to false when the key was never stored, so the mode stays off until a 100007
        // code arrives.
        boolean familyModeEnabled = CacheConfigManager.getPrefs().get("familyModeEnabled", false);
        return familyModeEnabled;

    }

    /**
     * 获得 家庭mode id，未开启家庭模式时返回空串
     * @return
     */
    public static String getFamilyId() {
        String familId = "";

        // A stored familyId is ignored while the mode is off, so callers get "" even if an old id
        // remains.
        if (isFamilyModeEnabled()) {
            familId = CacheConfigManager.getPrefs().get("familyId", "");

        }
        return familId;
    }

    /**
     *
     * 家庭模式开关后更新家庭模式数据：5973 关闭，100007 开启
     *
     * @param code
     */
    public static void updateFamilyMode(int code) {

        if (code == 5973) {
            CacheConfigManager.getPrefs().put("familyModeEnabled", false);
        } else if (code == 100007) {
            CacheConfigManager.getPrefs().put("familyModeEnabled", true);
        }
    }

    public static boolean isFamilyMode() {
        return isFamilyModeEnabled();
    }

    public static String getFid() {
        return getFamilyId();
    }

    /**
     * 处理家庭模式切换的错误码（5973 关闭，100007 开启）
     */
    public static void handleErrorCode(int code) {
        updateFamilyMode(code);
    }

    public static void handleSessionCode(int code) {
        updateFamilyMode(code);
    }
}
