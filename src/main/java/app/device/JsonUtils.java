/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package app.device;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class JsonUtils {
    private static final Gson gson = new Gson();
    private static final JsonParser parser = new JsonParser();

    /**
     * Round-trips the object through JSON: it is serialized with the shared Gson, and the text is
     * read back as a HashMap of String to String with a new local Gson.
     */
    public static Map<String, String> toStringMap(Object obj) {
        Gson gson = new Gson();
        String json = JsonUtils.gson.toJson(obj);
        return gson.fromJson(json, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.getType());
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type classType) {
        return gson.fromJson(json, classType);
    }

}
