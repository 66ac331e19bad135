/*
 * Reads the family-mode flag from the config cache; the stored family id is returned only while
 * that flag is set, otherwise an empty string.
 */
package com.galrenex.basic.common.utils;

public class FamilyModeUtils {

    public static boolean isFamilyModeEnabled() {
        return cache.CacheConfigManager.getInstance().getBoolean("familyModeEnabled", Boolean.FALSE).booleanValue();
    }

    public static String getFamilyId() {
        return isFamilyModeEnabled() ? cache.CacheConfigManager.getInstance().getString("familyId", "") : "";
    }

}
