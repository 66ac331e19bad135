/*
 * Exposes group operations to JavaScript as a React Native native module: fetching group TSL and
 * attribute values, writing data points to a group over HTTP, and opening the native group detail
 * screen. Most promise methods hand work to GroupApi or the device service and settle the promise
 * through callbacks that share one QuecBaseViewModel for error text. From construction until
 * onCatalystInstanceDestroy, the module is registered on the default EventBus and forwards group
 * name changes to JavaScript as onGroupInfoUpdate events.
 */
package com.galrenex.smart.rnplugin.quecrngroupmodule;

import app.group.api.GroupApi;

import com.galrenex.smart.rnplugin.quecrnusermodule.ReadableMapUtils;

import app.log.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrenex.app.device.bean.DpsHttpExtraDataBean;
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.group.api.GroupNameChaneEvent;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.smart.rnplugin.quecrngroupmodule.utils.ResponseUtils;

import app.device.ServiceLocator;
import app.network.api.Callback2;

import tsl.TslValueCallback;

import rnutil.DataPointConverter;
import app.bridge.MapConverter;

import group.GroupNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

@ReactModule(name = QuecRNGroupModule.NAME)
public class QuecRNGroupModule extends ReactContextBaseJavaModule {
    private static final String TAG = "QuecRNGroupModule";
    /**
     * One view model is shared by all calls, and it is used only to format error messages for
     * rejected promises.
     */
    private final QuecBaseViewModel viewModel = new QuecBaseViewModel();

    public QuecRNGroupModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration must be matched by the unregister call in onCatalystInstanceDestroy.
        // Otherwise the bus keeps this module alive and keeps delivering events after the React
        // context is gone.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a callback that settles the given promise from a QuecResult, resolving on success and
     * rejecting with the result's code otherwise.
     */
    private <T> QuecCallback<T> getCallback(Promise promise) {
        return result -> ResponseUtils.resolveResult(promise, result, viewModel);
    }

    @ReactMethod
    @Deprecated
    public void getGroupBusinessAttributes(ReadableMap params, final Promise promise) {
        // A missing key falls back to an empty string, so the call still reaches GroupApi with
        // empty values.
        String codeList = ReadableMapUtils.getString(params, "codeList", "");
        String groupId = ReadableMapUtils.getString(params, "groupId", "");
        GroupApi.INSTANCE.fetchGroupTsl(groupId, codeList, getCallback(promise));
    }

    @ReactMethod
    @Deprecated
    public void getGroupTSL(String productKey, final Promise promise) {
        IDevService devService = ServiceLocator.getInstance().getService(IDevService.class);
        devService.queryProductTSL(productKey, new Callback2() {
            @Override
            public void onFailure(Throwable e) {
                // Errors from the transport are rejected with "-3", which separates them from the
                // "-2" used for conversion failures.
                promise.reject("-3", e);
            }

            @Override
            public void onSuccess(String data) {
                ResponseUtils.resolveJson(promise, data, viewModel);
            }
        });
    }

    @ReactMethod
    public void getGroupTslAndAttrs(ReadableMap params, final Promise promise) {
        String codeList = ReadableMapUtils.getString(params, "codeList", "");
        String productKey = ReadableMapUtils.getString(params, "productKey", "");
        String deviceKey = ReadableMapUtils.getString(params, "deviceKey", "");
        String groupId = ReadableMapUtils.getString(params, "groupId", "");

        // Missing parameters default to empty strings. The result list is serialized with Gson and
        // converted to a bridge array under "data".
        GroupApi.INSTANCE.queryTsl(groupId, productKey, deviceKey, codeList, new TslValueCallback() {
            @Override
            public void onSuccess(List<QuecProductTSLPropertyModel<?>> results) {
                WritableMap writableMap = Arguments.createMap();
                try {
                    writableMap.putArray("data", MapConverter.toWritableArray(new JSONArray(GsonUtil.INSTANCE.toJson2(results))));
                    promise.resolve(writableMap);
                } catch (JSONException e) {
                    // The promise is rejected before the error is logged, so JavaScript is settled
                    // even if logging misbehaves.
                    promise.reject("-2", e);
                    Logger2.logThrowable(TAG, e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                promise.reject("-3", throwable);
            }
        });
    }

    @ReactMethod
    public void batchWriteDpsToGroup(ReadableArray propertys, String fileName, ReadableMap params, final Promise promise) {
        // Does nothing; the promise is never settled.
    }

    @ReactMethod
    public void writeDpsToGroupByHttp(ReadableArray dpsBody, String groupId, ReadableMap params, Promise promise) {
        List<QuecIotDataPointsModel.DataModel> dps = DataPointConverter.toDataModels(dpsBody, promise);
        // The converted data points are copied into a new list before being sent.
        List<QuecIotDataPointsModel.DataModel> models1 = new ArrayList<>();
        models1.addAll(dps);
        DpsHttpExtraDataBean extraDataBean = new DpsHttpExtraDataBean();
        // With null params, the extra-data bean is sent as freshly constructed. With params
        // present, each missing numeric key becomes -1.
        if(params != null){
            int cacheTime = ReadableMapUtils.getInt(params, "cacheTime", -1);
            int isCache = ReadableMapUtils.getInt(params, "isCache", -1);
            int isCover = ReadableMapUtils.getInt(params, "isCover", -1);
            int dataFormat = ReadableMapUtils.getInt(params, "dataFormat", -1);
            String globalDpType = ReadableMapUtils.getString(params, "type", "-1");

            extraDataBean.setCacheTime(cacheTime);
            extraDataBean.setCover(isCover);
            extraDataBean.setDataFormat(dataFormat);
            extraDataBean.setIsCache(isCache);
            // The type arrives as a string, and its default "-1" parses to -1. A non-numeric value
            // such as "abc" throws, is logged, and leaves the type unset while the write still
            // proceeds.
            try {
                extraDataBean.setType(Integer.parseInt(globalDpType));
            }catch (Exception e){
                Logger2.logThrowable(TAG,e);
            }
        }
        GroupApi.INSTANCE.reportDataPoints(models1, groupId, extraDataBean, getCallback(promise));
    }

    @ReactMethod
    public void goToGroupDetail(ReadableMap infos) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Logger2.error(TAG, "activity is null");
            return;
        }
        try {
            // The whole infos map is serialized to JSON text and passed as the group detail
            // argument, not a single id field.
            String groupId = MapConverter.toJsonObject(infos).toString();
            GroupNavigator.INSTANCE.openGroupDetail(activity, groupId);
        } catch (Exception e) {
            Logger2.logThrowable(TAG, e);
        }
    }

    /**
     * Delivered on the main thread. The group name is wrapped in a map under "groupName" and
     * emitted to JavaScript.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupChangeEvent(GroupNameChaneEvent event) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("groupName", event.name);
        onGroupInfoUpdate(writableMap);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Emits the map through RCTDeviceEventEmitter under the event name "onGroupInfoUpdate", which
     * JavaScript listeners subscribe to.
     */
    public void onGroupInfoUpdate(ReadableMap readableMap) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onGroupInfoUpdate", readableMap);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript looks the module up by this name, which matches the one declared in
        // @ReactModule.
        return NAME;
    }

    public static final String NAME = "QuecRNGroupModule";
}
