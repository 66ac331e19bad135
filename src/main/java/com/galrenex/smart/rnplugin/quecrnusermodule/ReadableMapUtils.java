/*
 * Static helpers that read optional values out of a React ReadableMap and write flat string maps
 * back into a WritableMap. Each getter checks hasKey first and returns the caller's default only
 * when the key is absent. The shorter-named getters delegate to the OrDefault versions, and
 * putParsedEntries restores number types to string maps decoded from JSON.
 */
package com.galrenex.smart.rnplugin.quecrnusermodule;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

/**
 * ReadableMap相关操作的工具类
 */
public final class ReadableMapUtils {

    /**
     * A present key is always read, so an empty string comes back as-is rather than being replaced
     * by the default.
     */
    public static String getStringOrDefault(@NonNull ReadableMap params, @NonNull String key, String defaultValue) {
        if (params.hasKey(key)) {
            return params.getString(key);
        }
        return defaultValue;
    }

    public static int getIntOrDefault(@NonNull ReadableMap params, @NonNull String key, int defaultValue) {
        if (params.hasKey(key)) {
            return params.getInt(key);
        }
        return defaultValue;
    }

    public static boolean getBooleanOrDefault(@NonNull ReadableMap params, @NonNull String key, boolean defaultValue) {
        if (params.hasKey(key)) {
            return params.getBoolean(key);
        }
        return defaultValue;
    }

    public static double getDoubleOrDefault(@NonNull ReadableMap params, @NonNull String key, double defaultValue) {
        if (params.hasKey(key)) {
            return params.getDouble(key);
        }
        return defaultValue;
    }

    /**
     * Behaves the same as getStringOrDefault, and the typed aliases below follow the same pattern.
     */
    public static String getString(@NonNull ReadableMap params, @NonNull String key, String defaultValue) {
        return getStringOrDefault(params, key, defaultValue);
    }

    public static int getInt(@NonNull ReadableMap params, @NonNull String key, int defaultValue) {
        return getIntOrDefault(params, key, defaultValue);
    }

    public static double getDouble(@NonNull ReadableMap params, @NonNull String key, double defaultValue) {
        return getDoubleOrDefault(params, key, defaultValue);
    }

    public static boolean getBoolean(@NonNull ReadableMap params, @NonNull String key, boolean defaultValue) {
        return getBooleanOrDefault(params, key, defaultValue);
    }

    /**
     * Values stay strings when the key contains deviceKey, productKey, pk or dk, or equals name or
     * deviceName, and all others are parsed as doubles. Example:
     * {"status":"3","pkName":"12","note":"abc"} gives status 3.0, pkName "12" and note "abc".
     * Parsing "abc" fails, so the catch stores the original string.
     */
    public static void putParsedEntries(Map<String, String> itemDatas, WritableMap itemMap) {
        for (Map.Entry<String, String> entry : itemDatas.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            try {
                if (k.contains("deviceKey") || k.contains("productKey") || k.contains("pk") || k.contains("dk") || k.equals("name") || k.equals("deviceName"))
                    itemMap.putString(k, v);
                else
                    itemMap.putDouble(k, Double.parseDouble(v));
            } catch (Exception e) {
                itemMap.putString(k, v);
            }
        }
    }
}
