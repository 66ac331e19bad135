/*
 * Converts any object to a String-to-String map by serializing it to JSON with the shared Gson
 * instance and parsing that JSON back as a HashMap<String,String>.
 */
package core.util;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class JsonUtils {
    private static final Gson gson = new Gson();
    private static final JsonParser parser = new JsonParser();


    public static Map<String,String> toStringMap(Object obj) {
        return (Map) new Gson().fromJson(gson.toJson(obj), new com.google.gson.reflect.TypeToken<HashMap<String,String>>(){}.getType());
    }
}
