/*
 * Converts native call results into settled React Native promises. Success is resolved as a map
 * whose only key is "data", and failure is rejected with the numeric code as a string plus text
 * built by the view model's formatError. Both resolve methods return true only when the promise
 * was resolved. They reject with "-2" when parsing or conversion throws, so the caller never has
 * to catch.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule.utils;

import app.log.Logger2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import app.bridge.MapConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * 将 Java 错误传给 RN
     *
     * @param promise   promise
     * @param errorCode 错误码
     * @param message   错误消息
     * @param viewModel viewModel
     */
    public static void rejectWithCode(Promise promise, int errorCode, String message, QuecBaseViewModel viewModel) {
        // The reject code is the numeric code as text, so for example 5557 becomes "5557".
        promise.reject(String.valueOf(errorCode), viewModel.formatError(errorCode, message));
    }

    /**
     * 将 json 传给 Rn
     *
     * @param data data
     * @return boolean
     */
    public static boolean resolveJsonResponse(Promise promise, String data, QuecBaseViewModel viewModel) {
        // Any thrown exception lands in the catch block, and the promise is rejected with "-2".
        // This covers malformed JSON, a missing or non-integer "code", a missing "msg" on failure,
        // and a missing "data" on success.
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            // Only code 200 counts as success. Every other code is passed to rejectWithCode with
            // the server's "msg" text.
            if (code == 200) {
                promise.resolve(toWritableMap(jsonObject));
                return true;
            } else {
                rejectWithCode(promise, code, jsonObject.getString("msg"), viewModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("-2", e);
        }
        return false;
    }

    public static boolean resolveResult(Promise promise, QuecResult<?> result, QuecBaseViewModel viewModel) {
        try {
            if (result.isSuccess()) {
                // Wrapping the payload in Content gives the serialized JSON a top-level "data"
                // key, which toWritableMap reads. If the serialized text lacks that key,
                // JSONObject.get throws and the promise is rejected with "-2".
                String json = GsonUtil.INSTANCE.toJson2(new Content(result.getData()));
                JSONObject jsonObject = new JSONObject(json);
                promise.resolve(toWritableMap(jsonObject));
                return true;
            } else {
                rejectWithCode(promise, result.getCode(), result.getMsg(), viewModel);
            }
        } catch (Exception e) {
            Logger2.logThrowable(ResponseUtils.class.getSimpleName(), e);
            promise.reject("-2", e);
        }
        return false;
    }

    /**
     * A one-field wrapper that exists only so the payload is serialized under the name "data". It
     * keeps a no-argument constructor and accessors alongside the value constructor.
     */
    public static class Content implements QuecBaseModel {
        private Object data;

        public Content() {
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Content(Object data) {
            this.data = data;
        }
    }

    public static WritableArray toWritableArray(String dataString) throws JSONException {
        return MapConverter.toWritableArray(new JSONArray(dataString));
    }

    /**
     * Copies only the "data" entry into a new map, choosing the bridge type from the parsed Java
     * type. Other keys, such as "code" and "msg", are dropped. For example, {"code":200,"data":5}
     * yields a map holding the integer 5.
     */
    public static WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {
        WritableMap writableMap = Arguments.createMap();
        Object data = jsonObject.get("data");
        if (data instanceof JSONObject) {
            JSONObject dataJSONObject = (JSONObject) data;
            writableMap.putMap("data", MapConverter.toWritableMap(dataJSONObject));
        } else if (data instanceof JSONArray) {
            JSONArray dataJSONArray = (JSONArray) data;
            writableMap.putArray("data", MapConverter.toWritableArray(dataJSONArray));
        } else if (data instanceof Boolean) {
            writableMap.putBoolean("data", (Boolean) data);
        } else if (data instanceof Integer) {
            writableMap.putInt("data", (Integer) data);
        } else if (data instanceof Long) {
            // Longs are stored as doubles because the bridge has no long type. Values above 2^53
            // lose precision.
            writableMap.putDouble("data", (Long) data);
        } else if (data instanceof Float) {
            writableMap.putDouble("data", (Float) data);
        } else if (data instanceof Double) {
            writableMap.putDouble("data", (Double) data);
        } else if (data instanceof String) {
            writableMap.putString("data", (String) data);
        } else {
            // Any other value falls back to its string form. A JSON null arrives as
            // JSONObject.NULL and becomes the string "null".
            writableMap.putString("data", data.toString());
        }
        return writableMap;
    }
}
