/*
 * Exposes user account, message and product calls to JavaScript, and each call resolves or rejects
 * a React Promise. Two call styles coexist. getAllProductListWithProductKey and
 * getUserMessageListWithParams take a raw JSON string from CloudApi and build the reply
 * themselves, while the push-setting and SMS calls pass a QuecCallback from getCallback so that
 * ResponseUtils settles the promise. The static check helpers replace empty messages and
 * host-resolution failures with a localized default text, so JS gets a readable message instead of
 * a raw network error.
 */
package com.galrenex.smart.rnplugin.quecrnusermodule;

import message.MessageApi;
import message.QuecUserService;

import network.NetworkServiceLocator;

import app.cloud.CloudApi;
import app.log.Logger2;
import app.network.api.Callback2;

import app.bridge.MapConverter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.app.usersdk.bean.QuecPushSettingModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.smart.rnplugin.quecrnusermodule.utils.ResponseUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息相关模块。
 */
@ReactModule(name = "QuecRNUserModule")
public class QuecRNUserModule extends ReactContextBaseJavaModule {

    private final String TAG = "QuecRNUserModule";
    /**
     * Shared by every promise callback built in getCallback; ResponseUtils receives it with each
     * result.
     */
    private final QuecBaseViewModel viewModel = new QuecBaseViewModel();

