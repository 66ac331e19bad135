/*
 * Bridges JavaScript HTTP calls to a native HttpRequester from ApiServiceFactory and settles each
 * call's Promise from the JSON reply. An integer code picks the verb: 0 GET, 1 POST, 2 PUT, 3
 * DELETE. GET and DELETE pass the first map as string params, while POST and PUT build their
 * params with getMapResult. A reply whose "code" is 200 resolves with the whole JSON object; any
 * other code rejects with that code and "msg". The constructor registers a DeviceRouter listener
 * that re-emits network changes to JS as onPhoneInternetReachableChanged, and teardown removes it;
 * upload progress goes out as uploadFileProgress events.
 */
package com.galrenex.smart.rnplugin.quecrnnetworkmodule;

import router.DeviceRouter;

import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.utils.NetworkUtils;
import com.galrenex.business.device.panel.api.events.QuecNetworkChangeEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.network.api.Callback2;
import app.network.api.HttpRequester;
import app.network.api.UploadCallback;
import http.HttpMethod;
import app.bridge.MapConverter;

import app.token.ApiServiceFactory;
import app.config.ServerConfig;
import app.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import event.DevicePanelResult;

@ReactModule(name = "QuecRNNetworkModule")
public class QuecRNNetworkModule extends ReactContextBaseJavaModule {
    /**
     * Kept in a field so the exact instance registered in the constructor can be passed to
     * removeListener in onCatalystInstanceDestroy.
     */
    private final QuecCallback<DevicePanelResult> deviceEventCallback;
    /**
     * The same key is used by fetchPhoneInternetReachable and by the change event, so JS reads one
     * payload shape from both.
     */
    private static final String phoneReachableEventName = "internetReachable";

  public QuecRNNetworkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // Unwraps the router result before onEvent, which returns early when that data is null.
    deviceEventCallback = (result)->{onEvent(result.getData());};
    registerNetworkListener();
  }

/**
 * Returns the plain decimal form only when the whole string matches the pattern, e.g. "1.4E5"
 * becomes "140000" via BigDecimal.toPlainString; "1E-5" and lowercase "1.4e5" do not match,
 * because the exponent allows only digits after an upper-case E, so they come back unchanged.
 */
