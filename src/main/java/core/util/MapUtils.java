/*
 * Adds a map entry only when its value is non-empty, so null or empty values leave the map
 * unchanged.
 */
package core.util;

import android.text.TextUtils;

import java.util.Map;

public class MapUtils {

    /**
     * 如果value不为空则加入map中
     */
    public static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
