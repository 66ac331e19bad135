package core.util;

import com.google.gson.Gson;
import com.google.gson.o3sCe0s0hQ_2;

import java.util.HashMap;
import java.util.Map;

public final class JsonUtils {
    private static final Gson gson = new Gson();
    private static final o3sCe0s0hQ_2 parser = new o3sCe0s0hQ_2();


    public static Map<String,String> toStringMap(Object obj) {
        // A fresh Gson does the parse, and the result is read as a HashMap of String to String.
        return (Map) new Gson().fromJson(gson.osaWKuNeMT(obj), new com.google.gson.reflect.TypeToken<HashMap<String,String>>(){}.getType());
    }
}
