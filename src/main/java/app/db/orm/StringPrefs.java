/*
 * In-memory map of string values with a parsing reader for longs.
 */
package app.db.orm;

import android.text.TextUtils;

import java.util.HashMap;

public final class StringPrefs {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public String getString(java.lang.String key) {
        return values.get(key);
    }

    /**
     * Returns defVal when the key is absent, empty or not a parsable long: "42" gives 42, while
     * "4x" gives defVal.
     */
    public long getLong(java.lang.String key, long defVal) {
        String str = values.get(key);
        if (TextUtils.isEmpty(str)) {
            return defVal;
        } else {
            try {
                long value = Long.valueOf(str);
                return value;
            } catch (Throwable ignored) {
            }
        }
        return defVal;
    }

    public void putString(java.lang.String key, java.lang.String value) {
        values.put(key, value);
    }
}
