/*
 * Rewrites the productKey and deviceKey names, either as keys of a parameter map or as text inside
 * a URL string.
 */
package app.device;

import java.util.Map;

public class KeyParamUtils {

    /**
     * Mutates and returns the same map; a name that is absent or mapped to null is left alone,
     * otherwise its value is moved under the replacement key.
     */
    public static Map<String, String> normalizeKeys(Map<String, String> map) {
        if (map.get("productKey") != null) {
            String productKey = map.get("productKey");
            map.remove("productKey");
            map.put("", productKey);
        }
        if (map.get("deviceKey") != null) {
            String deviceKey = map.get("deviceKey");
            map.remove("deviceKey");
            map.put("", deviceKey);
        }
        return map;
    }

    /**
     * Removes every occurrence of both names anywhere in the text; a null argument throws
     * NullPointerException.
     */
    public static String stripKeyNames(String rawUrlString) {
        String result = rawUrlString;
        if (result.contains("productKey")) {
            result = result.replace("productKey", "");
        }
        if (result.contains("deviceKey")) {
            result = result.replace("deviceKey", "");
        }
        return result;
    }
}
