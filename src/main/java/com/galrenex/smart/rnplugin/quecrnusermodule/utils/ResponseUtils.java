/*
 * Turns SDK results into settled React Native promises. On success the payload is wrapped in
 * Content, serialized to JSON with Gson, and parsed back into a JSONObject. Its "data" entry is
 * then copied into a WritableMap, and the promise is resolved with that map. Failure codes reject
 * through the view model's error formatter, and any exception rejects with code "-2".
 */
package com.galrenex.smart.rnplugin.quecrnusermodule.utils;

import app.bridge.MapConverter;
import app.log.Logger2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {
    /**
     * Returns true only when the promise was resolved with data. A failure code or an exception
     * returns false, and the promise has still been rejected.
     */
    public static boolean resolveResult(Promise promise, QuecResult<?> result, QuecBaseViewModel viewModel) {
        boolean success = false;
        try {
            if (result.isSuccess()) {
                JSONObject map = new JSONObject(GsonUtil.INSTANCE.toJson2(new Content(result.getData())));
                promise.resolve(ResponseUtils.toWritableMap(map));
                success = true;
            } else {
                ResponseUtils.rejectWithError(promise, result.getCode(), result.getMsg(), viewModel);
            }
        } catch (Exception e) {
            Logger2.logThrowable("ResponseUtils", e);
            // Covers exceptions from serialization, parsing and conversion, so the promise is
            // rejected rather than left unsettled.
            promise.reject("-2", e);
        }
        return success;
    }

    public static void rejectWithError(Promise promise, int code, String msg, QuecBaseViewModel viewModel) {
        // The numeric code becomes the string rejection code, and the message text comes from the
        // view model's formatting of the code and message.
        promise.reject(String.valueOf(code), viewModel.formatError(code, msg));

    }

    // Copies the "data" entry of the JSON object into a React Native map, keeping its type.
    public static WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {

        WritableMap writableMap = Arguments.createMap();
        // get throws JSONException when the key is absent, and resolveResult turns that into a
        // "-2" rejection.
        Object data = jsonObject.get("data");
        if (data instanceof JSONObject) {
            ReadableMap map = MapConverter.toMap((JSONObject) data);
            writableMap.putMap("data", map);
        } else if (data instanceof JSONArray) {
            ReadableArray array = MapConverter.toArray((JSONArray) data);
            writableMap.putArray("data", array);
        } else if (data instanceof Boolean) {
            writableMap.putBoolean("data", (Boolean) data);
        } else if (data instanceof Integer) {
            writableMap.putInt("data", (Integer) data);
        } else if (data instanceof Long) {
            // WritableMap has no long setter, so longs are sent as doubles, which are exact only
            // up to 2^53.
            writableMap.putDouble("data", (Long) data);
        } else if (data instanceof Float) {
            writableMap.putDouble("data", (Float) data);
        } else if (data instanceof Double) {
            writableMap.putDouble("data", (Double) data);
        } else if (data instanceof String) {
            writableMap.putString("data", (String) data);
        } else {
            // Any other value, such as JSONObject.NULL, is sent as its toString text.
            writableMap.putString("data", data.toString());
        }

        return writableMap;
    }

    /**
     * Gives the serialized JSON its top-level "data" field, which toWritableMap reads.
     */
    public static class Content implements QuecBaseModel {
        private Object data;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Content( ) {
        }

        public Content(Object data) {
            this.data = data;
        }
    }
}
