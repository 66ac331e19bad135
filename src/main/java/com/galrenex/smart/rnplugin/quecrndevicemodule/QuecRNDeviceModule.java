/*
 * Exposes device operations to React Native JavaScript as promise-based methods, plus native
 * events sent through the device event emitter. Most methods check the network, read their
 * arguments from the JS map, call a cloud service or the device channel client, and settle the
 * promise through ResponseUtils or small local adapters. The module follows one current device:
 * updateDeviceModel sets deviceModel, deviceClient and channelId, either from the cached
 * "quecDeviceModel" at construction or from a QuecDeviceModelUpdateEvent. Events from EventBus and
 * from DeviceRouter both go through onEvent, which passes on channel events only for channelId or
 * for ids in otherChannelIds. Emits that go through waitInit or onDeviceStatusUpdate wait until
 * initialize() has opened the latch.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.app.device.bean.BatchDeleteCloudTiming;
import com.galrenex.app.device.bean.CloudTimingList;
import com.galrenex.app.device.bean.DeviceChannelStateBean;
import com.galrenex.app.device.bean.DpsHttpExtraDataBean;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.QuecBatchControlDeviceModel;
import com.galrenex.app.device.bean.QuecBatchControlExtraModel;
import com.galrenex.app.device.bean.QuecCornJobModel;
import com.galrenex.app.device.bean.QuecDeviceListParamsModel;
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;
import com.galrenex.app.device.bean.RefreshUnbindDeviceEvent;
import com.galrenex.app.device.bean.TSLEvent;
import com.galrenex.app.device.bean.TSLService;
import com.galrenex.app.device.deviceservice.BatchControlService;
import com.galrenex.app.device.deviceservice.DeviceAssociationService;
import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.app.device.deviceservice.DeviceShareService;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.app.device.deviceservice.PropertyApi;
import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel;
import com.galrenex.app.websocket.websocket.SocketEvent;
import com.galrenex.app.websocket.websocket.SuccessEventContent;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecError;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.HomeDataCache;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.common.utils.TimeZoneUtils;
import app.toast.ToastUtils2;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.api.events.QuecDeviceModelUpdateEvent;
import com.galrenex.business.device.panel.api.events.QuecSelectedDeviceEvent;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.constaint.DataSendMode;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotChannelExtraData;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager;
import com.galrenex.smart.rnplugin.quecrndevicemodule.utils.ResponseUtils;
import com.galrenex.ui.config.R;
import smartconfig.SmartConfigManager;
import device.client.DeviceClient;
import device.client.IotChannel;
import app.device.JsonUtils;
import app.device.ServiceFactory;
import app.device.ServiceLocator;
import app.device.TslLoader;
import app.device.TslParser;
import bridge.DeviceBridge;
import bridge.DeviceCache;
import app.bridge.MapConverter;
import app.device.bridge.ModelSpecsConverter;
import com.galrenex.basic.common.utils.NetworkUtils;
import com.galrenex.smart.rnplugin.quecrnusermodule.ReadableMapUtils;
import app.iot.IotChannelController;
import app.log.Logger2;
import app.network.api.Callback2;
import event.DevicePanelResult;
import router.DeviceRouter;
import cache.CacheConfigManager;
import tsl.ProductTslCallback;
import tsl.TslValueCallback;
import app.websocket.WebSocketClient;
import app.websocket.WebSocketManager;
import wifiswitch.WifiSwitchUiService;
import ota.OtaNavigator;
import smarthome.family.FamilyApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name given here and the string returned by getName (TAG) must stay equal, because React
 * Native registers the module under this name and JavaScript looks it up by it.
 */
@ReactModule(name = "QuecRNDeviceModule")
public class QuecRNDeviceModule extends ReactContextBaseJavaModule {
    /**
     * Serves as the log tag and as the module name returned by getName, so renaming it also
     * renames the module seen from JavaScript.
     */
    private static final String TAG = "QuecRNDeviceModule";


    private static final String NO_NETWORK_MSG = "";
    /**
     * Key read from the JS argument maps by most methods here, and checked with hasKey in
     * writeDpsByHttp.
     */
    private static final String DEVICE_KEY_NAME = "deviceKey";
    private static final String PRODUCT_KEY_NAME = "productKey";
    /**
     * Starts at one and is counted down once, in initialize(). waitInit and onDeviceStatusUpdate
     * wait on it so nothing is emitted to JavaScript before the bridge has initialized the module.
     * A CountDownLatch stays open once it reaches zero, so later waits return at once.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Passed along to every ResponseUtils resolve and reject call in this module.
     */
    private final QuecBaseViewModel viewModel = new QuecBaseViewModel();
    /**
     * Builds up the pages fetched by getDeviceListWithPageNumber. It is cleared when page one is
     * requested or returned, and the whole accumulated list is saved to HomeDataCache under the
     * user id, so the offline branch of that method can serve it later.
     */
    private final List<QuecDeviceModel> deviceModelList = new ArrayList<>();

    /**
     * Kept as a field so that the same instance registered with DeviceRouter in the constructor
     * can be unregistered in onCatalystInstanceDestroy. It unwraps the result's data and feeds it
     * into onEvent, so router events take the same type dispatch as EventBus events.
     */
    private final QuecCallback<DevicePanelResult> deviceEventCallback = result -> onEvent(result.getData());

    /**
     * Extra channel ids in "productKey_deviceKey" form. subscribeDevice adds to it and
     * unSubscribeDevice removes from it. onEvent passes on data points and channel states for
     * these ids as well as for channelId. Being a set, adding the same device twice leaves one
     * entry.
     */
    private final Set<String> otherChannelIds = new HashSet<>();
    /**
     * Current panel device. It stays null until updateDeviceModel accepts a model with both keys.
     * While it is null, checkDeviceList does nothing, and getDeviceConnectingState and
     * isWebSocketSubscribe pass null to the controller.
     */
    private QuecDeviceModel deviceModel = null;
    /**
     * Id of the current device, set from deviceModel.getChannelId() in updateDeviceModel. It is
     * volatile because it is read from callback threads. While it is empty, onEvent drops every
     * data point and channel-state event.
     */
    private volatile String channelId = "";
    /**
     * Starts as a client for a model with empty keys, so calls made before any device is chosen
     * still have a non-null client. updateDeviceModel replaces it and moves the listener across.
     */
    private IotChannel deviceClient = DeviceClient.ClientRegistry.obtainClient(new QuecDeviceModel("", ""));
    /**
     * A single listener instance, so updateDeviceModel can remove it from the old client before
     * adding it to the new one, and teardown can remove it. Only status changes and errors are
     * forwarded to JavaScript.
     */
    private final IotChannel.ChannelListener listener = new IotChannel.ChannelListener() {
        @Override
        public void onDeviceConnected(@NonNull QuecDeviceModel deviceModel) {
        }

        @Override
        public void onStatusChanged(@NonNull QuecDeviceModel deviceModel, int status) {
            // Logs the calling thread because status callbacks can arrive off the main thread; the
            // emit itself is moved to the main thread by waitInit.
            Logger2.info(TAG, "[" + Thread.currentThread().getName() + "] - [" + deviceModel.getChannelId() + "] onlineUpdate: " + status);
            WritableMap onlineEventMap = Arguments.createMap();
            // The status is sent as a string, so a status of 1 reaches JavaScript as "1".
            onlineEventMap.putString("onlineState", "" + status);
            QuecDeviceModel newDeviceModel;
            try {
                // A fresh DeviceModel carrying only product key, device key and status goes
                // through Gson, then JSONObject, then WritableMap. JavaScript gets a slim "device"
                // entry, and onDeviceOnlineState later reads "onlineStatus" from that nested map.
                newDeviceModel = new DeviceModel();
                newDeviceModel.setProductKey(deviceModel.getProductKey());
                newDeviceModel.setDeviceKey(deviceModel.getDeviceKey());
                newDeviceModel.setOnlineStatus(status);
                JSONObject deviceObject = new JSONObject(GsonUtil.INSTANCE.toJson2(newDeviceModel));
                onlineEventMap.putMap("device", MapConverter.toWritableMap(deviceObject));
            } catch (JSONException e) {
                // On a JSON failure only a debug log is written, and the map goes on to
                // onDeviceOnlineState without a "device" entry.
                Logger2.debug(TAG, e.toString());
            }
            onDeviceOnlineState(onlineEventMap);
        }

        @Override
        public void onDataReceived(@NonNull QuecDeviceModel deviceModel, @NonNull QuecIotDataPointsModel events) {

        }

        @Override
        public void onError(@NonNull QuecDeviceModel deviceModel, int code) {
            // Connection error codes reach JavaScript as an onDeviceConnectingState event whose
            // connectingState is the code.
            sendConnectingStateEvent(code);
        }
    };

