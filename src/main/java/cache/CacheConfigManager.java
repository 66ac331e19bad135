/*
 * Each object wraps one preference file named by its store name and opens it lazily through
 * prefs(), which every read and write goes through. The bound application context and the map of
 * scopes are static and shared by all stores. init replaces that context and clears each store's
 * opened file, so the next prefs() reopens it. get reads the raw stored object and converts it
 * toward the default's type; put picks the editor method from the value's runtime type. The many
 * static getters and the typed wrappers all end in these methods.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide key-value store kept in SharedPreferences, so values survive a restart. The default
 * store and each named scope are separate preference files. get(key, def) returns a value of the
 * default's type; put stores strings, booleans and numbers as they are, JSON objects as their text
 * and any other object as Gson JSON. init must run once (the Application does it) before use;
 * until then the Application given to QuecBaseApp is used.
 */
public class CacheConfigManager {
    private static final String DEFAULT_NAME = "quec_cache_config";
    /**
     * Guarded by the class lock, which both getInstance(String) and init hold.
     */
    private static final Map<String, CacheConfigManager> scopes = new HashMap<>();
    private static Context appContext;

    /**
     * The default store is not in scopes, so init clears it separately. A scope with the default's
     * name opens the same file through a second object.
     */
    public static final CacheConfigManager instance = new CacheConfigManager(DEFAULT_NAME);

    private final String name;
    private SharedPreferences preferences;

    CacheConfigManager(String name) {
        this.name = name;
    }

    public static CacheConfigManager getInstance() {
        return instance;
    }

    // Other names callers use for the default store.
    public static CacheConfigManager instance() {
        return instance;
    }

    public static CacheConfigManager getCache() {
        return instance;
    }

    public static CacheConfigManager cache() {
        return instance;
    }

    public static CacheConfigManager config() {
        return instance;
    }

    public static CacheConfigManager getPreferences() {
        return instance;
    }

    public static CacheConfigManager getPrefs() {
        return instance;
    }

    public static CacheConfigManager getStorage() {
        return instance;
    }

    public static CacheConfigManager getDefaultCache() {
        return instance;
    }

    public static CacheConfigManager getCacheConfig() {
        return instance;
    }

    /**
     * A store of its own, kept in the preference file of that name.
     */
    public static synchronized CacheConfigManager getInstance(String scope) {
        CacheConfigManager store = scopes.get(scope);
        if (store == null) {
            store = new CacheConfigManager(scope);
            scopes.put(scope, store);
        }
        return store;
    }

    public static CacheConfigManager getScopeCache(String scope) {
        return getInstance(scope);
    }

    public static CacheConfigManager forScope(String scope) {
        return getInstance(scope);
    }

    /**
     * Binds every store to the application's preference files. A process has one Application, so
     * later calls change nothing; a different one (a new test run) rebinds them.
     */
    public void init(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (CacheConfigManager.class) {
            if (app != appContext) {
                appContext = app;
                // Only the opened files are dropped here; each store reopens its file from the new
                // context on its next prefs() call.
                instance.preferences = null;
                for (CacheConfigManager store : scopes.values()) {
                    store.preferences = null;
                }
            }
        }
    }

    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            // init touches only static state, so calling it through the default store binds every
            // store.
            if (appContext == null && QuecBaseApp.getInstance() != null) {
                init(QuecBaseApp.getApplication());
            }
            if (appContext == null) {
                // With no context from init and no base app instance, every read and write fails
                // with this exception.
                throw new IllegalStateException("CacheConfigManager.init was not called");
            }
            preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Returns the stored value converted to the default's type, or the default when the key is
     * absent. Numbers convert between int, long, float and double; a default of another type
     * (e.g. a bean) is read back from its Gson JSON.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // Reading through getAll avoids the ClassCastException that the typed getters throw when
        // the stored type differs from the requested one. For example, a string "5" read with
        // default 0 becomes Double 5.0 and then Integer 5.
        Object value = prefs().getAll().get(key);
        if (value == null || defaultValue == null) {
            // A null default returns the stored object unconverted, cast to whatever type the
            // caller expects.
            return value == null ? defaultValue : (T) value;
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        if (defaultValue instanceof Boolean) {
            // Non-Boolean values go through their text: "true" in any case gives true, and
            // anything else, such as a stored 1, gives false.
            return (T) (value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value)));
        }
        if (defaultValue instanceof Number) {
            Number n;
            try {
                n = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
            // Narrowing truncates and can overflow: "3.7" with default 0 gives 3, and a stored
            // long 5000000000 with an int default gives 705032704.
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(n.intValue());
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(n.longValue());
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(n.floatValue());
            }
            // Any other Number default, Double included, gets a Double.
            return (T) Double.valueOf(n.doubleValue());
        }
        if (defaultValue instanceof JSONObject || defaultValue instanceof JSONArray) {
            try {
                return (T) (defaultValue instanceof JSONObject
                        ? new JSONObject(String.valueOf(value)) : new JSONArray(String.valueOf(value)));
            } catch (JSONException e) {
                return defaultValue;
            }
        }
        // Gson parses with the default's runtime class only, so a generic default such as a list
        // loses its element type. A Gson parse error is not caught here and reaches the caller.
        return (T) new Gson().fromJson(String.valueOf(value), defaultValue.getClass());
    }

    public <T> T getValue(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            // Storing null deletes the key, so a later get returns the caller's default.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte are widened and stored as ints.
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Number || value instanceof JSONObject || value instanceof JSONArray) {
            // SharedPreferences has no double type, so doubles and other numbers are kept as text.
            // For example, 2.5 is stored as "2.5", which get parses back through Double.valueOf.
            editor.putString(key, value.toString());
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        // commit, not apply: a value is on disk before put returns.
        editor.commit();
    }

    public void remove(String key) {
        // Also committed synchronously, like put.
        prefs().edit().remove(key).commit();
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return get(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * Keeps the MD5 of a file under its path.
     */
    public void saveMd5(String path, String md5) {
        // Paths share this store's key space with every other setting.
        put(path, md5);
    }
}