    public QuecRNUserModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return TAG;
    }

    /**
     * Returns the throwable itself when its message is non-empty and is not a host-resolution
     * failure. A null or empty message, or one containing "Unable to resolve host", yields a new
     * Error carrying the default localized text. Example: a failed host lookup while offline
     * becomes the default text, while "timeout" passes through unchanged.
     */
    public static Throwable checkError(Throwable t) {
        if (!TextUtils.isEmpty(t.getMessage()) && !t.getMessage().contains("Unable to resolve host")) {
            return t;
        }
        return new Error(QuecBaseApp.getInstance().getString(com.galrenex.ui.config.R.string.quec_error_code_default));
    }

    /**
     * String form of checkError: null, empty or host-resolution messages map to the default text,
     * and anything else is returned unchanged.
     */
    public static String checkErrorMsg(String msg) {
        if (TextUtils.isEmpty(msg) || msg.contains("Unable to resolve host")) {
            return QuecBaseApp.getInstance().getString(com.galrenex.ui.config.R.string.quec_error_code_default);
        }
        return msg;
    }

    /**
     * Rewrites the result's message in place through checkErrorMsg; a null result is ignored.
     */
    public static void checkResult(QuecResult<?> result) {
        if (result == null) {
            return;
        }
        result.setMsg(checkErrorMsg(result.getMsg()));
    }

    /**
     * Adapts a promise to QuecCallback so the SDK calls below can settle it through ResponseUtils.
     */
    private <T> QuecCallback<T> getCallback(Promise promise) {
        return result -> ResponseUtils.resolveResult(promise, result, viewModel);
    }

    @ReactMethod
    public void getAllProductListWithProductKey(String moduleKey, Promise promise) {
        Logger2.debug(TAG, "getAllProductListWithProductKey:");
        NetworkServiceLocator.getInstance().getService(CloudApi.class).fetchUserProducts(moduleKey, new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.error(TAG, t.getMessage());
                // Network failures reject with code "-1" and the sanitized message.
                promise.reject("-1", QuecRNUserModule.checkError(t).getMessage());
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                    // Only code 200 builds a result. Any other code rejects with that code as a
                    // string and the server's msg field as the message.
                    if (code == 200) {
                        WritableMap result = Arguments.createMap();
                        // The resolved shape is {data: {total, list}}; a missing data, total or
                        // list key throws JSONException and ends in the catch.
                        JSONObject object = responseObject.getJSONObject("data");
                        int total = object.getInt("total");
                        WritableMap data = Arguments.createMap();
                        data.putInt("total", total);
                        JSONArray jsonArray = object.getJSONArray("list");
                        WritableArray list = Arguments.createArray();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            // Each entry must be a JSON object; any other element type throws
                            // ClassCastException, which also ends in the catch with code "-1".
                            JSONObject itemObject = (JSONObject) jsonArray.get(index);
                            String itemJson = itemObject.toString();
                            WritableMap itemMap = Arguments.createMap();
                            // Every field is read into a string map, then putParsedEntries turns
                            // numeric-looking values back into doubles, except for key-like
                            // fields.
                            Map<String, String> itemDatas = new Gson().fromJson(itemJson, new TypeToken<HashMap<String, String>>(){}.getType());
                            ReadableMapUtils.putParsedEntries(itemDatas, itemMap);
                            list.pushMap(itemMap);
                        }
                        data.putArray("list", list);
                        result.putMap("data", data);
                        promise.resolve(result);
                    } else {
                        promise.reject(String.valueOf(code), responseObject.getString("msg"));
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage());
                    // Parsing errors reject with "-1" after the same message sanitizing that
                    // network failures get.
                    promise.reject("-1", QuecRNUserModule.checkError(e).getMessage());
                }
            }
        });
    }

    @ReactMethod
    public void getCurrentDisplayMode(Promise promise) {
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        WritableMap map = Arguments.createMap();
        // Sent as 1 for dark mode and 0 otherwise, rather than as a boolean.
        map.putInt("data", isDarkMode ? 1 : 0);
        promise.resolve(map);
    }

    @ReactMethod
    public void onDisplayModeUpdate(ReadableMap updates) {

    }

    @ReactMethod
    public void getMsgPushSetting(Promise promise) {
        MessageApi.INSTANCE.getMsgPushSetting(getCallback(promise));
    }

    @ReactMethod
    public void getSmsCode(String phone, int smsType, String countryCode, Promise promise) {
        // A null or empty country code falls back to "86" before the request is sent.
        if (TextUtils.isEmpty(countryCode)) countryCode = "86";
        // The service takes the country code before the SMS type, the reverse of this method's own
        // parameter order.
        QuecUserService.INSTANCE.sendPhoneSmsCode(phone, countryCode, smsType, getCallback(promise));
    }

    @ReactMethod
    public void getUserMessageListWithParams(ReadableMap params, Promise promise) {
        String Tag = "getUserMessageListWithParams:";
        Logger2.debug(TAG, Tag);
        // Absent keys take defaults: empty strings for the keys and the text filters, msgType -1,
        // page 1 with 10 items per page, and isRead false.
        String productKey = ReadableMapUtils.getStringOrDefault(params, "productKey", "");
        String deviceKey = ReadableMapUtils.getStringOrDefault(params, "deviceKey", "");
        int msgType = ReadableMapUtils.getIntOrDefault(params, "msgType", -1);
        String msgContent = ReadableMapUtils.getStringOrDefault(params, "content", "");
        String msgTitle = ReadableMapUtils.getStringOrDefault(params, "title", "");
        int pageNumber = ReadableMapUtils.getIntOrDefault(params, "pageNumber", 1);
        int pageSize = ReadableMapUtils.getIntOrDefault(params, "pageSize", 10);
        boolean isRead = ReadableMapUtils.getBooleanOrDefault(params, "isRead", false);
        NetworkServiceLocator.getInstance().getService(CloudApi.class).queryMessages(productKey, deviceKey, msgType, pageNumber, pageSize, isRead, msgContent, msgTitle, new Callback2() {

                  @Override
                  public void onFailure(Throwable t) {
                      Logger2.error(TAG, t.getMessage());
                      promise.reject("-1", QuecRNUserModule.checkError(t).getMessage());
                  }

                  @Override
                  public void onSuccess(String response) {
                      try {
                          // Handles the response the same way as getAllProductListWithProductKey,
                          // producing {data: {total, list}} with the same per-item conversion and
                          // error codes.
                          JSONObject responseObject = new JSONObject(response);
                          int code = responseObject.getInt("code");
                          if (code == 200) {
                              WritableMap result = Arguments.createMap();
                              JSONObject object = responseObject.getJSONObject("data");
                              int total = object.getInt("total");
                              WritableMap data = Arguments.createMap();
                              data.putInt("total", total);
                              JSONArray jsonArray = object.getJSONArray("list");
                              WritableArray list = Arguments.createArray();
                              for (int index = 0; index < jsonArray.length(); index++) {
                                  JSONObject itemObject = (JSONObject) jsonArray.get(index);
                                  String itemJson = itemObject.toString();
                                  WritableMap itemMap = Arguments.createMap();
                                  Map<String, String> itemDatas = new Gson().fromJson(itemJson, new TypeToken<HashMap<String, String>>() {
                                  }.getType());
                                  ReadableMapUtils.putParsedEntries(itemDatas, itemMap);
                                  list.pushMap(itemMap);
                              }
                              data.putArray("list", list);
                              result.putMap("data", data);
                              promise.resolve(result);
                          } else {
                              promise.reject(String.valueOf(code), responseObject.getString("msg"));
                          }
                      } catch (Exception e) {
                          Logger2.error(TAG, e.getMessage());
                          promise.reject("-1", QuecRNUserModule.checkError(e).getMessage());
                      }
                  }
              });
    }

    @ReactMethod
    public void setMsgPushSetting(ReadableMap setting, Promise promise) {
        try {
            // The JS map is turned into JSON and then into a QuecPushSettingModel through Gson
            // before the request is made.
            JSONObject jsonObject = MapConverter.toJsonObject(setting);
            QuecPushSettingModel model = GsonUtil.INSTANCE.fromJsonObject(jsonObject.toString(), QuecPushSettingModel.class);
            MessageApi.INSTANCE.setMsgPushSetting(model, getCallback(promise));
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
            // Any exception thrown in this block, including a failed conversion, rejects with
            // "-2", distinct from the "-1" used for network errors.
            promise.reject("-2", QuecRNUserModule.checkError(e).getMessage());
        }
    }
}