    /**
     * The isRegistered guard is needed because openWebSocket and closeWebSocket also register and
     * unregister this object, and EventBus throws if the same subscriber registers twice. initData
     * runs last, so the listener and subscriptions exist before a cached device is restored and
     * possibly connected.
     */
    public QuecRNDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DeviceRouter.getInstance().register(deviceEventCallback);
        initData();
    }

    /**
     * Gives each listed device's channel client the fresh model from the list, so clients for
     * other devices hold up-to-date data. Devices whose client getOrLoadClient returns as null are
     * skipped. The method does nothing while no panel device is set or the list is null.
     */
    private void checkDeviceList(List<QuecDeviceModel> list) {
        Logger2.info(TAG, "checkDeviceList");
        if (deviceModel == null || list == null) {
            return;
        }
        for (QuecDeviceModel item : list) {
            IotChannel iotChannel = DeviceClient.ClientRegistry.getOrLoadClient(item.getChannelId());
            if (iotChannel != null) {
                iotChannel.setDeviceModel(item);
            }
        }
    }

    /**
     * Returns the throwable unchanged unless its message is empty or contains "Unable to resolve
     * host". In those cases it returns a new Error carrying the localized default error text. For
     * example, a DNS failure message reaches JavaScript as the generic text rather than the host
     * name.
     */
    private Throwable checkError(Throwable throwable) {
        if (!TextUtils.isEmpty(throwable.getMessage()) && !throwable.getMessage().contains("Unable to resolve host")){
            return throwable;
        }
        return new Error(QuecBaseApp.getInstance().getString(R.string.quec_error_code_default));
    }

    /**
     * Rewrites the message in place, so a later toast or reject shows the generic localized text
     * instead of an empty message or a host-resolution error. A null result is left alone.
     */
    private void checkResult(QuecResult<?> quecResult) {
        if (quecResult == null){
            return;
        }
        if (TextUtils.isEmpty(quecResult.getMsg()) || quecResult.getMsg().contains("Unable to resolve host")){
            quecResult.setMsg(QuecBaseApp.getInstance().getString(R.string.quec_error_code_default));
        }
    }

    /**
     * Runs when a data point for a watched channel carries the Verified action. It re-reads
     * deviceModel from the client. The cached "quecDeviceModel" is rewritten only if the cached
     * entry belongs to the current channelId, so a cache holding another device is not
     * overwritten. Parse failures are only logged.
     */
    private void dealWithVerified() {
        Logger2.info(TAG, "dealWithVerified");
        deviceModel = deviceClient.getDeviceModel();
        String deviceModelStr = CacheConfigManager.getInstance().getString("quecDeviceModel", "");
        if (!TextUtils.isEmpty(deviceModelStr)) {
            try {
                Gson gson = new Gson();
                QuecDeviceModel modelCache = gson.fromJson(deviceModelStr, QuecDeviceModel.class);
                if (channelId.equals(modelCache.getChannelId())) {
                    Logger2.info(TAG, "update quecDeviceModel");
                    CacheConfigManager.getInstance().putString("quecDeviceModel", gson.toJson(deviceClient.getDeviceModel()));
                }
            } catch (Exception e) {
                Logger2.logThrowable(TAG, e);
            }

        }

    }

    /**
     * Generic adapter that hands every result to ResponseUtils.resolveResult, which decides
     * between resolve and reject; the boolean it returns is dropped here.
     */
    private <T> QuecCallback<T> getCallback(Promise promise) {
        return result -> ResponseUtils.resolveResult(promise, result, viewModel);
    }

    /**
     * Joins the keys with an underscore, so "p1" and "d1" give "p1_d1". onEvent and
     * getDeviceOnlineState build ids in this same form, so they must agree.
     */
    private String getChannelId(String productKey, String deviceKey) {
        return productKey + "_" + deviceKey;
    }

    /**
     * Turns the JS array of objects with id, dataType, code and value into DataModel entries.
     * dataType "9" goes through handleArray, "8" through handleStruct, and anything else keeps
     * value as a string. An empty array gives an empty list. On a JSON error the promise is
     * rejected with "-2" and the entries parsed before the failure are returned.
     */
    private List<QuecIotDataPointsModel.DataModel> getData(ReadableArray dataDict, Promise promise) {
        List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
        try {
            JSONArray arry = MapConverter.toJsonArray(dataDict);
            if (arry.length() == 0) {
                return list;
            }
            for (int i = 0; i < arry.length(); i++) {
                QuecIotDataPointsModel.DataModel dataModel = new QuecIotDataPointsModel.DataModel();
                // getJSONObject throws JSONException when an element is not an object, which lands
                // in the catch below.
                JSONObject item = arry.getJSONObject(i);
                if (item != null) {
                    // optInt gives 0 for a missing id, and optString gives an empty string for a
                    // missing dataType or code, so the equals checks below never see null.
                    dataModel.setId(item.optInt("id"));
                    dataModel.setDataType(item.optString("dataType"));
                    dataModel.setCode(item.optString("code"));
                    // For example, {"id":3,"dataType":"9","value":[{...},{...}]} becomes a
                    // DataModel whose value is the list from handleArray, not a string.
                    if (dataModel.getDataType().equals("9")) {
                        dataModel.setValue(handleArray(item));
                    } else if (dataModel.getDataType().equals("8")) {
                        dataModel.setValue(handleStruct(item));
                    } else {
                        dataModel.setValue(item.optString("value"));
                    }
                    list.add(dataModel);
                }

            }
        } catch (JSONException e) {
            promise.reject("-2", e);
            Logger2.error(TAG, e.toString());
        }
        return list;
    }

    /**
     * Maps the JS channel number to a send mode: 1 is WebSocket, 2 is Wi-Fi, 3 is BLE, and 0 or
     * any other number is Auto, so 7 also gives Auto.
     */
    private DataSendMode getDataSendMode(int channel) {
        DataSendMode type;
        switch (channel) {
            case 1:
                type = DataSendMode.QuecIotDataSendModeWS;
                break;
            case 2:
                type = DataSendMode.QuecIotDataSendModeWifi;
                break;
            case 3:
                type = DataSendMode.QuecIotDataSendModeBLE;
                break;
            case 0:
            default:
                type = DataSendMode.QuecIotDataSendModeAuto;
        }
        return type;
    }

    /**
     * Used by the extra-data read and write variants that take no channel argument.
     */
    private DataSendMode getDefaultDataSendMode() {
        return DataSendMode.QuecIotDataSendModeAuto;
    }

    /**
     * Copies a key only when it is present and has the expected JS type, so isCover sent as the
     * string "true" is skipped without error. msgId is read with getInt and widened to long, which
     * limits it to the int range. A null map gives null extra data.
     */
    private QuecIotChannelExtraData getExtraData(ReadableMap extraData) {
        if (extraData == null) {
            return null;
        }
        QuecIotChannelExtraData extra = new QuecIotChannelExtraData();
        if (extraData.hasKey("msgId") && extraData.getType("msgId") == ReadableType.Number) {
            extra.setMsgId((long) extraData.getInt("msgId"));
        }
        if (extraData.hasKey("cacheTime") && extraData.getType("cacheTime") == ReadableType.Number) {
            extra.setCacheTime(extraData.getInt("cacheTime"));
        }
        if (extraData.hasKey("isCover") && extraData.getType("isCover") == ReadableType.Boolean) {
            extra.setCover(extraData.getBoolean("isCover"));
        }
        if (extraData.hasKey("isSendJson") && extraData.getType("isSendJson") == ReadableType.Boolean) {
            extra.setSendJson(extraData.getBoolean("isSendJson"));
        }
        return extra;
    }

    /**
     * Success resolves with an empty map. Failure rejects with the numeric code turned into a
     * string, so code 5001 rejects as "5001" with the result's message.
     */
    private QuecSimpleCallBack getSimpleCallback(Promise promise) {
        return result -> {
            if (result.isSuccess()) {
                promise.resolve(Arguments.createMap());
            } else {
                promise.reject("" + result.getCode(), result.getMsg());
            }
        };
    }

    /**
     * Reads the "value" array of an array-type point. Elements whose dataType is "8" get their own
     * struct list, and the rest keep value as a string; unlike handleStruct, no code is copied. A
     * null element still adds an empty DataModel, so positions in the output match the input. A
     * missing or empty "value" gives an empty list.
     */
    private List<QuecIotDataPointsModel.DataModel> handleArray(JSONObject item) {
        JSONArray objArray = item.optJSONArray("value");
        List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
        if (objArray != null && objArray.length() > 0) {
            for (int i = 0; i < objArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) objArray.opt(i);
                QuecIotDataPointsModel.DataModel dataModel = new QuecIotDataPointsModel.DataModel();
                if (jsonObject != null) {
                    dataModel.setId(jsonObject.optInt("id"));
                    dataModel.setDataType(jsonObject.optString("dataType"));
                    if (dataModel.getDataType().equals("8")) {
                        dataModel.setValue(handleStruct(jsonObject));
                    } else {
                        dataModel.setValue(jsonObject.optString("value"));
                    }
                }
                list.add(dataModel);
            }
        }
        return list;
    }

    /**
     * Reads the "value" array of a struct-type point into id, code, dataType and string value. It
     * is one level deep: a nested array or struct inside a struct member stays as its JSON string.
     * A null element adds an empty DataModel, keeping positions aligned.
     */
    private List<QuecIotDataPointsModel.DataModel> handleStruct(JSONObject item) {
        List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
        JSONArray objArray = item.optJSONArray("value");
        if (objArray != null && objArray.length() > 0) {
            for (int i = 0; i < objArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) objArray.opt(i);
                QuecIotDataPointsModel.DataModel dataModel = new QuecIotDataPointsModel.DataModel();
                if (jsonObject != null) {
                    dataModel.setId(jsonObject.optInt("id"));
                    dataModel.setCode(jsonObject.optString("code"));
                    dataModel.setDataType(jsonObject.optString("dataType"));
                    dataModel.setValue(jsonObject.optString("value"));
                }
                list.add(dataModel);
            }
        }
        return list;
    }

    /**
     * Restores the last panel device from the "quecDeviceModel" cache and connects its client only
     * when the connection state is 0. With no cache entry, the module keeps the empty-key client
     * until a QuecDeviceModelUpdateEvent arrives.
     */
    private void initData() {
        Logger2.info(TAG, "reactnativeModule init");
        String cacheModelJsonStr = CacheConfigManager.getInstance().getString("quecDeviceModel", "");
        if (TextUtils.isEmpty(cacheModelJsonStr)) {
            return;
        }
        updateDeviceModel(new Gson().fromJson(cacheModelJsonStr, QuecDeviceModel.class));
        if (deviceClient.getConnectionState() == 0) {
            deviceClient.connect();
        }
    }

    /**
     * Returns true after rejecting with "-1" and the localized default message. Callers must
     * return at once when it is true, or the promise would be settled twice.
     */
    private boolean processNoNetWork(Promise promise) {
        if (!NetworkUtils.isNetworkAvailable(getReactApplicationContext())) {
            promise.reject("-1", QuecBaseApp.getInstance().getString(R.string.quec_error_code_default));
            return true;
        }
        return false;
    }

    /**
     * Posts a RefreshUnbindDeviceEvent for the channel on the default EventBus. This module's own
     * onEvent also receives it and ignores it.
     */
    private void unbindDeviceAndUpDateHomeList(String channelId) {
        EventBus.getDefault().post(new RefreshUnbindDeviceEvent(channelId));
    }

    /**
     * Ignores null models and models missing either key, leaving the current device in place. The
     * order matters: the listener is removed from the old client before the swap, so the old
     * device stops reporting here. It is added to the new client, and channelId is set last, so
     * onEvent starts accepting the new device's events only once its client is wired.
     */
    private void updateDeviceModel(QuecDeviceModel model) {
        Logger2.debug(TAG, "updateDeviceModel::" + GsonUtil.INSTANCE.toJson2(model));
        if (model == null || TextUtils.isEmpty(model.getDeviceKey()) || TextUtils.isEmpty(model.getProductKey())) {
            return;
        }
        deviceModel = model;
        deviceClient.removeListener(listener);
        deviceClient = DeviceClient.ClientRegistry.obtainClient(deviceModel);
        deviceClient.addListener(listener);
        channelId = deviceModel.getChannelId();
        Logger2.info(TAG, "channelId===" + channelId);
    }

    /**
     * Posts a RefreshDeviceListEvent so list screens reload; here it follows successful renames.
     */
    private void updateHomeList() {
        EventBus.getDefault().post(new RefreshDeviceListEvent());
    }

    /**
     * Runs the callback on the main thread once the latch is open. If it already is, the callback
     * is posted at once. Otherwise a background task blocks on the latch and posts afterwards. If
     * that wait is interrupted, the error is logged and the callback never runs, so the event is
     * lost.
     */
    private void waitInit(QuecSimpleCallBack callBack) {
        if (latch.getCount() <= 0) {
            ThreadUtils.postToMain(() -> callBack.onResult(new QuecResult(true, 0)));
        } else {
            ThreadUtils.execute(() -> {
                try {
                    latch.await();
                    ThreadUtils.postToMain(() -> callBack.onResult(new QuecResult(true, 0)));
                } catch (Exception e) {
                    Logger2.error(TAG, "waitInit error: " + e);
                }
            });
        }
    }

    /**
     * The JS map is converted to JSON and then by Gson into a QuecCornJobModel, so its keys must
     * match that model's fields. On success JavaScript gets {data: {ruleId}}, with ruleId being
     * the string the service returns.
     */
    @ReactMethod
    public void addCornJob(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        try {
            JSONObject jsonData = MapConverter.toJsonObject(params);
            QuecCornJobModel quecCornJobModel = JsonUtils.fromJson(jsonData.toString(), new TypeToken<QuecCornJobModel>() {
            }.getType());
            QuecDeviceService.INSTANCE.addCornJob(quecCornJobModel, quecResult -> {
                if (quecResult.isSuccess()) {
                    WritableMap map =Arguments.createMap();
                    WritableMap mapData =Arguments.createMap();
                    mapData.putString("ruleId",quecResult.getData());
                    map.putMap("data",mapData);
                    promise.resolve(map);
                } else {
                    ResponseUtils.rejectWithCode(promise, quecResult.getCode(), quecResult.getMsg(), viewModel);
                }
            });
        } catch (JSONException e) {
            Logger2.error(TAG, "addCornJob error: " + e);
            promise.reject("-2", e);
        }
    }

    /**
     * Only the rule id list from the parsed BatchDeleteCloudTiming is sent; the parsed object is
     * logged first to help match JS keys to its fields.
     */
    @ReactMethod
    public void batchDeleteCronJob(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        try {
            JSONObject jsonParams = MapConverter.toJsonObject(param);
            Logger2.info(TAG, "params: " + jsonParams);
            BatchDeleteCloudTiming deleteCloudTiming = JsonUtils.fromJson(jsonParams.toString(), new TypeToken<BatchDeleteCloudTiming>() {
            }.getType());
            Logger2.info(TAG, "deleteCloudTiming: " + deleteCloudTiming.toString());
            QuecDeviceService.INSTANCE.batchDeleteCornJob(deleteCloudTiming.getRuleIdList(), getCallback(promise));
        } catch (JSONException e) {
            Logger2.error(TAG, "batchDeleteCronJob error: " + e);
            promise.reject("-2", e);
        }
    }

    /**
     * Missing keys become empty strings and are still sent. The fixed 0 is passed to
     * bindDeviceByWifi as is.
     */
    @ReactMethod
    public void bindDeviceByAuthCode(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String authCode = ReadableMapUtils.getString(param, "authCode", "");
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        String deviceName= ReadableMapUtils.getString(param, "deviceName", "");
        QuecDeviceService.INSTANCE.bindDeviceByWifi(authCode, productKey, deviceKey, deviceName, 0,getCallback(promise));

    }

    /**
     * Goes through IDevService.bindDeviceByBlueTooth, which reports raw JSON. Success is parsed by
     * ResponseUtils, and failure rejects with "-3" after checkError swaps host-resolution errors
     * for the generic text.
     */
    @ReactMethod
    public void bindDeviceByPSWAuthCode(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String authCode = ReadableMapUtils.getString(param, "authCode", "");
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        String deviceName= ReadableMapUtils.getString(param, "deviceName", "");
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.bindDeviceByBlueTooth(authCode, productKey, deviceKey, deviceName   , new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.logThrowable(TAG, t);
                promise.reject("-3", checkError(t));
            }

            @Override
            public void onSuccess(String json) {
                ResponseUtils.resolveJsonResponse(promise, json, viewModel);
            }
        });

    }

    /**
     * The JS argument order (productKey, sn) differs from the service order (sn, productKey), so
     * keep the swap when editing.
     */
    @ReactMethod
    public void bindDeviceBySerialNumber(String productKey, String sn, String nickname, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.bindDeviceBySn(sn, productKey, nickname, getCallback(promise));
    }

    /**
     * Resolves {data: true} only when the check succeeds and returns plan data. A successful check
     * with no data rejects with "-9999", and a failed check rejects with "-3" and a QuecError
     * carrying code, message and sub code. The null check covers only the case where the map
     * returns null for a key.
     */
    @ReactMethod
    public void checkDeviceUpdatePlan(ReadableMap param, Promise promise) {
        String productKey = param.getString(PRODUCT_KEY_NAME);
        String deviceKey = param.getString(DEVICE_KEY_NAME);
        if (productKey == null || deviceKey == null) {
            promise.reject("-9998", "productKey or deviceKey is null");
            return;
        }
        QuecOtaManager.INSTANCE.checkUpgradeInfo(productKey, deviceKey, quecResult -> {
            if (quecResult.isSuccess()) {
                if (quecResult.getData() != null) {
                    WritableMap result = Arguments.createMap();
                    result.putBoolean("data", true);
                    promise.resolve(result);
                } else {
                    promise.reject("-9999", "There is no upgrade plan");
                }
            } else {
                promise.reject("-3", new QuecError(quecResult.getCode(), quecResult.getMsg(), quecResult.getSubCode()));
            }
        });
    }

    /**
     * Unregistering from EventBus here stops every EventBus event from reaching onEvent, including
     * data points and channel states, until openWebSocket or a new module instance registers
     * again. Events routed through DeviceRouter still arrive.
     */
    @ReactMethod
    public void closeWebSocket() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
        webSocketClient.disconnect();
    }

    /**
     * Uses the same numbering as getDataSendMode, so unknown numbers bind Auto on the current
     * client.
     */
    @ReactMethod
    public void connectChannel(int channel) {
        DataSendMode type = getDataSendMode(channel);
        deviceClient.bindChannel(type);
    }

    /**
     * Builds a bare device model from the map keys, defaulting to empty strings, and asks for its
     * association info with the given access token.
     */
    @ReactMethod
    public void deviceAssociation(ReadableMap param, String fid, String accessToken,Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        QuecDeviceModel device = new QuecDeviceModel();
        device.setProductKey(productKey);
        device.setDeviceKey(deviceKey);
        DeviceAssociationService.INSTANCE.getAssociationInfo(device,accessToken, getCallback(promise));
    }

    /**
     * Queries the association configuration for a product; the result is settled by ResponseUtils.
     */
    @ReactMethod
    public void deviceAssociationConfig(String productKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceAssociationService.INSTANCE.getAssociationConfig(productKey, getCallback(promise));
    }
    /**
     * Called from onEvent when a QuecSelectedDeviceEvent carries a device list; JavaScript
     * receives a "deviceAssociationSelected" event shaped as {list: [...]}.
     */
    public void deviceAssociationSelected(ReadableArray readableArray) {
        WritableMap params = Arguments.createMap();
        params.putArray("list", readableArray);
        DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        jsModule.emit("deviceAssociationSelected", params);
    }
    /**
     * Builds the model named slaveDevice from the second map and a model for each entry of the
     * array, with missing keys as empty strings. A JSON conversion error is logged, and
     * association still runs with the entries built so far. A null or empty array sends an empty
     * list.
     */
    @ReactMethod
    public void deviceAssociationWithList(ReadableArray param , ReadableMap param2, String fID,  Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        List<QuecDeviceModel> list = new ArrayList<>();
        QuecDeviceModel slaveDevice = new QuecDeviceModel();
        String productKey = ReadableMapUtils.getString(param2, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param2, DEVICE_KEY_NAME, "");
        slaveDevice.setDeviceKey(deviceKey);
        slaveDevice.setProductKey(productKey);
        if (param != null && param.size() > 0) {
            try {
                JSONArray arry = MapConverter.toJsonArray(param);
                for (int i = 0; i < arry.length(); i++) {
                    JSONObject item = arry.optJSONObject(i);
                    String productKeyItem = item.optString("productKey", "");
                    String deviceKeyItem = item.optString("deviceKey", "");
                    QuecDeviceModel model = new QuecDeviceModel();
                    model.setProductKey(productKeyItem);
                    model.setDeviceKey(deviceKeyItem);
                    list.add(model);
                }
            }catch (JSONException e){
                Logger2.error(TAG, e.toString());
            }

        }
        DeviceAssociationService.INSTANCE.associateDevices(list,slaveDevice, getCallback(promise));

    }
    /**
     * Unlike deviceAssociation, the fid from JavaScript is set on the device model that is sent.
     */
    @ReactMethod
    public void deviceDisassociation(ReadableMap param , String fID, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        QuecDeviceModel device = new QuecDeviceModel();
        device.setProductKey(productKey);
        device.setDeviceKey(deviceKey);
        device.setFid(fID);
        DeviceAssociationService.INSTANCE.disassociateDevice(device,getCallback(promise));

    }
    /**
     * The numbering here is not the same as getDataSendMode: here 1 is Wi-Fi, 2 is WebSocket, 3 is
     * BLE, 4 is Matter, and 0 or any other number is Unknown. JS callers must use this table for
     * this method.
     */
    @ReactMethod
    public void disconnectChannel(int channel) {
        switch (channel) {
            case 1:
                deviceClient.setSessionListener(ChannelType.QuecIotChannelTypeWifi);
                break;
            case 2:
                deviceClient.setSessionListener(ChannelType.QuecIotChannelTypeWS);
                break;
            case 3:
                deviceClient.setSessionListener(ChannelType.QuecIotChannelTypeBLE);
                break;
            case 4:
                deviceClient.setSessionListener(ChannelType.QuecIotChannelTypeMatter);
                break;
            case 0:
            default:
                deviceClient.setSessionListener(ChannelType.QuecIotChannelTypeUnknown);
        }
    }

    /**
     * Reports the controller's global channel state as a string under "state"; it does not depend
     * on the current device.
     */
    @ReactMethod
    public void getBleState(Promise promise) {
        WritableMap onlineEventMap = Arguments.createMap();
        onlineEventMap.putString("state", "" + IotChannelController.getInstance().getChannelState());
        promise.resolve(onlineEventMap);
    }

    /**
     * Fetches one cron job by rule id; ResponseUtils settles the promise.
     */
    @ReactMethod
    public void getCronJobInfo(String jobRuleId, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.queryCornJobInfo(jobRuleId, getCallback(promise));
    }

    /**
     * The JS map goes through JSON into CloudTimingList, and only its device key, product key,
     * type, page and page size are sent.
     */
    @ReactMethod
    public void getCronJobList(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        try {
            JSONObject jsonData = MapConverter.toJsonObject(params);
            CloudTimingList cloudTimingList = JsonUtils.fromJson(jsonData.toString(), new TypeToken<CloudTimingList>() {
            }.getType());
            QuecDeviceService.INSTANCE.queryCornJobList(cloudTimingList.getDeviceKey(), cloudTimingList.getProductKey(),
                    cloudTimingList.getType(), cloudTimingList.getPage(), cloudTimingList.getPageSize(), getCallback(promise));
        } catch (JSONException e) {
            Logger2.error(TAG, "getCronJobList error: " + e);
            promise.reject("-2", e);
        }
    }

    /**
     * Missing keys default to empty strings, so gateway fields can be left out for devices without
     * a gateway.
     */
    @ReactMethod
    public void getDeviceBusinessAttributesWithProductKey(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        String codeList = ReadableMapUtils.getString(param, "codeList", "");
        String type = ReadableMapUtils.getString(param, "type", "");
        String gatewayPk = ReadableMapUtils.getString(param, "gatewayPk", "");
        String gatewayDk = ReadableMapUtils.getString(param, "gatewayDk", "");
        QuecDeviceService.INSTANCE.queryProductTslInfo(productKey, deviceKey, gatewayPk, gatewayDk, codeList, type, getCallback(promise));
    }

    /**
     * Asks the controller about the current deviceModel, which is null until a device has been
     * set.
     */
    @ReactMethod
    public void getDeviceConnectingState(Promise promise) {
        int connectingState = IotChannelController.getInstance().getDeviceState(deviceModel);
        WritableMap map = Arguments.createMap();
        map.putInt("connectingState", connectingState);
        promise.resolve(map);
    }

    /**
     * The service takes the device key first, so the two keys are passed in the reverse of the JS
     * order.
     */
    @ReactMethod
    public void getDeviceInfoByDeviceKey(String productKey, String deviceKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.queryDeviceInfo(deviceKey, productKey, getCallback(promise));
    }

    @ReactMethod
    public void getDeviceInfoByShareCode(String shareCode, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.queryDeviceByShareCode(shareCode, getCallback(promise));
    }

    /**
     * Only the name is set on the query model. On success the returned devices refresh their
     * channel clients through checkDeviceList before ResponseUtils settles the promise.
     */
    @ReactMethod
    public void getDeviceListByDeviceName(String deviceName, int pageNumber, int pageSize, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceListParamsModel param = new QuecDeviceListParamsModel();
        param.setDeviceName(deviceName);
        QuecDeviceService.INSTANCE.queryDeviceList(param, quecResult -> {
            if (quecResult.isSuccess()) {
                checkDeviceList(quecResult.getData().getList());
            }
            ResponseUtils.resolveResult(promise, quecResult, viewModel);
        });
    }

    /**
     * Offline, it rebuilds a page from the list cached under the user id, echoing the requested
     * page number and size, wraps it as a successful result with code 200, and resolves through
     * the JSON path. With no cache it rejects with "-1". Online, pages accumulate: page 1 with 10
     * devices and then page 2 with 5 leave 15 devices in deviceModelList and in the cache.
     */
    @ReactMethod
    public void getDeviceListWithPageNumber(int pageNumber, int pageSize, Promise promise) {
        String uid = CacheConfigManager.getInstance().getString("uid", "");
        if (!NetworkUtils.isNetworkAvailable(getReactApplicationContext())) {
            String jsonStr = HomeDataCache.getHomeValue2(uid);
            if (!TextUtils.isEmpty(jsonStr)) {
                GsonUtil moshi = GsonUtil.INSTANCE;
                List<DeviceModel> list = moshi.fromJsonArray(jsonStr, DeviceModel.class);
                QuecPageResponse<DeviceModel> quecResult = new QuecPageResponse<>();
                quecResult.setList(list);
                quecResult.setPageNum(pageNumber);
                quecResult.setPageSize(pageSize);
                String result = moshi.toJson2(new QuecResult(true, quecResult, 200));
                ResponseUtils.resolveJsonResponse(promise, result, viewModel);

            } else {
                promise.reject("-1", QuecBaseApp.getInstance().getString(R.string.quec_error_code_default));
            }
            return;
        }
        QuecDeviceListParamsModel param = new QuecDeviceListParamsModel();
        param.setPageNumber(pageNumber);
        param.setPageSize(pageSize);
        QuecDeviceService.INSTANCE.queryDeviceList(param, quecResult -> {
            if (quecResult.isSuccess()) {
                // Clearing on the requested page as well as on the returned page number means a
                // refresh from page 1 starts from an empty list even if the server reports no page
                // number.
                if (pageNumber <= 1) {
                    deviceModelList.clear();
                }
                if (quecResult.getData() != null) {
                    QuecPageResponse<QuecDeviceModel> quecPageResponse = quecResult.getData();
                    // An empty page leaves the accumulated list and the cache as they were.
                    if (quecPageResponse.getList() != null && !quecPageResponse.getList().isEmpty()) {
                        if (quecPageResponse.getPageNum() <= 1) {
                            deviceModelList.clear();
                        }
                        deviceModelList.addAll(quecPageResponse.getList());
                        String jsonStr = GsonUtil.INSTANCE.toJson2(deviceModelList);
                        HomeDataCache.saveHomeValue2(QuecBaseApp.getInstance(), uid, jsonStr);
                        checkDeviceList(quecPageResponse.getList());
                    }
                }
            }
            ResponseUtils.resolveResult(promise, quecResult, viewModel);

        });
    }

    /**
     * Builds the id in the same "pk_dk" form as getChannelId and asks the controller, so any
     * device can be queried, not just the current one. The state reaches JavaScript as a string.
     */
    @ReactMethod
    public void getDeviceOnlineState(String productKey, String deviceKey, Promise promise) {
        WritableMap onlineEventMap = Arguments.createMap();
        String channelId = productKey + "_" + deviceKey;
        int onlineState = IotChannelController.getInstance().getChannelStatus(channelId);
        Logger2.debug(TAG, "onlineState " + onlineState);
        onlineEventMap.putString("onlineState", "" + onlineState);
        promise.resolve(onlineEventMap);
    }

    /**
     * The share service takes the device key before the product key.
     */
    @ReactMethod
    public void getDeviceShareUserListWithDeviceKey(String productKey, String deviceKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.getShareUserList(deviceKey, productKey, getCallback(promise));
    }

    /**
     * The keys are not read; channel info comes from the current deviceClient. On success the data
     * is delivered as an onDeviceStatusUpdate event, and the promise resolves with an empty map,
     * so JS callers must listen for the event. Failure rejects with "-9999".
     */
    @ReactMethod
    public void getDeviceStateInfo(String productKey, String deviceKey, Promise promise) {
        deviceClient.getChannelInfo(quecResult -> {
            if (quecResult.isSuccess()) {
                Logger2.info("" + GsonUtil.INSTANCE.toJson2(quecResult.getData()));
                try {
                    // onDeviceStatusUpdate blocks this callback thread until the latch opens, and
                    // only then is the promise resolved.
                    onDeviceStatusUpdate(MapConverter.toWritableMap(new JSONObject(GsonUtil.INSTANCE.toJson2(quecResult.getData()))));
                    promise.resolve(Arguments.createMap());
                } catch (JSONException e) {
                    Logger2.logThrowable(TAG,e);

                }
            } else {
                promise.reject("-9999", "");
            }
        });
    }

    /**
     * Asks the service for the device's stored time zone; ResponseUtils settles the result.
     */
    @ReactMethod
    public void getDeviceTimeZone(String productKey, String deviceKey, Promise promise) {
        QuecDeviceService.INSTANCE.queryDeviceTimeZone(productKey, deviceKey, getCallback(promise));
    }

    /**
     * The family id comes from the "familyId" cache entry and is empty if none is cached. As in
     * the other list methods, returned devices refresh their channel clients on success.
     */
    @ReactMethod
    public void getFamilyDeviceList(int pageNumber, int pageSize, Promise promise) {
        String familyId = CacheConfigManager.getInstance().getString("familyId", "");
        QuecFamilyDeviceListParamsModel param = new QuecFamilyDeviceListParamsModel(familyId, true, "", pageNumber, pageSize, false, false, null, null);
        FamilyApi.INSTANCE.getFamilyDeviceList(param, quecResult -> {
            if (quecResult.isSuccess()) {
                checkDeviceList(quecResult.getData().getList());
            }
            ResponseUtils.resolveResult(promise, quecResult, viewModel);
        });
    }

    /**
     * Queries the fetch plan by product key and gateway device key only. Failure rejects with "-3"
     * through checkError, and success is parsed from raw JSON.
     */
    @ReactMethod
    public void getFetchPlanWithProductKey(String productKey, String gatewayDk, ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.queryFetchPlan(productKey, gatewayDk, new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.logThrowable(TAG, t);
                promise.reject("-3", checkError(t));
            }

            @Override
            public void onSuccess(String json) {
                ResponseUtils.resolveJsonResponse(promise, json, viewModel);
            }
        });
    }

    /**
     * A missing page number or size is sent as -1.
     */
    @ReactMethod
    public void getGatewayDeviceChildListWithParams(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String deviceKey = ReadableMapUtils.getString(params, DEVICE_KEY_NAME, "");
        String productKey = ReadableMapUtils.getString(params, PRODUCT_KEY_NAME, "");
        int pageNum = ReadableMapUtils.getInt(params, "pageNumber", -1);
        int pageSize = ReadableMapUtils.getInt(params, "pageSize", -1);
        DeviceGroupService.INSTANCE.getGatewayChildDevices(deviceKey, productKey, pageNum, pageSize, getCallback(promise));
    }

    /**
     * JS numbers arrive as doubles and are cast to long, which drops any fraction; whole values up
     * to 2^53 convert exactly. Missing timestamps are sent as 0.
     */
    @ReactMethod
    public void getLocationHistoryWithParams(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(params, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(params, DEVICE_KEY_NAME, "");
        double startTimestamp = ReadableMapUtils.getDouble(params, "startTimestamp", 0);
        double endTimestamp = ReadableMapUtils.getDouble(params, "endTimestamp", 0);
        String types = ReadableMapUtils.getString(params, "locateTypes", "");
        PropertyApi.INSTANCE.getLocationHistory(productKey, deviceKey, (long) startTimestamp, (long) endTimestamp, null, null, types, getCallback(promise));
    }

    /**
     * Reads the offline-reminder setting for the device; ResponseUtils settles the result.
     */
    @ReactMethod
    public void getOfflineReminderInfo(String productKey, String deviceKey, Promise promise) {
        QuecDeviceService.INSTANCE.queryOfflineReminder(productKey, deviceKey, getCallback(promise));
    }

    /**
     * Unlike getDeviceOnlineState, this reads the connection state of the current deviceClient,
     * sent as a string.
     */
    @ReactMethod
    public void getOnlineState(Promise promise) {
        WritableMap onlineEventMap = Arguments.createMap();
        int onlineState = deviceClient.getConnectionState();
        Logger2.debug(TAG, "onlineState " + onlineState);
        onlineEventMap.putString("onlineState", "" + onlineState);
        promise.resolve(onlineEventMap);
    }

    /**
     * Asks for the cron job limit of a product; ResponseUtils settles the result.
     */
    @ReactMethod
    public void getProductCornJobLimit(String productKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.queryProductCornJobLimit(productKey, getCallback(promise));
    }

    /**
     * On success JavaScript gets {data: {url}}, where url is the string data. Failure is passed to
     * ResponseUtils, which decides how to reject.
     */
    @ReactMethod
    public void getProductDescription(String productKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.queryProductDescription(productKey, quecResult -> {
            if (quecResult.isSuccess()) {
                WritableMap resultMap = Arguments.createMap();
                WritableMap dataMap = Arguments.createMap();
                dataMap.putString("url", quecResult.getData());
                resultMap.putMap("data", dataMap);
                promise.resolve(resultMap);
            } else {
                ResponseUtils.resolveResult(promise, quecResult, viewModel);
            }
        });
    }

    /**
     * No network check is done here, since a cached model may still be returned. Events and
     * services in the callback are ignored; only properties are converted.
     */
    @ReactMethod
    public void getProductTSLWithCacheByProductKey(ReadableMap param, Promise promise) {
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.getProductTSLWithCache(productKey, new ProductTslCallback() {
            @Override
            public void onSuccess(List<ModelBasic> model, List<TSLEvent> event, List<TSLService> service) {
                // The copy loop is needed because a List of raw ModelBasic cannot be assigned to a
                // List<ModelBasic<?>> in Java generics, and ModelSpecsConverter takes the wildcard
                // form.
                List<ModelBasic<?>> modelList = new ArrayList<>();
                for (ModelBasic item : model) {
                    modelList.add(item);
                }
                WritableArray propertiesArray = ModelSpecsConverter.modelsToArray(modelList);
                WritableMap params = Arguments.createMap();
                params.putArray("data", propertiesArray);
                promise.resolve(params);
            }

            @Override
            public void onError(Throwable throwable) {
                promise.reject("-3", throwable);
            }
        });
    }

    /**
     * The properties arrive as models, are serialized by Gson to a JSON array and converted to a
     * WritableArray under "data". A conversion error rejects with "-2", and a service failure
     * rejects with "-3" and the throwable.
     */
    @ReactMethod
    public void getProductTSLWithProductKey(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        String codeList = ReadableMapUtils.getString(param, "codeList", "");
        String type = ReadableMapUtils.getString(param, "type", "");
        String gatewayPk = ReadableMapUtils.getString(param, "gatewayPk", "");
        String gatewayDk = ReadableMapUtils.getString(param, "gatewayDk", "");
        QuecDeviceService.INSTANCE.addDeviceCornJobRule(productKey, deviceKey, gatewayPk, gatewayDk, codeList, type, new TslValueCallback() {
            @Override
            public void onSuccess(List<QuecProductTSLPropertyModel<?>> props) {
                WritableMap params = Arguments.createMap();
                try {
                    WritableArray propsArray = MapConverter.toWritableArray(new JSONArray(GsonUtil.INSTANCE.toJson2(props)));
                    params.putArray("data", propsArray);
                    promise.resolve(params);
                } catch (JSONException e) {
                    Logger2.logThrowable(TAG,e);
                    promise.reject("-2", e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                promise.reject("-3", t);
            }
        });

    }

    /**
     * Reads the "data" array from the JSON form of ResponseUtils.Content wrapped around the
     * result, then rebuilds each entry as {propertyCode, yaxisData as numbers, xaxisData as
     * strings}. For example, {propertyCode:"temp", yaxisData:[21.5,22],
     * xaxisData:["10:00","11:00"]} keeps that shape. Failed requests reject through
     * ResponseUtils.rejectWithCode.
     */
    @ReactMethod
    public void getPropertyChartListWithParams(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(params, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(params, DEVICE_KEY_NAME, "");
        String code = ReadableMapUtils.getString(params, "attributeCode", "");
        int countType = ReadableMapUtils.getInt(params, "countType", -1);
        int timeGranularity = ReadableMapUtils.getInt(params, "timeGranularity", -1);
        double startTimestamp = ReadableMapUtils.getDouble(params, "startTimestamp", 0);
        double endTimestamp = ReadableMapUtils.getDouble(params, "endTimestamp", 0);
        PropertyApi.INSTANCE.getPropertyChartList(productKey, deviceKey, (long) startTimestamp, (long) endTimestamp, code, null, null, countType, timeGranularity, quecResult -> {
            if (quecResult.isSuccess()) {
                try {
                    WritableMap parmas = Arguments.createMap();
                    JSONObject content = new JSONObject(GsonUtil.INSTANCE.toJson2(new ResponseUtils.Content(quecResult.getData())));
                    JSONArray datas = content.getJSONArray("data");

                    WritableArray datasArray = Arguments.createArray();
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject itemData = (JSONObject) datas.get(i);
                        WritableMap item = Arguments.createMap();
                        String propertyCode = itemData.optString("propertyCode", "");
                        // The org.json optString used here returns the text "null" for a JSON
                        // null, so both checks are needed. Such entries reach JavaScript with all
                        // three fields set to null.
                        if (TextUtils.isEmpty(propertyCode) || "null".equals(propertyCode)){
                            item.putNull("propertyCode");
                            item.putNull("yaxisData");
                            item.putNull("xaxisData");
                        } else {
                            JSONArray valueAPP = itemData.getJSONArray("yaxisData");
                            JSONArray xaxisAPP = itemData.getJSONArray("xaxisData");

                            WritableArray valueArray = Arguments.createArray();
                            WritableArray xaxisArray = Arguments.createArray();
                            for (int j = 0; j < valueAPP.length(); j++) {
                                // getDouble throws on a non-numeric y value, and that sends the
                                // whole response to the fallback below, not just this entry.
                                valueArray.pushDouble(valueAPP.getDouble(j));
                            }
                            for (int j = 0; j < xaxisAPP.length(); j++) {
                                xaxisArray.pushString(xaxisAPP.getString(j));
                            }

                            item.putString("propertyCode", itemData.optString("propertyCode", ""));
                            item.putArray("yaxisData", valueArray);
                            item.putArray("xaxisData", xaxisArray);
                        }
                        datasArray.pushMap(item);
                    }
                    parmas.putArray("data", datasArray);
                    promise.resolve(parmas);
                } catch (Exception e) {
                    // The fallback resolves rather than rejects: one entry with empty x and y
                    // arrays and no propertyCode, so a chart receives an empty series instead of
                    // an error.
                    Logger2.info(TAG,"---catch property  catch property  catch property---");
                    Logger2.logThrowable(TAG,e);
                    WritableMap parmas = Arguments.createMap();
                    WritableArray datasArray = Arguments.createArray();
                    WritableMap item = Arguments.createMap();
                    WritableArray valueArray = Arguments.createArray();
                    WritableArray xaxisArray = Arguments.createArray();
                    item.putArray("yaxisData", valueArray);
                    item.putArray("xaxisData", xaxisArray);
                    datasArray.pushMap(item);
                    parmas.putArray("data", datasArray);
                    promise.resolve(parmas);
                }
            } else {
                ResponseUtils.rejectWithCode(promise, quecResult.getCode(), quecResult.getMsg(), viewModel);
            }

        });
    }

    /**
     * Timestamps are truncated to long, and a missing page number or size is sent as -1.
     * ResponseUtils settles the result.
     */
    @ReactMethod
    public void getPropertyDataListWithParams(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(params, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(params, DEVICE_KEY_NAME, "");
        String code = ReadableMapUtils.getString(params, "attributeCode", "");
        double startTimestamp = ReadableMapUtils.getDouble(params, "startTimestamp", 0);
        double endTimestamp = ReadableMapUtils.getDouble(params, "endTimestamp", 0);
        int pageNumber = ReadableMapUtils.getInt(params, "pageNumber", -1);
        int pageSize = ReadableMapUtils.getInt(params, "pageSize", -1);
        PropertyApi.INSTANCE.getPropertyDataList(productKey, deviceKey, (long) startTimestamp, (long) endTimestamp, code, null, null, pageNumber, pageSize, getCallback(promise));
    }

    /**
     * currentTimestamp is truncated to long; the granularities string is passed through unparsed.
     */
    @ReactMethod
    public void getPropertyStatisticsWithParams(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(params, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(params, DEVICE_KEY_NAME, "");
        String code = ReadableMapUtils.getString(params, "attributeCode", "");
        int countType = ReadableMapUtils.getInt(params, "countType", -1);
        double currentTimestamp = ReadableMapUtils.getDouble(params, "currentTimestamp", 0);
        String gatewayDk = ReadableMapUtils.getString(params, "gatewayDk", "");
        String gatewayPk = ReadableMapUtils.getString(params, "gatewayPk", "");
        String granularities = ReadableMapUtils.getString(params, "timeGranularities", "");
        PropertyApi.INSTANCE.getPropertyStatistics(productKey, deviceKey, (long) currentTimestamp, code, gatewayDk, gatewayPk, countType, granularities, getCallback(promise));
    }

    /**
     * Returns the phone's GMT difference string from TimeZoneUtils under "data".
     */
    @ReactMethod
    public void getTimeDifferenceWithGMT(Promise promise) {
        String result = TimeZoneUtils.getGmtDifference();
        WritableMap params = Arguments.createMap();
        params.putString("data", result);
        promise.resolve(params);
    }

    /**
     * Success JSON with a code other than 200 rejects with "-2" and its msg. A missing or empty
     * "data" resolves with an empty array. Otherwise the product TSL is loaded and the
     * "properties" array parsed by TslParser is sent as a Gson-built array. Every failure rejects
     * with "-2" and the localized message.
     */
    @ReactMethod
    public void getTsl(String productKey, Promise promise) {
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.queryProductTSLWithCache(QuecBaseApp.getInstance(),productKey, new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.error("");
                promise.reject("-2", t.getLocalizedMessage());
                Logger2.logThrowable(TAG,t);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    if (code != 200) {
                        Logger2.error("");
                        promise.reject("-2", msg);
                        return;
                    }
                    WritableMap params = Arguments.createMap();
                    JSONObject data = obj.optJSONObject("data");
                    if (data == null || data.length() == 0) {
                        WritableArray propsArray = Arguments.createArray();
                        params.putArray("data", propsArray);
                        Logger2.error("");
                        promise.resolve(params);
                        return;
                    }
                    TslLoader.loadProductTsl(productKey);
                    JSONArray array = data.optJSONArray("properties");
                    List<ModelBasic> props = TslParser.parse(array);
                    try {
                        WritableArray propsArray = MapConverter.toWritableArray(new JSONArray(GsonUtil.INSTANCE.toJson2(props)));
                        params.putArray("data", propsArray);
                        Logger2.error(""+params);
                        promise.resolve(params);
                    } catch (JSONException e) {
                        Logger2.error("");
                        promise.reject("-2", e.getLocalizedMessage());
                        Logger2.logThrowable(TAG,e);
                    }
                } catch (Exception e) {
                    Logger2.error("");
                    promise.reject("-2", e.getLocalizedMessage());
                    Logger2.logThrowable(TAG,e);
                }
            }
        });
    }

    /**
     * Passes null for the code list and type, unlike getProductTSLWithProductKey, and does no
     * network check. A conversion error rejects with "-2", and a service failure with "-3".
     */
    @ReactMethod
    public void getTslAndAttrs(ReadableMap param, Promise promise) {
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        String gatewayDk = ReadableMapUtils.getString(param, "gatewayDk", "");
        String gatewayPk = ReadableMapUtils.getString(param, "gatewayPk", "");
        QuecDeviceService.INSTANCE.addDeviceCornJobRule(productKey, deviceKey, gatewayPk, gatewayDk, null, null, new TslValueCallback() {
            @Override
            public void onSuccess(List<QuecProductTSLPropertyModel<?>> props) {
                WritableMap params = Arguments.createMap();
                try {
                    if (props != null && !props.isEmpty()){
                        String propsJson = GsonUtil.INSTANCE.toJson2(props);
                        // Each log call gets at most 1000 characters: a 2500-character JSON logs
                        // as pieces 0–999, 1000–1999 and 2000–2499.
                        int len = 1000;
                        // log the JSON in chunks of 1000 characters
                        for (int i = 0; i < propsJson.length(); i += len){
                            Logger2.info(""+propsJson.substring(i, Math.min(i + len, propsJson.length())));
                        }
                    }
                    WritableArray propsArray = MapConverter.toWritableArray(new JSONArray(GsonUtil.INSTANCE.toJson2(props)));
                    params.putArray("data", propsArray);
                    promise.resolve(params);
                } catch (JSONException e) {
                    Logger2.error("");
                    promise.reject("-2", e.getLocalizedMessage());
                    Logger2.logThrowable(TAG,e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger2.error(""+t);
                promise.reject("-3", t);
            }
        });
    }

    /**
     * The React bridge calls this once the module is ready. Counting down here releases waitInit
     * tasks already blocked on the latch and lets later emits go straight through.
     */
    @Override
    public void initialize() {
        super.initialize();
        Logger2.debug(TAG, "init");
        latch.countDown();
    }

    /**
     * Answers through a plain callback with the client's login flag; it is invoked once and cannot
     * fail.
     */
    @ReactMethod
    public void isWebSocketLoginCallback(Callback successCallback) {
        WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
        boolean isLogin = webSocketClient.isLoggedIn();
        successCallback.invoke(isLogin);
    }

    /**
     * Returns under "subscribe" whether the controller considers the current device connected;
     * with no device set, null is what gets asked about.
     */
    @ReactMethod
    public void isWebSocketSubscribe(Promise promise) {
        boolean isConnected = IotChannelController.getInstance().isDeviceConnected(deviceModel);
        WritableMap map = Arguments.createMap();
        map.putBoolean("subscribe", isConnected);
        promise.resolve(map);
    }

    /**
     * Shows the switch dialog on the current activity, passed as is even if null, and installs a
     * controller callback. Each later Wi-Fi state bean is serialized and emitted to JavaScript as
     * onDeviceStatusUpdate.
     */
    @ReactMethod
    public void jumpDeviceWiFiListPage(String productKey, String deviceKey, String gatewayDk, String gatewayPk, boolean isWifiList, Promise promise) {
        Activity activity = getCurrentActivity();
        WifiSwitchUiService.getInstance().showSwitchDialog(activity ,productKey , deviceKey , gatewayDk , gatewayPk ,isWifiList);

        IotChannelController.getInstance().setWifiSwitchCallback((channelId, stateBean) -> {
            try {
                JSONObject deviceObject = new JSONObject(GsonUtil.INSTANCE.toJson2(stateBean));
                onDeviceStatusUpdate(MapConverter.toWritableMap(deviceObject));
            } catch (JSONException e) {
                Logger2.logThrowable(TAG,e);
            }
        });
    }

    /**
     * startTime and endTime arrive as strings and go through Long.parseLong, so "1700000000000"
     * works, but a non-numeric string throws NumberFormatException out of the method. Defaults are
     * "0" for times, 1 for page number and 10 for page size. A missing or empty codeList sends an
     * empty event list.
     */
    @ReactMethod
    public void listDeviceEvent(ReadableMap dict, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        ReadableArray codeList = dict.getArray("codeList");
        String productKey = ReadableMapUtils.getString(dict, PRODUCT_KEY_NAME, "");
        String deviceKey = ReadableMapUtils.getString(dict, DEVICE_KEY_NAME, "");
        long startTime = Long.parseLong(ReadableMapUtils.getString(dict, "startTime", "0"));
        long endTime = Long.parseLong(ReadableMapUtils.getString(dict, "endTime", "0"));
        int pageNumber = ReadableMapUtils.getInt(dict, "pageNumber", 1);
        int pageSize = ReadableMapUtils.getInt(dict, "pageSize", 10);
        List<String> eventList = new ArrayList();
        if (codeList != null && codeList.size() > 0) {
            for (int i = 0; i < codeList.size(); i++) {
                eventList.add(codeList.getString(i));
            }
        }
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.listDeviceEvent(eventList, productKey, deviceKey, startTime, endTime, pageNumber, pageSize, new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.error(TAG, t.toString());
                promise.reject("-3", checkError(t));
            }

            @Override
            public void onSuccess(String json) {
                ResponseUtils.resolveJsonResponse(promise, json, viewModel);
            }
        });
    }

    /**
     * Undoes the constructor's registrations: EventBus, the channel listener on the current
     * client, and the router callback, so the old module gets no events after the bridge is torn
     * down.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        Logger2.info(TAG + "  onCatalystInstanceDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        deviceClient.removeListener(listener);
        DeviceRouter.getInstance().unregister(deviceEventCallback);
    }

    /**
     * Emits through waitInit, so the event reaches JavaScript on the main thread and only after
     * initialize.
     */
    public void onDeviceConnectingState(ReadableMap map) {
        waitInit(quecResult -> getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onDeviceConnectingState", map));
    }

    /**
     * Empty hook; nothing in this module calls it.
     */
    public void onDeviceDpsUpdate(ReadableMap map) {

    }

    /**
     * Empty hook; nothing in this module calls it.
     */
    public void onDeviceInfoUpdate(ReadableMap map) {

    }

    /**
     * The log line reads device.onlineStatus from the map built in onStatusChanged before the
     * event is emitted on the main thread.
     */
    public void onDeviceOnlineState(ReadableMap map) {
        waitInit(result -> {
            Logger2.info(TAG, "[" + Thread.currentThread().getName() + "] - send online state: " + map.getMap("device").getInt("onlineStatus"));
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onDeviceOnlineState", map);
        });
    }

    /**
     * Unlike waitInit, this blocks the calling thread on the latch and emits on that same thread.
     * Callers are the getDeviceStateInfo and Wi-Fi switch callbacks. An interrupt is logged and
     * the event dropped.
     */
    public void onDeviceStatusUpdate(ReadableMap map) {
        try {
            latch.await();
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onDeviceStatusUpdate", map);
        } catch (InterruptedException e) {
            Logger2.error(TAG, "onDeviceStatusUpdate error: " + e);
        }
    }

    /**
     * Subscribing to Object with EventBus's default event inheritance means every event posted on
     * the default bus lands here on the main thread, including ones this module posts, which fall
     * through. deviceEventCallback also calls it directly on the router's thread. The branches
     * pick by runtime type, and unmatched types are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // Every incoming event is serialized with Gson just for this debug line, whatever its
        // type.
        Logger2.debug(TAG, "onEvent::" + GsonUtil.INSTANCE.toJson2(object));
        if (object instanceof SocketEvent) {
            SocketEvent event = (SocketEvent) object;
            String type = event.getType();
            switch (type) {
                case "websocketERROR":
                    try {
                        WritableMap data = Arguments.createMap();
                        // The error event carries the socket event type as its code and the event
                        // data as its message, wrapped under "data".
                        data.putString("code", event.getType());
                        data.putString("message", event.getData());
                        WritableMap resultParams = Arguments.createMap();
                        resultParams.putMap("data", data);
                        onWebSocketDidError(resultParams);
                    } catch (Exception e) {
                        Logger2.error(TAG,e.toString());
                    }
                    break;
                case "websocket_login_success":
                    Logger2.info(TAG, "login success--:" + event.getData());
                    try {
                        // The login data must be JSON with an int "code" and a string "msg"; if
                        // either is missing, the exception is logged and no open event is sent.
                        JSONObject jsonobj = new JSONObject(event.getData());
                        WritableMap params = Arguments.createMap();
                        params.putInt("code", jsonobj.getInt("code"));
                        params.putString("msg", jsonobj.getString("msg"));
                        WritableMap resultParams = Arguments.createMap();
                        resultParams.putMap("data", params);
                        onWebSocketDidOpen(resultParams);
                    } catch (Exception e) {
                        Logger2.error(TAG,e.toString());
                    }
                    break;
                default:
                    break;
            }
        } else if (object instanceof SuccessEventContent) {
            SuccessEventContent eventContent = (SuccessEventContent) object;
            try {
                // All of cmd_data becomes the event map, and "cmd" is put again as a string. A
                // missing "cmd" throws, so the message is logged and not emitted.
                JSONObject jsonobj = new JSONObject(eventContent.getCmd_data());
                WritableMap params = ResponseUtils.toWritableMap(jsonobj);
                params.putString("cmd", jsonobj.getString("cmd"));
                onWebSocketDidReceiveMessage(params);
            } catch (Exception e) {
                Logger2.error(TAG,e.toString());
            }
        } else if (object instanceof String) {
            // The "close_panel" string is only logged; no state is changed.
            if ("close_panel".equals(object)) {
                Logger2.info("close device module");
            }
        } else if (object instanceof QuecIotDataPointsModel) {
            QuecIotDataPointsModel dataPoint = (QuecIotDataPointsModel) object;
            // Data points pass when their id matches channelId ignoring case, or matches an entry
            // of otherChannelIds exactly. A Verified action first refreshes the cached model
            // through dealWithVerified, then the points go to JavaScript through DeviceBridge.
            String receiveChannelId = dataPoint.pk + "_" + dataPoint.dk;
            Logger2.debug(TAG, "receiveChannelId=" + receiveChannelId + ",channelId=" + channelId);
            if (TextUtils.isEmpty(receiveChannelId) || TextUtils.isEmpty(channelId)) {
                return;
            }
            if (channelId.equalsIgnoreCase(receiveChannelId) || otherChannelIds.contains(receiveChannelId)) {
                if (dataPoint.action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionVerified) {
                    dealWithVerified();
                }
                DeviceBridge.pushDataPoints(dataPoint, getReactApplicationContext());
            }
        } else if (object instanceof DeviceChannelStateBean) {
            DeviceChannelStateBean deviceBean = (DeviceChannelStateBean) object;
            // Unlike the data point branch, this comparison with channelId is case-sensitive.
            // Matching channels push the bean's online state to JavaScript through DeviceBridge.
            int state = deviceBean.getOnLineState();
            String receiveChannelId = deviceBean.getChannelId();
            if (TextUtils.isEmpty(receiveChannelId) || TextUtils.isEmpty(channelId)) {
                return;
            }
            if (receiveChannelId.equals(channelId) || otherChannelIds.contains(receiveChannelId)) {
                Logger2.info("设备桥接收到设备列表--发来通道状态更新eventbus");
                DeviceBridge.pushOnlineState(getReactApplicationContext(), state);
            }

        } else if (object instanceof QuecDeviceModelUpdateEvent){
            // Switches the panel device; updateDeviceModel ignores models missing a key.
            updateDeviceModel(((QuecDeviceModelUpdateEvent) object).getQuecDeviceModel());
        } else if (object instanceof QuecSelectedDeviceEvent) {
            // An empty string is skipped. Otherwise the JSON list is converted and emitted as
            // deviceAssociationSelected, and a parse error is only logged.
            String jsonDeviceListStr = ((QuecSelectedDeviceEvent) object).getJsonDeviceListStr();
            if (!TextUtils.isEmpty(jsonDeviceListStr)){
                try {
                    ReadableArray readableArray = ResponseUtils.toWritableArray(jsonDeviceListStr);
                    deviceAssociationSelected(readableArray);
                } catch (JSONException e) {
                    Logger2.error(TAG,e.toString());
                }
            }
        }
    }

    /**
     * Emits only while the context is non-null; error maps are built in onEvent as {data: {code,
     * message}}.
     */
    public void onWebSocketDidError(ReadableMap error) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onWebSocketDidError", error);
        }
    }

    /**
     * Emits the login result, built in onEvent as {data: {code, msg}}.
     */
    public void onWebSocketDidOpen(ReadableMap success) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onWebSocketDidOpen", success);
        }
    }

    /**
     * Emits the command message map built from cmd_data in onEvent.
     */
    public void onWebSocketDidReceiveMessage(ReadableMap result) {
        Logger2.debug(TAG, "onWebSocketDidReceiveMessage");
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onWebSocketDidReceiveMessage", result);
        }
    }

    /**
     * Without network it rejects and also shows the default error toast. With plan data it opens
     * the plan page with the device's upgrade status and plan id; without it, it opens the plain
     * upgrade page. Nothing opens if the activity is gone or finishing. A failed check normalizes
     * the message with checkResult, shows it as a toast and rejects with "-3".
     */
    @ReactMethod
    public void openDeviceOTAPage(String productKey, String deviceKey, Promise promise) {
        if (processNoNetWork(promise)) {
            ToastUtils2.showToast(R.string.quec_error_code_default);
            return;
        }
        QuecOtaManager.INSTANCE.checkUpgradeInfo(productKey ,deviceKey ,quecResult -> {
            if (quecResult.isSuccess()) {
                if (quecResult.getData() != null) {
                    QuecOtaInfo quecOtaInfo = quecResult.getData();
                    int upgradeStatus = quecOtaInfo.getDeviceStatus();
                    long planId = quecOtaInfo.getPlanId();
                    Activity activity = getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        OtaNavigator.INSTANCE.openUpgradeWithPlan(getCurrentActivity(), deviceKey , productKey , upgradeStatus ,true,planId);
                    }
                } else {
                    Activity activity = getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        OtaNavigator.INSTANCE.openUpgradePage(activity, deviceKey, productKey);
                    }
                }

            } else {
                checkResult(quecResult);
                ToastUtils2.showToast(quecResult.getMsg());
                promise.reject("-3", new QuecError(quecResult.getCode(), quecResult.getMsg(), quecResult.getSubCode()));
            }
        });

    }

    /**
     * Registering before connect means login-success and error events posted while connecting can
     * reach onEvent.
     */
    @ReactMethod
    public void openWebSocket() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
        webSocketClient.connect();
    }

    /**
     * Parsed points go to the current client's reportDataPoints; a parse failure has already
     * rejected inside getData.
     */
    @ReactMethod
    public void readDps(ReadableArray dataDict, Promise promise) {
        deviceClient.reportDataPoints(getData(dataDict, promise), getSimpleCallback(promise));
    }

    /**
     * Uses the Auto send mode and the extra data from getExtraData, which is null when no map is
     * given.
     */
    public void readDpsWithExtraData(ReadableArray dataDict, ReadableMap extraData, Promise promise) {
        deviceClient.sendDataPointsWithExtra(getData(dataDict, promise), getDefaultDataSendMode(), getExtraData(extraData), getSimpleCallback(promise));
    }

    /**
     * Same as readDpsWithExtraData but with the mode picked by getDataSendMode, where 0 or an
     * unknown number means Auto.
     */
    public void readDpsWithExtraDataAndMode(ReadableArray dataDict, ReadableMap extraData, int channel, Promise promise) {
        deviceClient.sendDataPointsWithExtra(getData(dataDict, promise), getDataSendMode(channel), getExtraData(extraData), getSimpleCallback(promise));
    }

    /**
     * Relays the points over the mode from getDataSendMode on the current client.
     */
    @ReactMethod
    public void readDpsWithMode(ReadableArray dataDict, int channel, Promise promise) {
        deviceClient.relayDataPoints(getData(dataDict, promise), getDataSendMode(channel), getSimpleCallback(promise));
    }

    /**
     * A missing reportStatus is sent as -1. Failure rejects with "-3" through checkError, and
     * success is parsed from raw JSON.
     */
    @ReactMethod
    public void reportDeviceUpgradeStatusWithProductKey(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        String componentNo = ReadableMapUtils.getString(param, "componentNo", "");
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        int reportStatus = ReadableMapUtils.getInt(param, "reportStatus", -1);
        IDevService iDevService = ServiceLocator.getInstance().getService(IDevService.class);
        iDevService.reportUpgradeStatus(productKey, deviceKey, componentNo, reportStatus, new Callback2() {

            @Override
            public void onFailure(Throwable t) {
                Logger2.logThrowable(TAG, t);
                promise.reject("-3", checkError(t));
            }

            @Override
            public void onSuccess(String json) {
                ResponseUtils.resolveJsonResponse(promise, json, viewModel);
            }
        });
    }

    /**
     * Wraps the state as {connectingState} and emits it through onDeviceConnectingState, so it too
     * waits for initialization.
     */
    public void sendConnectingStateEvent(int state) {
        Logger2.info(TAG,"onConnectingState  "+state);
        WritableMap map = Arguments.createMap();
        map.putInt("connectingState", state);
        onDeviceConnectingState(map);
    }

    /**
     * Runs only when the map has a "data" key. It relies on the string form of the ReadableMap
     * parsing as JSON with a "NativeMap" member, and sends that member's text over the socket.
     * Otherwise optString sends an empty string, and a parse error is only logged.
     */
    @ReactMethod
    public void sendDataToDeviceByWebSocketWithDataDict(ReadableMap dataDict) {
        Logger2.debug(TAG, "sendDataToDeviceByWebSocketWithDataDict");
        if (dataDict.hasKey("data")) {
            try {
                JSONObject jsonData = new JSONObject(dataDict.toString());
                WebSocketManager.getInstance().sendText(jsonData.optString("NativeMap"));
            } catch (JSONException e) {
                Logger2.logThrowable(TAG,e);
            }
        }
    }



    /**
     * Integer options that are missing are sent as -1, and the JS "type" key supplies the message
     * id. Each device is sent with its keys and two empty strings; a null or empty deviceList
     * sends none.
     */
    @ReactMethod
    public void sendDataToDevicesByHttpWithData(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String data = ReadableMapUtils.getString(param, "data", "");
        ReadableArray deviceList = param.getArray("deviceList");
        int cacheTime = ReadableMapUtils.getInt(param, "cacheTime", -1);
        int isCache = ReadableMapUtils.getInt(param, "isCache", -1);
        int isCover = ReadableMapUtils.getInt(param, "isCover", -1);
        int dataFormat = ReadableMapUtils.getInt(param, "dataFormat", -1);
        int messageId = ReadableMapUtils.getInt(param, "type", -1);
        List<QuecBatchControlDeviceModel> list = new ArrayList<>();
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                ReadableMap item = deviceList.getMap(i);
                String productKey = ReadableMapUtils.getString(item, PRODUCT_KEY_NAME, "");
                String deviceKey = ReadableMapUtils.getString(item, DEVICE_KEY_NAME, "");
                list.add(new QuecBatchControlDeviceModel(productKey, deviceKey,"",""));
            }
        }
        BatchControlService.INSTANCE.batchControl(data, list, messageId, new QuecBatchControlExtraModel(cacheTime, dataFormat, isCache, isCover, -1), getCallback(promise));
    }

    /**
     * Same conversion as addCornJob, but it updates an existing job and returns whatever
     * ResponseUtils makes of the result.
     */
    @ReactMethod
    public void setCronJob(ReadableMap params, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        try {
            JSONObject jsonData = MapConverter.toJsonObject(params);
            QuecCornJobModel quecCornJobModel = JsonUtils.fromJson(jsonData.toString(), new TypeToken<QuecCornJobModel>() {
            }.getType());
            QuecDeviceService.INSTANCE.updateCornJob(quecCornJobModel, getCallback(promise));
        } catch (JSONException e) {
            Logger2.error(TAG, "setCronJob error: " + e);
            promise.reject("-2", e);
        }
    }

    /**
     * The GMT difference and zone id sent come from the phone through TimeZoneUtils, read at call
     * time.
     */
    @ReactMethod
    public void setDeviceTimeZone(String productKey, String deviceKey, String timezone, Promise promise) {
        String timerZoneGMT = TimeZoneUtils.getGmtDifference();
        String zoneID = TimeZoneUtils.getTimeZoneId();
        QuecDeviceService.INSTANCE.setDeviceTimeZone(productKey, deviceKey, timerZoneGMT, zoneID, getCallback(promise));
    }

    /**
     * The flag from JavaScript is passed as the third argument of setOfflineReminder2, after both
     * keys.
     */
    @ReactMethod
    public void setOfflineReminder(int sendMsg, String productKey, String deviceKey, Promise promise) {
        QuecDeviceService.INSTANCE.setOfflineReminder2(productKey, deviceKey, sendMsg, getCallback(promise));
    }

    /**
     * acceptingExpireTime is read as a double and truncated to long, and coverMark defaults to 0.
     * The trailing false and 0L are fixed for every call.
     */
    @ReactMethod
    public void setShareInfoByOwnerWithDeviceKey(ReadableMap param, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        String deviceKey = ReadableMapUtils.getString(param, DEVICE_KEY_NAME, "");
        Double acceptingExpireTime = ReadableMapUtils.getDouble(param, "acceptingExpireTime", 0);
        String productKey = ReadableMapUtils.getString(param, PRODUCT_KEY_NAME, "");
        int coverMark = ReadableMapUtils.getInt(param, "coverMark", 0);
        DeviceShareService.INSTANCE.shareDevice(deviceKey, productKey, acceptingExpireTime.longValue(), coverMark,false,0L, getCallback(promise));
    }

    /**
     * Success resolves with 0, and failure rejects with the code as a string. With no current
     * activity only a log line is written.
     */
    @ReactMethod
    public void startNetConfigDevice(String productKey, String deviceKey, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            SmartConfigManager.getInstance().jumpToAddDevice(activity, productKey, deviceKey, quecResult -> {
                if (quecResult.isSuccess()) {
                    promise.resolve(0);
                } else {
                    promise.reject("" + quecResult.getCode(), quecResult.getMsg());
                }
            });
        } else {
            Logger2.info(TAG, "startVerifyDevice fail, activity is null");
        }
    }

    /**
     * Same flow as startNetConfigDevice, but it opens the smart-config screen.
     */
    @ReactMethod
    public void startVerifyDevice(String productKey, String deviceKey, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            SmartConfigManager.getInstance().jumpToSmartConfig(activity, productKey, deviceKey, quecResult -> {
                if (quecResult.isSuccess()) {
                    promise.resolve(0);
                } else {
                    promise.reject("" + quecResult.getCode(), quecResult.getMsg());
                }
            });
        } else {
            Logger2.info(TAG, "startVerifyDevice fail, activity is null");
        }
    }

    /**
     * Adding the id to otherChannelIds before publishing means events for this extra device pass
     * onEvent's filter as soon as they arrive.
     */
    @ReactMethod
    public void subscribeDevice(String productKey, String deviceKey) {
        String channelId = getChannelId(productKey, deviceKey);
        Logger2.debug(TAG, "subscribeDevice" + ":channelId=" + channelId);
        otherChannelIds.add(channelId);
        WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
        webSocketClient.publish(deviceKey, productKey);
    }

    /**
     * Only calls the socket client for each entry; these ids are not added to otherChannelIds, so
     * onEvent keeps filtering their events unless subscribeDevice also ran for them.
     */
    @ReactMethod
    public void subscribeDevicesWithList(ReadableArray deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                ReadableMap item = deviceList.getMap(i);
                // Despite its name, this channelId holds the item's product key and is passed as
                // the second argument.
                String channelId = ReadableMapUtils.getString(item, PRODUCT_KEY_NAME, "");
                String deviceKey = ReadableMapUtils.getString(item, DEVICE_KEY_NAME, "");
                WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
                webSocketClient.publish(deviceKey, channelId);
            }
        }
    }

    /**
     * The arguments are not read. When the current client's connection state is above 0 it calls
     * release on the client and resolves with an empty map; otherwise it rejects with "-2".
     */
    @ReactMethod
    public void timeZoneSync(String timeZone, String timeZoneId, Promise promise) {
        if (deviceClient.getConnectionState() > 0) {
            deviceClient.release();
            Logger2.info(TAG, "时间同步成功");
            promise.resolve(Arguments.createMap());
        } else {
            Logger2.error("");
            promise.reject("-2", "时间同步失败：");
        }
    }

    /**
     * Cancels a share from the owner's side by share code; ResponseUtils settles the result.
     */
    @ReactMethod
    public void unShareDeviceByOwnerWithShareCode(String shareCode, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.cancelShareByOwner(shareCode, getCallback(promise));
    }

    /**
     * After success the unbind event carries the module's current channelId, not an id derived
     * from the share code.
     */
    @ReactMethod
    public void unShareDeviceByShareUserWithShareCode(String shareCode, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.cancelShareByReceiver(shareCode, quecResult -> {
            if (ResponseUtils.resolveResult(promise, quecResult, viewModel)){
                unbindDeviceAndUpDateHomeList(channelId);
            }
        });
    }

    /**
     * Derives the channel id from the given keys. After success it posts the unbind event, marks
     * the device unbound in DeviceCache and then removes its cache entry.
     */
    @ReactMethod
    public void unShareDeviceByShareUserWithShareCodeIpc(String productKey, String deviceKey, String shareCode, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.cancelShareByReceiver(shareCode, quecResult -> {
            if (ResponseUtils.resolveResult(promise, quecResult, viewModel)){
                unbindDeviceAndUpDateHomeList(getChannelId(productKey, deviceKey));
                DeviceCache.setBound(productKey,deviceKey,false);
                DeviceCache.remove(productKey,deviceKey);
            }
        });
    }

    /**
     * Removing the id first stops onEvent from passing this device's events even before the socket
     * client is told. The keys are then handed to the client's subscribe method, device key first.
     */
    @ReactMethod
    public void unSubscribeDevice(String productKey, String deviceKey) {
        String channelId = getChannelId(productKey, deviceKey);
        Logger2.debug(TAG, "unSubscribeDevice" + ":channelId=" + channelId);
        otherChannelIds.remove(channelId);
        WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
        webSocketClient.subscribe(deviceKey, productKey);
    }

    /**
     * Only calls the socket client for each entry; the variable named channel holds the product
     * key. otherChannelIds is left unchanged.
     */
    @ReactMethod
    public void unSubscribeDevicesWithList(ReadableArray deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                ReadableMap item = deviceList.getMap(i);
                String channel = ReadableMapUtils.getString(item, PRODUCT_KEY_NAME, "");
                String deviceKey = ReadableMapUtils.getString(item, DEVICE_KEY_NAME, "");
                WebSocketClient webSocketClient = ServiceFactory.getService(WebSocketClient.class);
                webSocketClient.subscribe(deviceKey, channel);
            }
        }
    }

    /**
     * The false and two nulls are fixed options of unbindDevice. On success the unbind event is
     * posted and the device is marked unbound and removed from DeviceCache, in that order.
     */
    @ReactMethod
    public void unbindDeviceWithDeviceKey(String productKey, String deviceKey, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.unbindDevice(deviceKey, productKey, false, null, null, quecResult -> {
            if (ResponseUtils.resolveResult(promise, quecResult, viewModel)){
                unbindDeviceAndUpDateHomeList(getChannelId(productKey, deviceKey));
                DeviceCache.setBound(productKey,deviceKey,false);
                DeviceCache.remove(productKey,deviceKey);
            }
        });
    }

    /**
     * Builds a one-item DeviceModel list with the keys and hands it with isOnline to
     * DeviceListManager.loadDeviceList. Success resolves with an empty map, and failure rejects
     * with "-3" and the message.
     */
    @ReactMethod
    public void unbindlingPureBtDevice(String productKey, String deviceKey, boolean isOnline, String mac, String accessKey, Promise promise) {
        DeviceModel deviceModel = new DeviceModel();
        deviceModel.setProductKey(productKey);
        deviceModel.setDeviceKey(deviceKey);
        DeviceListManager.getInstance().loadDeviceList(Collections.singletonList(deviceModel), isOnline, quecResult -> {
            if (quecResult.isSuccess()) {
                Logger2.info(TAG, "解绑设备成功");
                promise.resolve(Arguments.createMap());
            } else {
                promise.reject("-3", quecResult.getMsg());
                Logger2.error(TAG, "" + quecResult.getMsg());
            }
        });
    }

    /**
     * A successful rename triggers updateHomeList so the device list reloads with the new name.
     */
    @ReactMethod
    public void updateDeviceName(String productKey, String deviceKey, String deviceName, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        QuecDeviceService.INSTANCE.changeDeviceInfo(deviceName, productKey, deviceKey, quecResult -> {
            if (ResponseUtils.resolveResult(promise, quecResult, viewModel)){
                updateHomeList();
            }
        });

    }

    /**
     * Renames a shared device from the receiver's side; on success the home list is refreshed as
     * well.
     */
    @ReactMethod
    public void updateDeviceNameByShareUserWithDeviceName(String deviceKey, String deviceNickName, Promise promise) {
        if (processNoNetWork(promise)) {
            return;
        }
        DeviceShareService.INSTANCE.changeShareDeviceName(deviceKey, deviceNickName, quecResult -> {
            if (ResponseUtils.resolveResult(promise, quecResult, viewModel)){
                updateHomeList();
            }
        });
    }


    /**
     * Writes the parsed points over the current client with the simple resolve/reject callback.
     */
    @ReactMethod
    public void writeDps(ReadableArray dataDict, Promise promise) {
        deviceClient.writeDataPoints(getData(dataDict, promise), getSimpleCallback(promise));
    }

    /**
     * Sends over HTTP to the listed devices, not the current client. The first entry missing
     * deviceKey or productKey rejects with "fail" and stops before sending. Success resolves with
     * the whole result converted to a map. A code of 0 rejects with "-3" and the message, and any
     * other failure rejects with "fail" and the result map.
     */
    @ReactMethod
    public void writeDpsByHttp(ReadableArray dataDict, ReadableArray deviceList, int messageId, ReadableMap extraData, Promise promise) {
        // DataPoints 数据
        List<QuecIotDataPointsModel.DataModel> originalModel = getData(dataDict, promise);
        // batchControl gets a separate list, so changes it makes to its list leave the one
        // returned by getData untouched.
        List<QuecIotDataPointsModel.DataModel> dataObject = new ArrayList<>(originalModel);

        List<QuecBatchControlDeviceModel> devices = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            QuecBatchControlDeviceModel device = new QuecBatchControlDeviceModel();
            ReadableMap map = deviceList.getMap(i);
            if (map.hasKey(DEVICE_KEY_NAME)) {
                device.setDeviceKey(map.getString(DEVICE_KEY_NAME));
            } else {
                promise.reject("fail", "deviceKey is null");
                return;
            }
            if (map.hasKey(PRODUCT_KEY_NAME)) {
                device.setProductKey(map.getString(PRODUCT_KEY_NAME));
            } else {
                promise.reject("fail", "productKey is null");
                return;
            }
            devices.add(device);
        }

        // Only keys present in extraData are copied, each read with getInt; absent ones keep the
        // bean's defaults.
        DpsHttpExtraDataBean dpsHttpExtraDataBean = new DpsHttpExtraDataBean();
        if (extraData.hasKey("dataFormat")) {
            dpsHttpExtraDataBean.setDataFormat(extraData.getInt("dataFormat"));
        }

        if (extraData.hasKey("cacheTime")) {
            dpsHttpExtraDataBean.setCacheTime(extraData.getInt("cacheTime"));
        }

        if (extraData.hasKey("isCache")) {
            dpsHttpExtraDataBean.setIsCache(extraData.getInt("isCache"));
        }

        if (extraData.hasKey("isCover")) {
            dpsHttpExtraDataBean.setCover(extraData.getInt("isCover"));
        }

        IotChannelController.getInstance().batchControl(dataObject, devices, messageId, dpsHttpExtraDataBean, quecHttpResult -> {
            // successCode decides success here; the result object is serialized whole, so
            // JavaScript sees every field Gson writes.
            if (quecHttpResult.successCode()) {
                String jsonStr = GsonUtil.INSTANCE.toJson2(quecHttpResult);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    promise.resolve(MapConverter.toWritableMap(jsonObject));
                } catch (JSONException e) {
                    promise.reject("fail", new Throwable(e));
                }
            } else if (quecHttpResult.getCode() == 0) {
                promise.reject("-3", quecHttpResult.getMsg());
            } else {
                try {
                    String jsonStr = GsonUtil.INSTANCE.toJson2(quecHttpResult);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    promise.reject("fail", MapConverter.toWritableMap(jsonObject));
                } catch (JSONException e) {
                    promise.reject("fail", new Throwable(e));
                }
            }
        });
    }

    @ReactMethod
    public void writeDpsWithExtraData(ReadableArray dataDict, ReadableMap extraData, Promise promise) {
        // Forwards the points with the Auto mode and optional extra data through
        // forwardDataPoints.
        deviceClient.forwardDataPoints(getData(dataDict, promise), getDefaultDataSendMode(), getExtraData(extraData), getSimpleCallback(promise));
    }

    @ReactMethod
    public void writeDpsWithExtraDataAndMode(ReadableArray dataDict, ReadableMap extraData, int channel, Promise promise) {
        // Same as writeDpsWithExtraData but with the mode from getDataSendMode.
        deviceClient.forwardDataPoints(getData(dataDict, promise), getDataSendMode(channel), getExtraData(extraData), getSimpleCallback(promise));
    }

    @ReactMethod
    public void writeDpsWithMode(ReadableArray dataDict, int channel, Promise promise) {
        // Uses syncDataPoints with the chosen mode and no extra data.
        deviceClient.syncDataPoints(getData(dataDict, promise), getDataSendMode(channel), getSimpleCallback(promise));
    }

    /**
     * Base64.DEFAULT decoding throws IllegalArgumentException on bad input, which rejects with
     * "-1" before anything is sent. The decoded bytes go to the current client's sendRawData.
     */
    @ReactMethod
    public void writeTransparent(String dataValue, int channel, ReadableMap extraData, Promise promise) {
        byte[] data;
        try {
            data = Base64.decode(dataValue, Base64.DEFAULT);
        } catch (Exception e) {
            Logger2.logThrowable(TAG,e);
            promise.reject("-1", e);
            return;
        }
        deviceClient.sendRawData(data, getSimpleCallback(promise));
    }

    @Override
    @NonNull
    public String getName() {
        return TAG;
    }
}