public static String NonScientificNotation(String num) {
    // if the input matches scientific notation (e.g. 1.4E5), convert it to plain decimal form
    Pattern pattern = Pattern.compile("-?[0-9]*.[0-9]*E[0-9]*");
    boolean is_str_scientific_notation = pattern.matcher(num).matches();
    if (is_str_scientific_notation){
        return new BigDecimal(num).toPlainString();
    }
    else
    {
        return num; //keep input string unchanged
    }
}
    private Map<String, String> getMapGet(ReadableMap readableMap) {
        return MapConverter.toStringMap(readableMap);
    }

    private Map<String, String> getHeader(ReadableMap headerMap) {
        return MapConverter.toStringMap(headerMap);
    }

    /**
     * With paramsMap null the data map is flattened as is; with only dataMap null the params are
     * serialized into one "json" entry, e.g. {a:"x"} gives {"json":"{\"a\":\"x\"}"}; with both
     * present the result is an empty map.
     */
    private Map<String, String> getMapResult(ReadableMap paramsMap, ReadableMap dataMap) {
        Map<String, String> params = new HashMap<>();
        if (paramsMap == null) {
            params = MapConverter.toStringMap(dataMap);
        } else if (dataMap == null) {
            // params are sent as a single JSON string under the "json" key
            try {
                JSONObject jobj = MapConverter.toJsonObject(paramsMap);
                params.put("json",jobj.toString());
            } catch (JSONException e) {
                // On a conversion error the failure is only logged, and the request still goes out
                // with an empty map.
                Logger2.error("QuecNetwork getMapResult","toHashMap:"+e.getMessage());
            }
        }
        return params;
    }
  /**
   * The service string is used as given; object holds params, object1 headers and object2 body
   * data, and an unknown method code rejects at once without any network call.
   */
  @ReactMethod
  public void apiRequest(String service, int method, ReadableMap object, ReadableMap object1, ReadableMap object2, Promise promise) {
      Logger2.debug("QuecRNNetworkModule","request ---now");
      switch (method) {
          case 0:
              Map<String, String> getParamsMap = getMapGet(object);
              Map<String, String> getHeaderMap = getHeader(object1);
              requestGetOrDelete(service, HttpMethod.GET, getParamsMap, getHeaderMap, promise);
              break;
          case 1:
              // For POST and PUT the params and data maps are passed together so getMapResult can
              // choose which one forms the body.
              Map<String, String> resultMap = getMapResult(object, object2);
              Map<String, String> resultHeaderMap = getHeader(object1);
              requestPostOrPut(service, HttpMethod.POST, resultMap, resultHeaderMap, promise);
              break;
          case 2:
              Map<String, String> putMap = getMapResult(object, object2);
              Map<String, String> putHeaderMap = getHeader(object1);
              requestPostOrPut(service, HttpMethod.PUT, putMap, putHeaderMap, promise);
              break;
          case 3:
              Map<String, String> deleteMap = getMapGet(object);
              Map<String, String> deleteHeaderMap = getHeader(object1);
              requestGetOrDelete(service, HttpMethod.DELETE, deleteMap, deleteHeaderMap, promise);
              break;
          default:
              promise.reject("error", "please check type parameter");
              break;
      }
  }
  /**
   * Same dispatch as apiRequest, but service must be a path relative to ServerConfig.baseUrl; any
   * value starting with "http" is rejected before a request is built.
   */
  @ReactMethod
    public void apiPathRequest(String service, int method, ReadableMap object, ReadableMap object1, ReadableMap object2, Promise promise) {
      Logger2.info("QuecRNNetworkModule","request ---now");
      if(service.startsWith("http")){
          promise.reject("error", "path cannot start with http/https");
          return;
      }
      // Plain concatenation, so the separating slash must come from either the base URL or the
      // path.
      String url = ServerConfig.baseUrl + service;
        switch (method) {
            case 0:
                    Map<String, String> getParamsMap = getMapGet(object);
                    Map<String, String> getHeaderMap = getHeader(object1);
                    requestGetOrDelete(url, HttpMethod.GET, getParamsMap, getHeaderMap, promise);
                    break;
            case 1:
                Map<String, String> resultMap = getMapResult(object, object2);
                Map<String, String> resultHeaderMap = getHeader(object1);
                requestPostOrPut(url, HttpMethod.POST, resultMap, resultHeaderMap, promise);
                break;
            case 2:
                Map<String, String> putMap = getMapResult(object, object2);
                Map<String, String> putHeaderMap = getHeader(object1);
                requestPostOrPut(url, HttpMethod.PUT, putMap, putHeaderMap, promise);
                break;
            case 3:
                Map<String, String> deleteMap = getMapGet(object);
                Map<String, String> deleteHeaderMap = getHeader(object1);
                requestGetOrDelete(url, HttpMethod.DELETE, deleteMap, deleteHeaderMap, promise);
                break;
            default:
                promise.reject("error", "please check type parameter");
                break;
        }
    }

    @ReactMethod
    public void apiUpLoadFile(String service, String method, String localPath, ReadableMap params, String key, Promise promise) {
        Uri uri = Uri.parse(localPath);
        Map<String, String> resultMap = getMapGet(params);
        try {
            // If the URI has no path, new File(null) throws NullPointerException, which the catch
            // turns into a rejection.
            requestUpLoadFile(service, method, new File(uri.getPath()),resultMap, key, promise);
        } catch (Exception e) {
            promise.reject(new Throwable(e));
            Logger2.logThrowable("QuecNetwork apiUpLoadFile",e);
        }
    }

    /**
     * Resolves right away with {internetReachable: boolean}, read at call time and not from any
     * cached event.
     */
    @ReactMethod
    public void fetchPhoneInternetReachable(Promise promise) {
        boolean internetReachable =  NetworkUtils.isNetworkAvailable(QuecBaseApp.getInstance());
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean(phoneReachableEventName, internetReachable);
        promise.resolve(writableMap);
    }

    private void registerNetworkListener() {
        DeviceRouter.getInstance().addListener(deviceEventCallback);
    }

    /**
     * The body matches requestPostOrPut; both send the call through requestWithParams, and
     * failures reject with code "error" and the throwable's text.
     */
    private void requestGetOrDelete(String service, HttpMethod type, Map<String, String> data, Map<String, String> header, Promise promise) {
        ApiServiceFactory.getInstance().getService(HttpRequester.class).requestWithParams(service, type, data, header, new Callback2() {
            @Override
            public void onSuccess(String response) {
                onResultCallback(promise, response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                promise.reject("error", throwable.toString());
                Logger2.error(getName(),"QuecNetwork request:"+throwable.toString());
            }
        });
    }

    private void requestPostOrPut(String service, HttpMethod type, Map<String, String> data, Map<String, String> header, Promise promise) {
        ApiServiceFactory.getInstance().getService(HttpRequester.class).requestWithParams(service, type, data, header, new Callback2() {
            @Override
            public void onSuccess(String response) {
                onResultCallback(promise, response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                promise.reject("error", throwable.toString());
                Logger2.error(getName(),"QuecNetwork request:"+throwable.toString());
            }
        });
    }

    private void requestUpLoadFile(String service, String method, File file,Map<String, String> data, String key,Promise promise) {
        // onStart and onFinish do nothing; the promise is settled only in onSuccess or onFailure.
        ApiServiceFactory.getInstance().getService(HttpRequester.class).upload(service, method, file,data, new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt yields 0 when "code" is absent, so such a reply rejects with code
                    // "0".
                    int code = object.optInt("code");
                    if (code == 200) {
                        WritableMap writableMap = MapConverter.toWritableMap(object);
                        promise.resolve(writableMap);
                    } else {
                        promise.reject(String.valueOf(code),object.optString("msg"));
                    }

                } catch (JSONException e) {
                    promise.reject("error", "json convert fail");
                    Logger2.logThrowable("QuecNetwork requestUpLoadFile onSuccess jsonException",e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.logThrowable("QuecNetwork requestUpLoadFile", new Exception(throwable));
                promise.reject(throwable);
            }

            // Counts are sent as strings, e.g. max 2048 and current 512 emit
            // {"key":key,"current":"512","max":"2048"}, so JS must parse them to compute a
            // percentage.
            @Override
            public void onProgress(long max, long current) {
                WritableMap uploadMap = Arguments.createMap();
                uploadMap.putString("key", key);
                uploadMap.putString("current", current+"");
                uploadMap.putString("max", max+"");

                uploadFileProgress(uploadMap);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Only QuecNetworkChangeEvent is handled; reachability is queried again at that moment rather
     * than read from the event.
     */
    private void onEvent(DevicePanelResult event) {
        if (event == null) {
            return;
        }
        if (event instanceof QuecNetworkChangeEvent) {
            WritableMap writableMap = Arguments.createMap();
            boolean phoneReachable = NetworkUtils.isNetworkAvailable(QuecBaseApp.getInstance());
            writableMap.putBoolean(phoneReachableEventName, phoneReachable);
            onPhoneInternetReachableChanged(writableMap);
        }
    }

    public void onPhoneInternetReachableChanged(ReadableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onPhoneInternetReachableChanged", params);
    }
    public void uploadFileProgress(ReadableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("uploadFileProgress", params);
    }
    /**
     * Unregisters the listener added in the constructor so the router no longer calls into this
     * module after the bridge is gone.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        DeviceRouter.getInstance().removeListener(deviceEventCallback);
    }


    /**
     * For example {"code":200,"data":{}} resolves with the whole object, including code;
     * {"code":401,"msg":"x"} rejects with code "401" and message "x"; a body that is not JSON
     * rejects with "json convert fail".
     */
    private void onResultCallback(Promise promise, String response) {
    try {
      JSONObject object = new JSONObject(response);
      int code = object.optInt("code");
      if (code == 200) {
        WritableMap writableMap = MapConverter.toWritableMap(object);
        promise.resolve(writableMap);
      } else {
        promise.reject(String.valueOf(code), object.optString("msg"));
      }
    } catch (JSONException e) {
      promise.reject("error", "json convert fail");
      Logger2.error(getName(),"QuecNetwork request :"+e.toString());
    }
  }

    @Override
    public String getName() {
        return "QuecRNNetworkModule";
    }
}
