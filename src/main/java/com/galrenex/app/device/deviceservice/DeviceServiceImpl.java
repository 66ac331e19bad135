/*
 * Turns device operations such as binding, sharing, groups, cron rules, upgrades, property
 * history, panels and TSL models into single requests through the HttpRequester obtained from
 * ApiServiceFactory, with URLs taken from DeviceApiUrls. Most methods fill a fresh string map,
 * either with separate fields or with a bean serialized to JSON under the json key, and relay the
 * raw response text or the failure to the caller's Callback2 unchanged. A few methods add caching:
 * they consult a stored isOnline flag or a network check, keep successful bodies in
 * CacheConfigManager or HomeDataCache, and answer from that store when offline or after a failure.
 * The TSL methods parse model JSON into property, event and service lists. The deprecated value
 * method merges the model with business attribute values into one JSON array.
 */
package com.galrenex.app.device.deviceservice;

import app.config.AccountManager;
import app.token.ApiServiceFactory;
import device.api.DeviceApiUrls;
import http.HttpMethod;
import com.galrenex.basic.common.utils.KeyEncoder;
import com.galrenex.app.device.bean.QuecBatchControlDeviceModel;

import app.device.JsonUtils;
import app.device.KeyParamUtils;
import app.device.ServiceLocator;
import app.device.TslLoader;
import app.device.TslParser;

import app.log.Logger2;
import app.network.api.Callback2;
import app.network.api.HttpRequester;
import app.network.api.ObjectCallback;
import device.tsl.DeviceModelLoader;
import tsl.ProductTslCallback;
import tsl.TslValueCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ArrayStructSpecs;
import com.galrenex.app.device.bean.BatchDeleteCloudTiming;
import com.galrenex.app.device.bean.BatchParam;
import com.galrenex.app.device.bean.BindingPureBtDeviceParam;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.BusinessValue;
import com.galrenex.app.device.bean.CloudTiming;
import com.galrenex.app.device.bean.CloudTimingList;
import com.galrenex.app.device.bean.DeviceAssociationBean;
import com.galrenex.app.device.bean.DeviceChartListBean;
import com.galrenex.app.device.bean.DeviceCodeList;
import com.galrenex.app.device.bean.DeviceCompareBean;
import com.galrenex.app.device.bean.DeviceDisassociationBean;
import com.galrenex.app.device.bean.DeviceUpgrade;
import com.galrenex.app.device.bean.FetchPlan;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.ModelBridgeBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.app.device.bean.OfflineReminder;
import com.galrenex.app.device.bean.PlanUpdateStatus;
import com.galrenex.app.device.bean.PureBtDeviceBean;
import com.galrenex.app.device.bean.TSLEvent;
import com.galrenex.app.device.bean.TSLService;
import com.galrenex.app.device.bean.TextSpecs;
import com.galrenex.app.device.bean.TrackBean;
import com.galrenex.app.device.bean.UnbindingDeviceBean;
import com.galrenex.app.device.bean.UpdateGroup;
import com.galrenex.app.device.bean.UpgradeDeviceBean;
import com.galrenex.app.device.bean.UpgradePlan;
import com.galrenex.app.device.param.AddDeviceParam;
import com.galrenex.app.quecnetwork.v2.QuecHttp;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.HomeDataCache;
import com.galrenex.basic.common.utils.NetworkUtil2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements IDevService with no fields of its own, so calls share no state inside the object; the
 * only state that outlives a call is written to CacheConfigManager and HomeDataCache. Most methods
 * follow one shape: build a new parameter map, pick a URL from DeviceApiUrls and an HTTP verb, and
 * relay the outcome through an ObjectCallback bridge.
 */
@Deprecated
public class DeviceServiceImpl implements IDevService {

    /**
     * Accepts a shared device group by posting shareCode alone. HashMap accepts null values, so a
     * null shareCode is stored as a null entry rather than rejected here; how the requester then
     * sends it is decided outside this class.
     */
    @Override
    public void acceptDeviceGroupShare(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        // A requester is obtained from the factory on every call instead of being kept in a field;
        // whether the factory hands back a cached instance is up to ApiServiceFactory.
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.acceptDeviceGroupShareUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            // The raw response text is passed on untouched: no status code inside the body is
            // checked here, so callers must read and interpret it themselves.
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            // The failure reaches the caller as the same Throwable, with no retry, logging or
            // cache fallback in this plain pattern.
            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }


    /**
     * Accepts a shared device. deviceName is optional: TextUtils.isEmpty is true for both null and
     * an empty string, so either leaves the field out and only shareCode is posted; a non-empty
     * name is sent alongside it.
     */
    @Override
    public void acceptShareDevice(String shareCode, String deviceName, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        params.put("shareCode", shareCode);

        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.shareDeviceUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Creates a cloud timing rule. The CloudTiming bean is serialized by JsonUtils, that text is
     * passed through KeyParamUtils.stripKeyNames, and the result is posted as one string under the
     * json key. setCronJob builds its body the same way but sends PUT to another URL, so a change
     * to the body format has to be made in both.
     */
    @Override
    public void addCornJob(CloudTiming cloudTiming, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("json", KeyParamUtils.stripKeyNames(JsonUtils.toJson(cloudTiming)));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.addCronJobUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Creates a device group from its name alone; the other group attributes are sent later by
     * updateDeviceGroup with PUT.
     */
    @Override
    public void addDeviceGroup(String name, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.addDeviceGroupUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Adds devices to a group. The device list is serialized with a plain Gson instance and posted
     * under json, while dgid is appended to the URL as a query string rather than placed in the
     * map. A null list serializes to the JSON text null.
     */
    @Override
    public void addDeviceToGroup(String dgid, List<AddDeviceParam> deviceList, final Callback2 callBack) {
        String json = new Gson().toJson(deviceList);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        // dgid is joined to the URL by plain string concatenation, so a null dgid becomes the text
        // null in the query.
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.addDeviceToGroupUrl() + "?dgid=" + dgid, HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Adds devices to the upgrade list of fid. fid and the list are wrapped in a DeviceUpgrade
     * bean and serialized by JsonUtils into the json field; deleteDeviceUpgrade builds the
     * identical bean and differs only in URL and the DELETE verb.
     */
    @Override
    public void addDeviceUpgrade(String fid, List<AddDeviceParam> deviceList, final Callback2 callBack) {
        DeviceUpgrade deviceUpgrade = new DeviceUpgrade();
        deviceUpgrade.setFid(fid);
        deviceUpgrade.setDeviceList(deviceList);
        Map<String, String> params = new HashMap<>();
        params.put("json", JsonUtils.toJson(deviceUpgrade));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.addDeviceUpgradeUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Sends one control payload to many devices. The four numeric options are copied into
     * BatchParam only when positive, so 0 or a negative value leaves that bean field at whatever
     * default BatchParam has; type is copied unconditionally. Example: cacheTime 0, isCache 1,
     * isCover 0, dataFormat 2 and type 3 set only isCache 1, dataFormat 2 and type 3 on the bean.
     */
    @Override
    public void batchControlDevice(String data, List<QuecBatchControlDeviceModel> deviceList, int cacheTime, int isCache, int isCover, int dataFormat, int type, final Callback2 callBack) {
        BatchParam param = new BatchParam();
        param.setData(data);
        param.setDeviceList(deviceList);
        if (cacheTime > 0) {
            param.setCacheTime(cacheTime);
        }
        if (isCache > 0) {
            param.setIsCache(isCache);
        }
        if (isCover > 0) {
            param.setIsCover(isCover);
        }
        if (dataFormat > 0) {
            param.setDataFormat(dataFormat);
        }

        param.setType(type);
        // The bean goes through a fresh Gson rather than JsonUtils or GsonUtil, so field naming
        // and null handling follow default Gson settings for BatchParam.
        String json = new Gson().toJson(param);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.batchControlDeviceUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Deletes several cron rules at once. Despite the parameter name, the whole
     * BatchDeleteCloudTiming bean is serialized by JsonUtils and sent under json with the DELETE
     * verb.
     */
    @Override
    public void batchDeleteCronJob(BatchDeleteCloudTiming ruleId, Callback2 callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("json", JsonUtils.toJson(ruleId));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.batchDeleteCronJobUrl(), HttpMethod.DELETE, param, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Unbinds several devices in one DELETE request. An Object-valued map is used so the list
     * stays a nested array when GsonUtil.toJson2 serializes the map; fid is added only when
     * non-empty, while pkdkDtoList is added always, even when null.
     */
    @Override
    public void batchUnbindingDevice(String fid, List<UnbindingDeviceBean> pkdkDtoList, Callback2 callBack) {
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(fid)) {
            paramMap.put("fid", fid);
        }
        paramMap.put("pkdkDtoList", pkdkDtoList);
        Map<String, String> params = new HashMap<>();
        params.put("json", GsonUtil.INSTANCE.toJson2(paramMap));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.batchUnbindDeviceUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Binds a device found over Bluetooth. All four fields are put unconditionally, so, unlike the
     * optional deviceName in the Wi-Fi and serial-number binds, an absent value is stored as a
     * null entry instead of being left out.
     */
    @Override
    public void bindDeviceByBlueTooth(String authCode, String pk, String dk, String pwd, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("authCode", authCode);
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("pwd", pwd);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.bindDeviceBtUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Binds a pure Bluetooth device through the enqueueBoolean helper instead of the string-map
     * requester: the bean itself is the payload, no extra argument is passed, and the result is
     * re-wrapped by forwardResult before the simple callback receives it.
     */
    @Override
    public void bindDeviceByPureBt(BindingPureBtDeviceParam param, QuecSimpleCallBack callBack) {
        QuecHttp.INSTANCE.enqueueBoolean(DeviceApiUrls.deviceBindingByPureBtUrl(), HttpMethod.POST, param, null, result -> forwardResult(callBack, result)
        );
    }

    /**
     * Binds a device added over Wi-Fi. pk, dk and authCode are always put; deviceName only when
     * non-empty. No capability field is sent, which is what separates this overload from the two
     * that take a bitmask.
     */
    @Override
    public void bindDeviceByWifi(String deviceName, String pk, String dk, String authCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("authCode", authCode);
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.bindDeviceWifiUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Builds the same request as the int overload of bindDeviceByWifi. capabilitiesBitmask is
     * always put, turned into decimal text by concatenation, so the value 5 is sent as the text 5
     * and 0 is sent rather than omitted.
     */
    @Override
    public void bindDeviceByWifiWithCapabilitiesBitmask(String deviceName, String pk, String dk, String authCode, int capabilitiesBitmask, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("authCode", authCode);
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        params.put("capabilitiesBitmask", "" + capabilitiesBitmask);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.bindDeviceWifiUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Binds by serial number: pk and sn are always sent, deviceName only when non-empty, matching
     * the optional-name rule of the Wi-Fi bind.
     */
    @Override
    public void bindDeviceSn(String pk, String sn, String deviceName, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("sn", sn);
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.bindDeviceSnUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Owner side of ending a device share: sends shareCode with DELETE to the owner unshare-device
     * URL. owerUserUnshare sends the same field to a separate owner unshare URL, so the two are
     * not interchangeable.
     */
    @Override
    public void cancelShareByOwner(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.ownerUserUnshareDeviceUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Receiver side of ending a device share: the same single-field DELETE as cancelShareByOwner
     * but against the share-user URL. shareUserUnshare sends the same field to yet another
     * receiver URL.
     */
    @Override
    public void cancelShareByReceiver(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.shareUserUnshareDeviceUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Renames a device with PUT. All three fields are put unconditionally, so an empty deviceName
     * is sent as it is rather than skipped.
     */
    @Override
    public void changeDeviceInfo(String deviceName, String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setDeviceInfoUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Sets the name a share receiver sees for a shared device, identified by shareCode, with PUT.
     * shareUserSetDeviceName covers a similar case with POST and also sends pk and dk.
     */
    @Override
    public void changeShareDeviceName(String deviceName, String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.changeShareDeviceNameUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Posts pk and dk to close the upgrade finish tips. The signature takes dk before pk, unlike
     * most methods here, so callers must pass them in that order; the map keys keep each value
     * under its own name.
     */
    @Override
    public void closeFinishTips(String dk, String pk, Callback2 callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("pk", pk);
        param.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.closeFinishTipsUrl(), HttpMethod.POST, param, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * Deletes a device group. Here dgid travels in the parameter map, whereas addDeviceToGroup and
     * deleteDeviceToGroup put it in the URL.
     */
    @Override
    public void deleteDeviceGroup(String dgid, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("dgid", dgid);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.deleteDeviceGroupUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Mirror of addDeviceToGroup with the DELETE verb: the device list goes as Gson JSON under
     * json and dgid is concatenated into the URL query, with the same null-to-text behaviour.
     */
    @Override
    public void deleteDeviceToGroup(String dgid, List<AddDeviceParam> deviceList, final Callback2 callBack) {
        String json = new Gson().toJson(deviceList);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.deleteDeviceToGroupUrl() + "?dgid=" + dgid, HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Removes devices from the upgrade list of fid using the same DeviceUpgrade body as
     * addDeviceUpgrade, serialized by JsonUtils.
     */
    @Override
    public void deleteDeviceUpgrade(String fid, List<AddDeviceParam> deviceList, Callback2 callBack) {
        DeviceUpgrade deviceUpgrade = new DeviceUpgrade();
        deviceUpgrade.setFid(fid);
        deviceUpgrade.setDeviceList(deviceList);
        Map<String, String> params = new HashMap<>();
        params.put("json", JsonUtils.toJson(deviceUpgrade));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.deleteDeviceUpgradeUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * Fetches the association configuration for one productKey with GET; the value is put even
     * when null.
     */
    @Override
    public void deviceAssociationConfig(String productKey, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("productKey", productKey);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAssociationConfigsUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Creates device associations. The bean is serialized with GsonUtil.toJson2, the same
     * serializer used for batch unbinding, and posted under json.
     */
    @Override
    public void deviceAssociationWithList(DeviceAssociationBean bean, final Callback2 callBack) {
        String json = GsonUtil.INSTANCE.toJson2(bean);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAssociationUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Removes associations with a DELETE request whose json body is the bean serialized by
     * GsonUtil.toJson2, the same serializer used when creating them.
     */
    @Override
    public void deviceDisassociation(DeviceDisassociationBean bean, final Callback2 callBack) {
        String json = GsonUtil.INSTANCE.toJson2(bean);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDisassociationUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Lists the users a device group is shared with, looked up by dgid with GET.
     */
    @Override
    public void deviceGroupShareUserList(String dgid, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("dgid", dgid);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceGroupShareUserListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Fetches translations for one panel by panelId with GET.
     */
    @Override
    public void getAppPanelI18n(String panelId, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("panelId", panelId);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAppPanelI18nUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reads the auto-upgrade switch of one device. As in closeFinishTips, dk comes before pk in
     * the signature; setAutoUpgradeSwitch writes the same switch with PUT.
     */
    @Override
    public void getAutoUpgradeSwitch(String dk, String pk, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAutoUpgradeSwitchUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Queries upgrade details for many devices at once: the UpgradeDeviceBean list is sent as Gson
     * JSON with POST to the V2 URL. getLatestUpgradeDetails reads a single device with GET from
     * another URL.
     */
    @Override
    public void getBatchUpgradeDetailsWithList(List<UpgradeDeviceBean> upgradeDeviceList, final Callback2 callBack) {
        String json = new Gson().toJson(upgradeDeviceList);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getBatchUpgradeDetailsV2Url(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Posts appId, appType and appVersion to the app version check; all three are put even when
     * null or empty.
     */
    @Override
    public void getCheckOemAppVersion(String appId, String appType, String appVersion, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appType", appType);
        params.put("appVersion", appVersion);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.checkOemAppVersionUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    /**
     * Reads one cron rule by ruleId with GET; the rule body itself is sent by addCornJob and
     * setCronJob.
     */
    @Override
    public void getCronJobInfo(String ruleId, Callback2 callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("ruleId", ruleId);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getCronJobInfoUrl(), HttpMethod.GET, param, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Lists cron rules. The CloudTimingList bean is flattened into a string map by
     * JsonUtils.toStringMap and its keys passed through KeyParamUtils.normalizeKeys; that map
     * becomes the GET parameters directly, with no json wrapper.
     */
    @Override
    public void getCronJobList(CloudTimingList param, Callback2 callback) {
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getCronJobListUrl(), HttpMethod.GET, KeyParamUtils.normalizeKeys(JsonUtils.toStringMap(param)), new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reads association info. All four values are put unconditionally; codeList arrives here as a
     * ready-made string, unlike queryBusinessAttributes, which joins a list itself.
     */
    @Override
    public void getDeviceAssociationInfo(String codeList, String deviceKey, String productKey, String fid, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceKey", deviceKey);
        params.put("codeList", codeList);
        params.put("fid", fid);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceAssociationInfoUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Convenience overload: passes null for dk and checkExistInCloud, and the full overload adds
     * only non-null values, so the request carries pk plus fid when fid is non-null.
     */
    @Override
    public void getDeviceInfoByBinding(String pk, String fid, final Callback2 callBack) {
        getDeviceInfoByBinding(pk, null, fid, null, callBack);
    }

    /**
     * Pages through devices not yet in group dgid. page and pageSize are always sent as decimal
     * text, so 0 is sent as 0; getGatewayChildList instead drops non-positive paging values.
     */
    @Override
    public void getDeviceListByNotInDeviceGroup(int page, int pageSize, String dgid, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("dgid", dgid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceListByNotInDeviceGroupUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Lists the users a single device is shared with, keyed by pk and dk.
     */
    @Override
    public void getDeviceShareUserList(String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceShareUserListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads a device's time zone with GET; setDeviceTimeZone writes it back with PUT.
     */
    @Override
    public void getDeviceTimeZone(String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceTimeZoneUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }


    /**
     * Reads the upgrade plan of one device from the V2 URL, keyed by deviceKey and productKey.
     */
    @Override
    public void getDeviceUpgradePlan(String deviceKey, String productKey, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceKey", deviceKey);
        params.put("productKey", productKey);
        // The flag is fixed to 1 on every call, so callers cannot request a plan without it.
        params.put("upgradeFinishTips", "1");

        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceUpgradePlanV2Url(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * Pages through child devices of a gateway. page and pageSize are sent only when positive, so
     * passing 0 leaves them out of the request.
     */
    @Override
    public void getGatewayChildList(String pk, String dk, int page, int pageSize, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        if (page > 0) {
            params.put("page", String.valueOf(page));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getGatewayDeviceChildListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Gateway child list with an offline fallback. When the stored isOnline flag is set, the list
     * is fetched and each successful body is stored under a key built from pk and dk; otherwise
     * the stored body is returned, or an empty string when nothing is stored. Both offline results
     * arrive through onSuccess, never onFailure.
     */
    @Override
    public void getGatewayChildListWithCache(String pk, String dk, int page, int pageSize, Callback2 callback) {
        // The path rests on the stored isOnline flag, not on a network probe; when no flag was
        // ever stored, the default false sends the call down the cache path.
        boolean isOnline = cache.CacheConfigManager.getInstance().get("isOnline", false);
        if (isOnline) {
            Map<String, String> params = new HashMap<>();
            params.put("pk", pk);
            params.put("dk", dk);
            if (page > 0) {
                params.put("page", String.valueOf(page));
            }
            if (pageSize > 0) {
                params.put("pageSize", String.valueOf(pageSize));
            }
            ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getGatewayDeviceChildListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

                // The caller is answered before the body is cached, so the cache is written only
                // after the callback returns.
                @Override
                public void onRawSuccess(String content) {
                    callback.onSuccess(content);
                    String prefix = "device_gate_way_list";
                    // Example: pk p1 and dk d1 give the key device_gate_way_list_p1_d1. page and
                    // pageSize are not part of the key, so each successful fetch replaces whatever
                    // page was stored for that pair.
                    String key = prefix + "_" + pk + "_" + dk;
                    cache.CacheConfigManager.getInstance().put(key, content);
                }

                // A failed fetch leaves the stored copy untouched and does not fall back to it,
                // unlike fetchBusinessAttributes.
                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } else {
            String prefix = "device_gate_way_list";
            // The key must be built exactly as in the success branch above, or the offline read
            // finds nothing.
            String key = prefix + "_" + pk + "_" + dk;
            String cacheComponentList = cache.CacheConfigManager.getInstance().get(key, "");
            // An empty result, from an absent entry or an empty stored body, still reports success
            // with an empty string, so callers must treat an empty string as no data.
            if (!TextUtils.isEmpty(cacheComponentList)) {
                callback.onSuccess(cacheComponentList);
            } else {
                callback.onSuccess("");
            }
        }
    }

    /**
     * Pages through devices in group dgid; pk narrows the list only when non-empty, while page and
     * pageSize are always sent.
     */
    @Override
    public void getGroupDeviceList(String dgid, String pk, int page, int pageSize, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pk)) {
            params.put("pk", pk);
        }
        params.put("dgid", dgid);

        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getGroupDeviceListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads the latest upgrade details of one device with GET; getBatchUpgradeDetailsWithList is
     * the many-device variant.
     */
    @Override
    public void getLatestUpgradeDetails(String deviceKey, String productKey, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceKey", deviceKey);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getBatchUpgradeDetailsUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Requests a device's location track. pk, dk and both timestamps, already strings in
     * TrackBean, are always put; locateTypes and the two gateway values are added only when
     * non-empty, so a device not behind a gateway simply omits them.
     */
    @Override
    public void getLocationHistory(TrackBean trackBean, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", trackBean.getPk());
        params.put("dk", trackBean.getDk());
        if (!TextUtils.isEmpty(trackBean.getLocateTypes())) {
            params.put("locateTypes", trackBean.getLocateTypes());
        }
        params.put("startTimestamp", trackBean.getStartTimestamp());
        params.put("endTimestamp", trackBean.getEndTimestamp());

        if (!TextUtils.isEmpty(trackBean.getGatewayPk())) {
            params.put("gatewayPk", trackBean.getGatewayPk());
        }
        if (!TextUtils.isEmpty(trackBean.getGatewayDk())) {
            params.put("gatewayDk", trackBean.getGatewayDk());
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getLocationHistoryUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    /**
     * Reads the offline reminder setting. pk and dk are sent under the longer keys productKey and
     * deviceKey, unlike most requests here, which use pk and dk as keys.
     */
    @Override
    public void getOfflineReminderInfo(String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("productKey", pk);
        params.put("deviceKey", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getOfflineReminderInfoUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads the cron job limit for pk with GET; the reply is passed on without parsing.
     */
    @Override
    public void getProductCornJobLimit(String pk, Callback2 callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pk", pk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductCronJobLimitUrl(), HttpMethod.GET, param, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Requests the product manual URL with pk; the method name says description but the URL used
     * is the manual one.
     */
    @Override
    public void getProductDescription(String pk, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductManualUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Parses model JSON cached in HomeDataCache under pk, without any network call, into property,
     * event and service lists. Properties go through TslParser; events and services are read by
     * Gson into TSLEvent and TSLService lists. Each list that is absent or empty is replaced by a
     * new empty list, so the callback never receives null.
     */
    @Override
    public void getProductTSLFromLocalCache(String pk, ProductTslCallback callback) {
        // Reads the entry that queryProductTSLWithCache writes with saveHomeValue under the same
        // key; nothing in this method fills the cache.
        String value = HomeDataCache.getHomeValue(pk);
        try {
            // Any exception in parsing, including a cached value that is not valid JSON, lands in
            // the catch below and reports three empty lists instead of an error.
            JSONObject jsonObject = new JSONObject(value);

            // getInt throws when code is absent, which sends that case to the catch; a code other
            // than 200 skips the whole block, and then the callback is not called at all.
            if (jsonObject.getInt("code") == 200) {
                // If data is absent, the optJSONArray call on the next line throws, so that case
                // also ends in the catch with empty lists.
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray properties = data.optJSONArray("properties");
                JSONArray events = data.optJSONArray("events");
                JSONArray services = data.optJSONArray("services");
                List<ModelBasic> basics = null;
                List<TSLEvent> tslEvents = null;
                List<TSLService> tslServices = null;
                // TslParser turns the raw properties array into ModelBasic items; it is skipped
                // for an absent or empty array.
                if (properties != null && properties.length() > 0) {
                    basics = TslParser.parse(properties);
                }
                if (events != null && events.length() > 0) {
                    // TypeToken keeps the generic element type at runtime, which Gson needs to
                    // build a List of TSLEvent rather than a list of untyped maps.
                    Type type = new TypeToken<List<TSLEvent>>() {
                    }.getType();
                    tslEvents = new Gson().fromJson(events.toString(), type);
                }

                if (services != null && services.length() > 0) {
                    Type type = new TypeToken<List<TSLService>>() {
                    }.getType();
                    tslServices = new Gson().fromJson(services.toString(), type);
                }
                // A list parsed to null or to zero items is swapped for a fresh empty list before
                // the callback, which is why callers need no null checks.
                if (tslEvents == null || tslEvents.size() == 0) {
                    tslEvents = new ArrayList<>();
                }
                if (basics == null || basics.size() == 0) {
                    basics = new ArrayList<>();
                }
                if (tslServices == null || tslServices.size() == 0) {
                    tslServices = new ArrayList<>();
                }
                callback.onSuccess(basics, tslEvents, tslServices);
            }
        } catch (Exception e) {
            // The exception is printed but not passed on, so callers cannot tell a parse failure
            // from a model with no entries.
            callback.onSuccess(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            e.printStackTrace();
        }

    }

    /**
     * Starts a DeviceModelLoader for one device. Parameter names do not match the setters one to
     * one: dk goes to setDeviceId, gateWayPk to setModuleId, pk to setProductKey, gateWayDk to
     * setTenantId, pkList to setAttributeCodes and codeList to setCacheKeys, so this mapping must
     * be kept when either side changes. The loader reports through the TslValueCallback.
     */
    @Override
    public void getProductTSLValueWithProductKey(String pk, String dk, String gateWayDk, String gateWayPk, List<String> pkList, List<String> codeList, TslValueCallback callback) {
        new DeviceModelLoader.Builder().setDeviceId(dk).setModuleId(gateWayPk).setProductKey(pk).setTenantId(gateWayDk).setAttributeCodes(pkList).setCacheKeys(codeList).setCallback(callback).build().start();
    }

    /**
     * Loads the model through queryProductTSLWithCache, then parses properties, events and
     * services as getProductTSLFromLocalCache does. Failures of the query go to onError; parse
     * problems become three empty lists.
     */
    @Override
    public void getProductTSLWithCache(String pk, ProductTslCallback callback) {
        // The service comes from ServiceLocator rather than this object, so whatever IDevService
        // is registered decides the caching behaviour.
        IDevService service = ServiceLocator.getInstance().getService(IDevService.class);
        // The application instance is passed as context, so callers need no Context of their own.
        service.queryProductTSLWithCache(QuecBaseApp.getInstance(), pk, new Callback2() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when code is absent, so an absent or non-200 code ends
                    // without any callback. The empty string that the offline path delivers is not
                    // JSON and throws, so it reaches the catch and yields three empty lists.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // An absent or empty data object returns without calling the callback.
                        if (data == null || data.length() == 0) {
                            return;
                        }
                        // Lists start empty and are filled with addAll, so none is null even when
                        // a section is absent.
                        List<ModelBasic> basics = new ArrayList<>();
                        // loadProductTsl runs before the lists are built, and only for a 200
                        // response with non-empty data.
                        TslLoader.loadProductTsl(pk);
                        JSONArray properties = data.optJSONArray("properties");
                        if (properties != null && properties.length() > 0) {
                            basics.addAll(TslParser.parse(properties));
                        }
                        List<TSLEvent> tslEvents = new ArrayList<>();
                        JSONArray events = data.optJSONArray("events");
                        if (events != null && events.length() > 0) {
                            Type type = new TypeToken<List<TSLEvent>>() {
                            }.getType();
                            tslEvents.addAll(new Gson().<List<TSLEvent>>fromJson(events.toString(), type));
                        }

                        List<TSLService> tslServices = new ArrayList<>();
                        JSONArray services = data.optJSONArray("services");
                        if (services != null && services.length() > 0) {
                            Type type = new TypeToken<List<TSLService>>() {
                            }.getType();
                            tslServices.addAll(new Gson().<List<TSLService>>fromJson(services.toString(), type));
                        }
                        callback.onSuccess(basics, tslEvents, tslServices);

                    }
                } catch (Exception e) {
                    // A parse failure is reported as success with three empty lists, the same
                    // convention as the local cache method.
                    callback.onSuccess(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                    e.printStackTrace();
                }

            }

            // Only a failure from the cache-backed query reaches onError; parse problems never do.
            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                callback.onError(throwable);
            }
        });
    }

    /**
     * Requests chart data for one attribute. countType and timeGranularity are ints here and are
     * sent only when positive; the two timestamps are always sent, the gateway values only when
     * non-empty.
     */
    @Override
    public void getPropertyChartList(DeviceChartListBean chartListBean, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", chartListBean.getPk());
        params.put("dk", chartListBean.getDk());
        params.put("attributeCode", chartListBean.getAttributeCode());
        if (chartListBean.getCountType() > 0) {
            params.put("countType", chartListBean.getCountType() + "");
        }
        if (chartListBean.getTimeGranularity() > 0) {
            params.put("timeGranularity", chartListBean.getTimeGranularity() + "");
        }
        params.put("startTimestamp", chartListBean.getStartTimestamp());
        params.put("endTimestamp", chartListBean.getEndTimestamp());

        if (!TextUtils.isEmpty(chartListBean.getGatewayPk())) {
            params.put("gatewayPk", chartListBean.getGatewayPk());
        }
        if (!TextUtils.isEmpty(chartListBean.getGatewayDk())) {
            params.put("gatewayDk", chartListBean.getGatewayDk());
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getPropertyChartListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    /**
     * Requests statistics for comparison. pk, dk, attributeCode and currentTimestamp are always
     * sent; countType only when positive.
     */
    @Override
    public void getPropertyCompare(DeviceCompareBean compareBean, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", compareBean.getPk());
        params.put("dk", compareBean.getDk());
        params.put("attributeCode", compareBean.getAttributeCode());
        params.put("currentTimestamp", compareBean.getCurrentTimestamp());
        if (compareBean.getCountType() > 0) {
            params.put("countType", compareBean.getCountType() + "");
        }
		
        // Here timeGranularity is a string and goes out under the plural key timeGranularities,
        // unlike getPropertyChartList, which sends an int under timeGranularity.
        if (!TextUtils.isEmpty(compareBean.getTimeGranularity())) {
            params.put("timeGranularities", compareBean.getTimeGranularity());
        }
        if (!TextUtils.isEmpty(compareBean.getGatewayPk())) {
            params.put("gatewayPk", compareBean.getGatewayPk());
        }
        if (!TextUtils.isEmpty(compareBean.getGatewayDk())) {
            params.put("gatewayDk", compareBean.getGatewayDk());
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getPropertyStatisticsUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    /**
     * Pages through raw property values: pk, dk, attributeCode, both timestamps, page and pageSize
     * are all put unconditionally, paging included even at 0; only the gateway values are
     * optional.
     */
    @Override
    public void getPropertyDataList(DeviceCodeList list, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", list.getPk());
        params.put("dk", list.getDk());
        params.put("attributeCode", list.getAttributeCode());
        params.put("startTimestamp", list.getStartTimestamp());
        params.put("endTimestamp", list.getEndTimestamp());
        params.put("page", String.valueOf(list.getPage()));
        params.put("pageSize", String.valueOf(list.getPageSize()));

        if (!TextUtils.isEmpty(list.getGatewayPk())) {
            params.put("gatewayPk", list.getGatewayPk());
        }
        if (!TextUtils.isEmpty(list.getGatewayDk())) {
            params.put("gatewayDk", list.getGatewayDk());
        }

        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getPropertyDataListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }


    /**
     * Fetches reset credentials for several pure Bluetooth devices in one POST, with the bean list
     * serialized by GsonUtil.toJson2 under json.
     */
    @Override
    public void getPureBtResetCredentials(List<PureBtDeviceBean> deviceBeans, Callback2 callback) {
        String json = GsonUtil.INSTANCE.toJson2(deviceBeans);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.batchGetPureBtResetCredentialsUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reads panel translations for pk in one language with GET; both values are put even when
     * empty.
     */
    @Override
    public void getQueryProductPanelLanguage(String pk, String language, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("language", language);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductPanelI18nUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reads upgrade details of one device for a given planId; the device is sent as productKey and
     * deviceKey, not as pk and dk.
     */
    @Override
    public void getUpgradeDetailsByPlanId(String deviceKey, String productKey, String planId, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceKey", deviceKey);
        params.put("planId", planId);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getUpgradeDetailsByPlanIdUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Pages through devices on upgrade list fid. getUpgradePlanDeviceList sends the same three
     * values to another URL, so the two differ only in endpoint.
     */
    @Override
    public void getUpgradeDeviceList(String fid, int page, int pageSize, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getUpgradeDeviceListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Same parameters as getUpgradeDeviceList; page and pageSize are always sent, 0 included.
     */
    @Override
    public void getUpgradePlanDeviceList(String fid, int page, int pageSize, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getHaveUpgradePlanDeviceListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads the upgrade status of one device. A HashMap keeps no insertion order, so the order of
     * the two puts has no effect on the request.
     */
    @Override
    public void getUpgradeStatus(String dk, String pk, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dk", dk);
        params.put("pk", pk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getUpgradeStatusUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reads the user-level upgrade switch; the parameter map is empty, so nothing about a device
     * or user is sent in it.
     */
    @Override
    public void getUserDeviceUpgradeSwitch(Callback2 callback) {
        HashMap<String, String> param = new HashMap<>();
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getUserDeviceUpgradeSwitchUrl(), HttpMethod.GET, param, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Asks the upgrade number URL about list fid; the response text is passed on as is, so turning
     * it into a yes or no is the caller's job.
     */
    @Override
    public void getUserIsHaveDeviceUpgrade(String fid, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceUpgradeNumberUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * Lists device events. All values go into a DeviceEventRequest.Query bean, which is posted as
     * Gson JSON under json to the V2 URL.
     */
    @Override
    public void listDeviceEvent(List<String> codeList, String pk, String dk, long startTime, long endTime, int page, int pageSize, final Callback2 callBack) {
        String url = DeviceApiUrls.getDeviceEventListV2Url();
        DeviceEventRequest.Query query = new DeviceEventRequest.Query();
        query.setCodeList(codeList);
        query.setProductKey(pk);
        query.setDeviceKey(dk);
        query.setPage(page);
        query.setPageSize(pageSize);
        query.setStartTime(startTime);
        query.setEndTime(endTime);
        String json = new Gson().toJson(query);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(url, HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Owner-side unshare sent with DELETE to ownerUserUnshareUrl, an endpoint other than the one
     * cancelShareByOwner uses; both carry only shareCode.
     */
    @Override
    public void owerUserUnshare(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.ownerUserUnshareUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads the accepting group info for a shareCode with GET; acceptDeviceGroupShare posts the
     * same field to accept it.
     */
    @Override
    public void queryAcceptSharedDeviceGroup(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAcceptingDeviceGroupInfoUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Builds the panel version query from its five values, with usage and platform as decimal
     * text, and hands the map to the map overload, which owns the request; every value is put even
     * if null.
     */
    @Override
    public void queryAvailablePanelVersionById(String panelId, int usage, String language, String appVersion, int platform, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("panelId", panelId);
        params.put("usage", String.valueOf(usage));
        params.put("language", language);
		params.put("appVersion", appVersion);
        params.put("platform", String.valueOf(platform));
        queryAvailablePanelVersionById(params, callback);
    }

    /**
     * Reads business attribute values of a device. codeList and typeList are joined into
     * comma-separated text and sent only when the joined text is non-empty; the gateway values are
     * likewise optional, while pk and dk are always put.
     */
    @Override
    public void queryBusinessAttributes(List<String> codeList, String pk, String dk, List<String> typeList, String gatewayPk, String gatewayDk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        String codeString = null;
        // A null or empty list leaves the string null, and the isEmpty check below then keeps the
        // key out of the map.
        if (codeList != null && codeList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : codeList) {// 遍历容器拼接字符串
                builder.append(s);
                builder.append(",");
            }
            String newContent = builder.toString();// 转换字符串
            // Each element is followed by a comma, so the last character is cut: the list a, b
            // builds a,b, and yields a,b. A list holding only an empty string builds a single
            // comma, which cuts to an empty string and is then not sent; a null element is
            // appended as the text null.
            codeString = newContent.substring(0, newContent.length() - 1);
        }
        String typeString = null;
        if (typeList != null && typeList.size() > 0) {
            StringBuilder builder2 = new StringBuilder();
            for (String s : typeList) {// 遍历容器拼接字符串
                builder2.append(s);
                builder2.append(",");
            }
            String newContent = builder2.toString();// 转换字符串
            typeString = newContent.substring(0, newContent.length() - 1);
        }

        if (!TextUtils.isEmpty(gatewayPk)) {
            params.put("gatewayPk", gatewayPk);
        }
        if (!TextUtils.isEmpty(gatewayDk)) {
            params.put("gatewayDk", gatewayDk);
        }
        if (!TextUtils.isEmpty(codeString)) {
            params.put("codeList", codeString);
        }
        if (!TextUtils.isEmpty(typeString)) {
            params.put("type", typeString);
        }

        // pk and dk go in last and unconditionally, so they are present even when null.
        params.put("pk", pk);
        params.put("dk", dk);

        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceBusinessAttributesUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Probes the network through NetworkUtil2.checkNetwork and lets fetchBusinessAttributes choose
     * between a live request and the HomeDataCache copy.
     */
    @Override
    public void queryBusinessAttributesWithCache(Context context, List<String> codeList, String pk, String dk, List<String> typeList, String gatewayPk, String gatewayDk, final Callback2 callBack) {
        // The lambda reorders the arguments to fit the private method, with the probe result last;
        // when the probe reports is decided by NetworkUtil2.
        NetworkUtil2.checkNetwork(isNetwork -> fetchBusinessAttributes(pk, dk, gatewayPk, gatewayDk, callBack, codeList, typeList, context, isNetwork), context);
    }

    /**
     * Runs the queryBusinessAttributes request when isNetwork is true and keeps each successful
     * body in HomeDataCache keyed by uid, pk, dk and both gateway values. A failed request, or no
     * network, falls back to that stored body; nothing is read or written when no uid is stored.
     */
    private void fetchBusinessAttributes(String pk, String dk, String gatewayPk, String gatewayDk, final Callback2 callBack,
                                         List<String> codeList, List<String> typeList, Context context, boolean isNetwork) {
        if (isNetwork) {
            // The parameter rules are those of queryBusinessAttributes: joined lists and gateway
            // values only when non-empty, pk and dk always.
            Map<String, String> params = new HashMap<>();
            String codeString = null;
            if (codeList != null && codeList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String s : codeList) {// 遍历容器拼接字符串
                    builder.append(s);
                    builder.append(",");
                }
                String newContent = builder.toString();// 转换字符串
                codeString = newContent.substring(0, newContent.length() - 1);
            }
            String typeString = null;
            if (typeList != null && typeList.size() > 0) {
                StringBuilder builder2 = new StringBuilder();
                for (String s : typeList) {// 遍历容器拼接字符串
                    builder2.append(s);
                    builder2.append(",");
                }
                String newContent = builder2.toString();// 转换字符串
                typeString = newContent.substring(0, newContent.length() - 1);
            }

            if (!TextUtils.isEmpty(gatewayPk)) {
                params.put("gatewayPk", gatewayPk);
            }
            if (!TextUtils.isEmpty(gatewayDk)) {
                params.put("gatewayDk", gatewayDk);
            }
            if (!TextUtils.isEmpty(codeString)) {
                params.put("codeList", codeString);
            }
            if (!TextUtils.isEmpty(typeString)) {
                params.put("type", typeString);
            }

            params.put("pk", pk);
            params.put("dk", dk);

            ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceBusinessAttributesUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {
                @Override
                public void onRawSuccess(String content) {
                    // The caller gets the fresh body first; it is cached afterwards and only when
                    // a uid is stored, so nothing is kept for a session without a uid.
                    callBack.onSuccess(content);
                    String uid = cache.CacheConfigManager.getInstance().get("uid", "");
                    if (!TextUtils.isEmpty(uid)) {
                        // The cache key includes both gateway values, so the same device read with
                        // and without gateway values occupies two separate entries.
                        HomeDataCache.saveHomeValue(context, uid, pk, dk, gatewayPk, gatewayDk, content);
                    }
                }

                // A failed request falls back to the stored body and reports it as success; the
                // error reaches the caller only when no uid or no stored body exists.
                @Override
                public void onFailure(Throwable throwable) {
                    String uid = cache.CacheConfigManager.getInstance().get("uid", "");
                    if (!TextUtils.isEmpty(uid)) {
                        String value = HomeDataCache.getHomeValue(uid, pk, dk, gatewayPk, gatewayDk);
                        if (!TextUtils.isEmpty(value)) {
                            callBack.onSuccess(value);
                        } else {
                            callBack.onFailure(throwable);
                        }
                    } else {
                        callBack.onFailure(throwable);
                    }
                }

            });
        } else {
            // Without network the result is always onSuccess: the stored body when present,
            // otherwise an empty string, so callers must handle an empty body. Unlike the failure
            // path, an absent entry never produces onFailure here.
            String uid = cache.CacheConfigManager.getInstance().get("uid", "");
            if (!TextUtils.isEmpty(uid)) {
                String value = HomeDataCache.getHomeValue(uid, pk, dk, gatewayPk, gatewayDk);
                if (!TextUtils.isEmpty(value)) {
                    callBack.onSuccess(value);
                } else {
                    callBack.onSuccess("");
                }
            } else {
                callBack.onSuccess("");
            }
        }
    }

    /**
     * Reads one device group by dgid with GET.
     */
    @Override
    public void queryDeviceGroup(String dgid, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("dgid", dgid);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceGroupInfoUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Pages through device groups; page and pageSize are always sent as decimal text.
     */
    @Override
    public void queryDeviceGroupList(int page, int pageSize, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceGroupsUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Reads device info. Each of pk, dk and shareCode is included only when non-empty, so any
     * combination can be sent, down to an empty map.
     */
    @Override
    public void queryDeviceInfo(String pk, String dk, String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pk)) {
            params.put("pk", pk);
        }
        if (!TextUtils.isEmpty(dk)) {
            params.put("dk", dk);
        }

        if (!TextUtils.isEmpty(shareCode)) {
            params.put("shareCode", shareCode);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceInfoUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Asks for a fetch plan for one device. The body is a FetchPlan bean with signType set to
     * SHA256, both keys and a signature computed here, posted as Gson JSON under json.
     */
    @Override
    public void queryFetchPlan(String productKey, String deviceKey, Callback2 callback) {
        FetchPlan fetchPlan = new FetchPlan();
        fetchPlan.setSignType("SHA256");
        fetchPlan.setDeviceKey(deviceKey);
        fetchPlan.setProductKey(productKey);
        // The signature input is productKey, deviceKey and the value from getDomainSecret
        // concatenated in that order with no separator; reportUpgradeStatus builds its signature
        // the same way. A null key is concatenated as the text null.
        fetchPlan.setSignature(KeyEncoder.encode(productKey + deviceKey + AccountManager.ServerConfig.getDomainSecret()));
        String json = new Gson().toJson(fetchPlan);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getFetchPlanUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);

            }
        });
    }

    /**
     * Lists the groups one device belongs to, by pk and dk, with GET.
     */
    @Override
    public void queryGroupListByDevice(String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getDeviceGroupListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Builds the panel path query from six string values and delegates to the map overload; every
     * value is put even if null.
     */
    @Override
    public void queryProductPanelPath(String appId, String appVersion, String language, String pk, String platform, String whitelist, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appVersion", appVersion);
        params.put("language", language);
        params.put("pk", pk);
        params.put("platform", platform);
        params.put("whitelist", whitelist);
        queryProductPanelPath(params, callback);
    }

    /**
     * Fetches the product model with GET and no caching; queryProductTSLWithCache wraps the same
     * URL with HomeDataCache.
     */
    @Override
    public void queryProductTSL(String pk, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductTslUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Cache-first model fetch. A body stored under productKey in HomeDataCache is delivered at
     * once; the request then still runs to refresh the store, but its result is passed on only
     * when nothing was delivered from the cache. So each path answers the caller once, as long as
     * the requester reports once.
     */
    @Override
    public void queryProductTSLWithCache(Context context, String productKey, Callback2 callback) {
        // The flag is read once, before the cache lookup, from CacheConfigManager with false as
        // the default.
        boolean isOnline = cache.CacheConfigManager.getInstance().get("isOnline", false);
        final String value = HomeDataCache.getHomeValue(productKey);
        if (!TextUtils.isEmpty(value)) {
            callback.onSuccess(value);
        }

        // Offline with nothing stored answers with an empty string as success and makes no
        // request; offline with a stored body still goes on to request.
        if (!isOnline && TextUtils.isEmpty(value)) {
            callback.onSuccess("");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pk", productKey);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductTslUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                // Every successful body overwrites the stored copy, even when the caller was
                // already answered from the older one, and it is stored without checking its code.
                HomeDataCache.saveHomeValue(context, productKey, content);
                if (TextUtils.isEmpty(value)) {
                    callback.onSuccess(content);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure is reported only when the caller has not already received a cached
                // body; otherwise it is dropped and the store stays as it was.
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure(throwable);
                }
            }

            ;
        });
    }
    /**
     * Plain device list: delegates to queryUserDeviceListV2 with an empty pkList, isAssociation
     * false and an empty secondItemCode.
     */
    @Override
    public void queryUserDeviceList(String deviceName, int page, int pageSize, final Callback2 callBack) {
        queryUserDeviceListV2("", false, "", deviceName, page, pageSize, callBack);
    }

    /**
     * Pages through the user device list with optional filters; deviceName and pkList are sent
     * only when non-empty.
     */
    @Override
    public void queryUserDeviceListV2(final String pkList, final boolean isAssociation, final String secondItemCode, String deviceName, int page, int pageSize, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));

        // isAssociation is always sent as the text true or false, so the plain overload sends
        // false.
        params.put("isAssociation", String.valueOf(isAssociation));

        // secondItemCode is put unconditionally, even when empty or null, unlike pkList just
        // below.
        params.put("secondItemCode", secondItemCode);

        if (!TextUtils.isEmpty(pkList)) {
            params.put("pkList", pkList);
        }

        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getUserDeviceListUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });

    }

    /**
     * Sends bindingCode, pk, pwd and random with GET to the random data encryption URL and passes
     * back the raw reply; all four are put unconditionally.
     */
    @Override
    public void randomDataEncryption(String bindingCode, String pk, String pwd, String random, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bindingCode", bindingCode);
        params.put("pk", pk);
        params.put("pwd", pwd);
        params.put("random", random);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getRandomDataEncryptionUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Reports an upgrade step of one component. The PlanUpdateStatus bean carries reportStatus,
     * both keys, componentNo and a signature, and is posted as Gson JSON under json.
     */
    @Override
    public void reportUpgradeStatus(String productKey, String deviceKey, String componentNo, int reportStatus, Callback2 callback) {
        PlanUpdateStatus planUpdateStatus = new PlanUpdateStatus();
        planUpdateStatus.setReportStatus(reportStatus);
        planUpdateStatus.setDeviceKey(deviceKey);
        planUpdateStatus.setProductKey(productKey);
        planUpdateStatus.setComponentNo(componentNo);
        // Same signature recipe as queryFetchPlan; a change to either must be mirrored in the
        // other or the two requests will sign differently.
        String signature = KeyEncoder.encode(productKey + deviceKey + AccountManager.ServerConfig.getDomainSecret());
        planUpdateStatus.setSignature(signature);
        String json = new Gson().toJson(planUpdateStatus);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.reportUpgradeStatusUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Writes the auto-upgrade switch of one device with PUT; autoUpgrade is passed through as the
     * caller's string, with dk before pk in the signature.
     */
    @Override
    public void setAutoUpgradeSwitch(String autoUpgrade, String dk, String pk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("autoUpgrade", autoUpgrade);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setAutoUpgradeSwitchUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Updates a cron rule with PUT; the body is built exactly as in addCornJob.
     */
    @Override
    public void setCronJob(CloudTiming cloudTiming, Callback2 callback) {

        Map<String, String> params = new HashMap<>();
        params.put("json", KeyParamUtils.stripKeyNames(JsonUtils.toJson(cloudTiming)));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setCronJobUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Writes a device's time zone. timeZone is always put; timeZoneID goes out under the key
     * timeZoneId and only when non-empty.
     */
    @Override
    public void setDeviceTimeZone(String pk, String dk, String timeZone, String timeZoneID, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("timeZone", timeZone);
        if (!TextUtils.isEmpty(timeZoneID)) {
            params.put("timeZoneId", timeZoneID);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setDeviceTimeZoneUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Switches the offline reminder. The int flag is converted to text before it goes into
     * OfflineReminder, so 1 is serialized as the string 1, and the bean is posted as Gson JSON;
     * getOfflineReminderInfo reads the setting back.
     */
    @Override
    public void setOfflineReminder(int enableOfflineReminder, String pk, String dk, final Callback2 callBack) {
        OfflineReminder offlineReminder = new OfflineReminder();
        offlineReminder.setEnableOfflineReminder(enableOfflineReminder + "");
        offlineReminder.setDeviceKey(dk);
        offlineReminder.setProductKey(pk);

        Map<String, String> params = new HashMap<>();
        params.put("json", new Gson().toJson(offlineReminder));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setOfflineReminderUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Writes the user-level upgrade switch as the text true or false with PUT.
     */
    @Override
    public void setUserDeviceUpgradeSwitch(boolean isUserUpgradeSwitch, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userUpgradeSwitch", String.valueOf(isUserUpgradeSwitch));
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setUserDeviceUpgradeSwitchUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Creates a device share. acceptingExpireAt is always sent, even 0; coverMark and
     * sharingExpireAt only when positive. Example: acceptingExpireAt 1000, coverMark 0 and
     * sharingExpireAt 0 send pk, dk and acceptingExpireAt 1000 only.
     */
    @Override
    public void shareDeviceInfo(long acceptingExpireAt, String pk, String dk, int coverMark, long sharingExpireAt, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("acceptingExpireAt", acceptingExpireAt + "");
        params.put("pk", pk);
        params.put("dk", dk);
        if (coverMark > 0) {
            params.put("coverMark", coverMark + "");
        }
        if (sharingExpireAt > 0) {
            params.put("sharingExpireAt", sharingExpireAt + "");
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getShareInfoUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Creates a group share with the same rules as shareDeviceInfo, except that the target is dgid
     * instead of pk and dk.
     */
    @Override
    public void shareGroupInfo(long acceptingExpireAt, String dgid, int coverMark, long sharingExpireAt, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("acceptingExpireAt", acceptingExpireAt + "");

        params.put("dgid", dgid);

        if (coverMark > 0) {
            params.put("coverMark", coverMark + "");
        }
        if (sharingExpireAt > 0) {
            params.put("sharingExpireAt", sharingExpireAt + "");
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getGroupShareInfoUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);

            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }
        });
    }

    /**
     * Lets a share receiver name a shared group, identified by shareCode, with POST.
     */
    @Override
    public void shareUserSetDeviceGroupName(String deviceGroupName, String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceGroupName", deviceGroupName);
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.shareUserSetDeviceGroupNameUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Lets a share receiver name a shared device; unlike changeShareDeviceName it uses POST and
     * also sends pk and dk.
     */
    @Override
    public void shareUserSetDeviceName(String deviceName, String pk, String dk, String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("shareCode", shareCode);
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.shareUserSetDeviceNameUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Receiver-side unshare against shareUserUnshareUrl, carrying only shareCode with DELETE.
     */
    @Override
    public void shareUserUnshare(String shareCode, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.shareUserUnshareUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Unbinds one device with DELETE, sending only pk and dk; the longer overload adds isInit and
     * the pure Bluetooth values to the same URL.
     */
    @Override
    public void unBindDevice(String pk, String dk, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.unbundlingDeviceDkUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

        });
    }

    /**
     * Updates a device group with PUT. name and dgid are always sent; each other attribute goes
     * out only when non-empty, so an empty value leaves that field out of the request instead of
     * sending it empty.
     */
    @Override
    public void updateDeviceGroup(UpdateGroup updateGroup, final Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("name", updateGroup.getName());
        params.put("dgid", updateGroup.getDgid());
        if (!TextUtils.isEmpty(updateGroup.getAddress())) {
            params.put("address", updateGroup.getAddress());
        }
        if (!TextUtils.isEmpty(updateGroup.getContactPhoneList())) {
            params.put("contactPhoneList", updateGroup.getContactPhoneList());
        }
        if (!TextUtils.isEmpty(updateGroup.getCoordinate())) {
            params.put("coordinate", updateGroup.getCoordinate());
        }
        if (!TextUtils.isEmpty(updateGroup.getCoordinateSystem())) {
            params.put("coordinateSystem", updateGroup.getCoordinateSystem());
        }
        if (!TextUtils.isEmpty(updateGroup.getDescription())) {
            params.put("description", updateGroup.getDescription());
        }
        if (!TextUtils.isEmpty(updateGroup.getExtend())) {
            params.put("extend", updateGroup.getExtend());
        }
        if (!TextUtils.isEmpty(updateGroup.getManager())) {
            params.put("manager", updateGroup.getManager());
        }
        if (!TextUtils.isEmpty(updateGroup.getManagerType())) {
            params.put("managerType", updateGroup.getManagerType());
        }
        if (!TextUtils.isEmpty(updateGroup.getParentId())) {
            params.put("parentId", updateGroup.getParentId());
        }


        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.setDeviceGroupUrl(), HttpMethod.PUT, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Confirms upgrades for many devices by posting the UpgradePlan list as Gson JSON to the V2
     * URL; userConfirmUpgrade routes single confirmations through here too.
     */
    @Override
    public void userBatchConfirmUpgradeWithList(List<UpgradePlan> upgradeList, final Callback2 callBack) {
        String json = new Gson().toJson(upgradeList);
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.userBatchConfirmUpgradeV2Url(), HttpMethod.POST, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });
    }

    /**
     * Wraps one plan in a one-element list so single and batch confirmations share one request
     * path.
     */
    @Override
    public void userConfirmUpgrade(UpgradePlan upgrade, final Callback2 callBack) {
        List<UpgradePlan> upgradeList = new ArrayList<>();
        upgradeList.add(upgrade);
        userBatchConfirmUpgradeWithList(upgradeList, callBack);
    }

    /**
     * Reads device info during binding. pk is always put; dk, fid and checkExistInCloud only when
     * non-null. The check is for null, not emptiness, so an empty dk or fid is still sent;
     * checkExistInCloud goes out as true or false.
     */
    @Override
    public void getDeviceInfoByBinding(String pk, String dk, String fid, Boolean checkExistInCloud, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        if (dk != null) {
            params.put("dk", dk);
        }
        if (fid != null) {
            params.put("fid", fid);
        }
        if (checkExistInCloud != null) {
            params.put("checkExistInCloud", checkExistInCloud.toString());
        }

        ApiServiceFactory.getInstance().createService(HttpRequester.class)
                .request(DeviceApiUrls.getDeviceInfoByBindingUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {

                    @Override
                    public void onRawSuccess(String content) {
                        callBack.onSuccess(content);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callBack.onFailure(throwable);
                    }

                });
    }

    /**
     * Unbinds a device with extra options. isInit is always sent as true or false; pureBtRandom
     * goes out under the key random and pureBtResetCredentials under its own name, each only when
     * non-empty.
     */
    @Override
    public void unBindDevice(String pk, String dk, boolean isInit, String pureBtRandom, String pureBtResetCredentials, Callback2 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("isInit", String.valueOf(isInit));
        if (!TextUtils.isEmpty(pureBtRandom)) {
            params.put("random", pureBtRandom);
        }
        if (!TextUtils.isEmpty(pureBtResetCredentials)) {
            params.put("pureBtResetCredentials", pureBtResetCredentials);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.unbundlingDeviceDkUrl(), HttpMethod.DELETE, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    /**
     * Map overload that performs the panel version request; the caller's map is passed to the
     * requester as given, with no keys added.
     */
    @Override
    public void queryAvailablePanelVersionById(Map<String, String> params, Callback2 callback) {
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getAvailablePanelVersionUrl(), HttpMethod.GET, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Same request as bindDeviceByWifiWithCapabilitiesBitmask, with the bitmask named caps;
     * capabilitiesBitmask is always put.
     */
    @Override
    public void bindDeviceByWifi(String deviceName, String pk, String dk, String authCode, int caps, Callback2 callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        params.put("dk", dk);
        params.put("authCode", authCode);
        params.put("capabilitiesBitmask", caps + "");
        if (!TextUtils.isEmpty(deviceName)) {
            params.put("deviceName", deviceName);
        }
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.bindDeviceWifiUrl(), HttpMethod.POST, params, new ObjectCallback<String>() {

            @Override
            public void onRawSuccess(String content) {
                callBack.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFailure(throwable);
            }

            ;
        });

    }

    /**
     * Map overload for the panel path request against the V2 URL; the map is used as given.
     */
    @Override
    public void queryProductPanelPath(Map<String, String> params, Callback2 callback) {
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.appQueryProductPanelV2Url(), HttpMethod.GET, params, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String content) {
                callback.onSuccess(content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Copies success, code and message from the helper's result into a new result with 0 in the
     * second constructor position, whatever the original held there, and hands it to the simple
     * callback.
     */
    private static void forwardResult(QuecSimpleCallBack callBack, QuecResult result) {
        callBack.onResult(new QuecResult<>(result.isSuccess(), 0, result.getCode(), result.getMsg()));
    }

    /**
     * Builds one JSON array describing every model property of a device together with its current
     * business value. The model comes from queryProductTSLWithCache and is parsed into ModelBasic
     * items; the values come from queryBusinessAttributesWithCache as customizeTslInfo entries.
     * Properties with a value become ModelBridgeBasic items first, in value order, then the rest
     * follow in model order with no value. Each item is then written with id, name, code,
     * dataType, subType, a typed attributeValue and specs, and the array text goes to the
     * Callback2.
     */
    @Deprecated
    @Override
    public void getProductTSLValueWithProductKey(Context context, String productKey, String deviceKey, String gateWayPk, String gateWayDk, Callback2 callback) {

        // Both lookups go through the service registered in ServiceLocator, captured here and
        // reused by the nested callback.
        IDevService service = ServiceLocator.getInstance().getService(IDevService.class);
        service.queryProductTSLWithCache(context, productKey, new Callback2() {
            @Override
            public void onSuccess(String result) {
                Logger2.info("IDevServiceImpl", "queryProductTSLWithCache onSuccess");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // An absent or empty data object returns without any callback, whereas a
                        // non-200 code answers with an empty string further down.
                        if (data == null || data.length() == 0) {
                            return;
                        }
                        // loadProductTsl is called for productKey before the properties are
                        // parsed, as in getProductTSLWithCache.
                        TslLoader.loadProductTsl(productKey);
                        // getJSONArray throws when properties is absent, which goes to the outer
                        // catch and becomes onFailure; there is no empty-list fallback here.
                        JSONArray properties = data.getJSONArray("properties");

                        List<ModelBasic> basics = TslParser.parse(properties);

                        // Both lists stay empty, so fetchBusinessAttributes leaves the codeList
                        // and type parameters out and the request carries no code or type filter.
                        ArrayList<String> pkList = new ArrayList<>();
                        ArrayList<String> codeList = new ArrayList<>();
                        // The argument order matters: the first empty list fills the codeList
                        // parameter and the second the typeList parameter, with productKey and
                        // deviceKey in between.
                        service.queryBusinessAttributesWithCache(context, pkList, productKey, deviceKey, codeList, gateWayPk, gateWayDk, new Callback2() {
                            @Override
                            public void onFailure(Throwable throwable) {
                                Logger2.logThrowable("IDevServiceImpl", throwable);
                                callback.onFailure(throwable);
                            }

                            @Override
                            public void onSuccess(String pkResult) {
                                Logger2.info("IDevServiceImpl", "queryBusinessAttributesWithCache onSuccess");
                                try {
                                    // An empty body, which the offline path of
                                    // fetchBusinessAttributes returns when nothing is stored, ends
                                    // with an empty string rather than a model without values.
                                    if (TextUtils.isEmpty(pkResult)) {
                                        callback.onSuccess("");
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(pkResult);
                                    // Here data is still the model data object captured from the
                                    // enclosing callback; the local of the same name is declared
                                    // only inside the code 200 branch below.
                                    if (data.length() == 0) {
                                        callback.onSuccess("");
                                        return;
                                    }
                                    if (jsonObject.optInt("code") == 200) {
                                        // From here on data is the business response's data
                                        // object; when it is absent or empty the caller gets an
                                        // empty string.
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if (data == null || data.length() == 0) {
                                            callback.onSuccess("");
                                            return;
                                        }
                                        // customizeTslInfo holds the business values; when it is
                                        // absent or empty the list stays empty and every property
                                        // is emitted without a value.
                                        JSONArray customizeTslInfo = data.optJSONArray("customizeTslInfo");

                                        Type type = new TypeToken<List<BusinessValue>>() {
                                        }.getType();
                                        List<BusinessValue> businessValues = new ArrayList<>();
                                        if (customizeTslInfo != null && customizeTslInfo.length() > 0) {
                                            businessValues = new Gson().fromJson(customizeTslInfo.toString(), type);
                                        }
                                        // properties that have a business value are rebuilt from it below
                                        List<ModelBasic> newCopyList = new ArrayList<>();
                                        newCopyList.addAll(basics);
                                        Log.d("IDevServiceImpl", "newCopyList s1--:" + newCopyList.size());
                                        // Removes every property whose code equals any
                                        // resourceCode, using the iterator so the list can shrink
                                        // while it is walked; a resourceCode that matches several
                                        // properties removes all of them.
                                        for (BusinessValue businessValue : businessValues) {
                                            String bCode = businessValue.getResourceCode();
                                            Iterator<ModelBasic> iterator = newCopyList.iterator();
                                            while (iterator.hasNext()) {
                                                ModelBasic model = iterator.next();
                                                String code = model.getCode();
                                                if (code.equals(bCode)) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        Log.d("IDevServiceImpl", "newCopyList s2--:" + newCopyList.size());
                                        // newList collects bridge items in two passes: properties
                                        // with a business value first, then the untouched rest.
                                        List<ModelBridgeBasic> newList = new ArrayList<>();
                                        for (BusinessValue businessValue : businessValues) {
                                            // The branch is chosen by the business value's
                                            // dataType, while the bridge item's own dataType is
                                            // copied from the model; the output step later
                                            // switches on the model's type.
                                            String dataType = businessValue.getDataType();
                                            String bCode = businessValue.getResourceCode();
                                            // Each business value is compared with every parsed
                                            // property, so a repeated resourceCode yields one
                                            // bridge item per match and per repeat. A business
                                            // value whose dataType fits none of the branches adds
                                            // nothing, and since its property was already removed
                                            // from newCopyList it does not appear in the output at
                                            // all.
                                            for (ModelBasic model : basics) {
                                                String code = model.getCode();
                                                if (bCode.equals(code)) {
                                                    ModelBridgeBasic modelBridgeBasic = new ModelBridgeBasic();
                                                    modelBridgeBasic.setId(model.getId());
                                                    modelBridgeBasic.setCode(model.getCode());
                                                    modelBridgeBasic.setName(model.getName());
                                                    modelBridgeBasic.setSubType(model.getSubType());
                                                    modelBridgeBasic.setDataType(model.getDataType());
                                                    List<NumSpecs> specsList = null;
                                                    List<ArraySpecs> arraySpecsList = null;

                                                    List<TextSpecs> textSpecsList = null;
                                                    // BOOL and ENUM keep the full spec list, one entry
                                                    // per allowed value, and take the resource value as
                                                    // text.
                                                    if (dataType.equals("BOOL") || dataType.equals("ENUM")) {
                                                        List<BooleanSpecs> booleanSpecs = model.getSpecs();
                                                        modelBridgeBasic.setSpecs(booleanSpecs);
                                                        modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                        newList.add(modelBridgeBasic);
                                                    } else if (dataType.equals("INT") || dataType.equals("FLOAT") || dataType.equals("DOUBLE")) {
                                                        specsList = new ArrayList<>();
                                                        NumSpecs numSpecs = (NumSpecs) model.getSpecs().get(0);
                                                        specsList.add(numSpecs);
                                                        modelBridgeBasic.setSpecs(specsList);
                                                        modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                        newList.add(modelBridgeBasic);
                                                    } else if (dataType.equals("DATE")) {
                                                        modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                        newList.add(modelBridgeBasic);
                                                    } else if (dataType.equals("TEXT")) {
                                                        textSpecsList = new ArrayList<>();
                                                        TextSpecs textSpecs = (TextSpecs) model.getSpecs().get(0);
                                                        textSpecsList.add(textSpecs);
                                                        modelBridgeBasic.setSpecs(textSpecsList);
                                                        modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                        newList.add(modelBridgeBasic);
                                                    } else if (dataType.equals("ARRAY")) {
                                                        arraySpecsList = new ArrayList<>();
                                                        ArraySpecs arrSpecs = (ArraySpecs) model.getSpecs().get(0);
                                                        if ("STRUCT".equals(arrSpecs.dataType)) {
                                                            ArrayStructSpecs arraySpecs = (ArrayStructSpecs) arrSpecs;
                                                            arraySpecsList.add(arraySpecs);
                                                            modelBridgeBasic.setSpecs(arraySpecsList);
                                                            modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                            newList.add(modelBridgeBasic);
                                                        } else {
                                                            arraySpecsList.add(arrSpecs);
                                                            modelBridgeBasic.setSpecs(arraySpecsList);
                                                            modelBridgeBasic.setAttributeValue(businessValue.getResourceValce());
                                                            newList.add(modelBridgeBasic);
                                                        }
                                                    } else if (dataType.equals("STRUCT")) {
                                                        List<ModelBridgeBasic> basicList = new ArrayList<>();
                                                        JSONObject structValue = new JSONObject(businessValue.getResourceValce());
                                                        List<ModelBasic> modelBasicList = model.getSpecs();
                                                        for (ModelBasic basic : modelBasicList) {
                                                            String bcode = basic.getCode();
                                                            // Members present in the value get it as text via
                                                            // getString; members absent from it are built the
                                                            // same way but with no value.
                                                            if (structValue.has(bcode)) {
                                                                ModelBridgeBasic modelBridge = new ModelBridgeBasic();
                                                                modelBridge.setId(basic.getId());
                                                                modelBridge.setCode(basic.getCode());
                                                                modelBridge.setName(basic.getName());
                                                                modelBridge.setDataType(basic.getDataType());
                                                                modelBridge.setAttributeValue(structValue.getString(bcode));
                                                                String lastType = basic.getDataType();
                                                                // Member types outside BOOL, ENUM, INT, FLOAT,
                                                                // DOUBLE, DATE and TEXT get no child item and are
                                                                // dropped from the struct.
                                                                if (lastType.equals("BOOL") || lastType.equals("ENUM")) {

                                                                    List<BooleanSpecs> booleanSpecs = basic.getSpecs();
                                                                    modelBridge.setSpecs(booleanSpecs);
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("INT") || lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {
                                                                    specsList = new ArrayList<>();
                                                                    NumSpecs numSpecs = (NumSpecs) basic.getSpecs().get(0);
                                                                    specsList.add(numSpecs);
                                                                    modelBridge.setSpecs(specsList);
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("DATE")) {
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("TEXT")) {
                                                                    textSpecsList = new ArrayList<>();
                                                                    TextSpecs textSpecs = (TextSpecs) basic.getSpecs().get(0);
                                                                    textSpecsList.add(textSpecs);
                                                                    modelBridge.setSpecs(textSpecsList);
                                                                    basicList.add(modelBridge);
                                                                }
                                                            } else {
                                                                ModelBridgeBasic modelBridge = new ModelBridgeBasic();
                                                                modelBridge.setId(basic.getId());
                                                                modelBridge.setCode(basic.getCode());
                                                                modelBridge.setName(basic.getName());
                                                                modelBridge.setDataType(basic.getDataType());
                                                                String lastType = basic.getDataType();
                                                                if (lastType.equals("BOOL") || lastType.equals("ENUM")) {

                                                                    List<BooleanSpecs> booleanSpecs = basic.getSpecs();
                                                                    modelBridge.setSpecs(booleanSpecs);
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("INT") || lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {
                                                                    specsList = new ArrayList<>();
                                                                    NumSpecs numSpecs = (NumSpecs) basic.getSpecs().get(0);
                                                                    specsList.add(numSpecs);
                                                                    modelBridge.setSpecs(specsList);
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("DATE")) {
                                                                    basicList.add(modelBridge);
                                                                } else if (lastType.equals("TEXT")) {
                                                                    textSpecsList = new ArrayList<>();
                                                                    TextSpecs textSpecs = (TextSpecs) basic.getSpecs().get(0);
                                                                    textSpecsList.add(textSpecs);
                                                                    modelBridge.setSpecs(textSpecsList);
                                                                    basicList.add(modelBridge);
                                                                }
                                                            }
                                                        }
                                                        // The struct parent gets the children as its specs
                                                        // and no attributeValue of its own; the values live
                                                        // on the children.
                                                        modelBridgeBasic.setSpecs(basicList);
                                                        newList.add(modelBridgeBasic);
                                                    }
                                                }
                                            }
                                        }
                                        // Second pass: properties without a business value are
                                        // built with the same type rules but no value; STRUCT
                                        // members get an empty string, which the output step
                                        // writes as no value.
                                        for (ModelBasic basic : newCopyList) {
                                            String dataType = basic.getDataType();
                                            List<NumSpecs> specsList = null;
                                            List<ArraySpecs> arraySpecsList = null;
                                            List<TextSpecs> textSpecsList = null;
                                            ModelBridgeBasic modelBridgeBasic = new ModelBridgeBasic();
                                            modelBridgeBasic.setId(basic.getId());
                                            modelBridgeBasic.setCode(basic.getCode());
                                            modelBridgeBasic.setName(basic.getName());
                                            modelBridgeBasic.setSubType(basic.getSubType());
                                            modelBridgeBasic.setDataType(basic.getDataType());
                                            if (dataType.equals("BOOL") || dataType.equals("ENUM")) {
                                                List<BooleanSpecs> booleanSpecs = basic.getSpecs();
                                                modelBridgeBasic.setSpecs(booleanSpecs);
                                                newList.add(modelBridgeBasic);
                                            } else if (dataType.equals("INT") || dataType.equals("FLOAT") || dataType.equals("DOUBLE")) {
                                                specsList = new ArrayList<>();
                                                NumSpecs numSpecs = (NumSpecs) basic.getSpecs().get(0);
                                                specsList.add(numSpecs);
                                                modelBridgeBasic.setSpecs(specsList);
                                                newList.add(modelBridgeBasic);
                                            } else if (dataType.equals("DATE")) {
                                                newList.add(modelBridgeBasic);
                                            } else if (dataType.equals("TEXT")) {
                                                textSpecsList = new ArrayList<>();
                                                TextSpecs textSpecs = (TextSpecs) basic.getSpecs().get(0);
                                                textSpecsList.add(textSpecs);
                                                modelBridgeBasic.setSpecs(textSpecsList);
                                                newList.add(modelBridgeBasic);
                                            } else if (dataType.equals("ARRAY")) {
                                                arraySpecsList = new ArrayList<>();
                                                ArraySpecs arrSpecs = (ArraySpecs) basic.getSpecs().get(0);
                                                Log.e("dataType", "dataType=" + arrSpecs.dataType);
                                                if ("STRUCT".equals(arrSpecs.dataType)) {
                                                    ArrayStructSpecs arraySpecs = (ArrayStructSpecs) arrSpecs;
                                                    arraySpecsList.add(arraySpecs);
                                                    modelBridgeBasic.setSpecs(arraySpecsList);
                                                    newList.add(modelBridgeBasic);
                                                } else {
                                                    arraySpecsList.add(arrSpecs);
                                                    modelBridgeBasic.setSpecs(arraySpecsList);
                                                    newList.add(modelBridgeBasic);
                                                }
                                            } else if (dataType.equals("STRUCT")) {
                                                List<ModelBridgeBasic> basicList = new ArrayList<>();
                                                List<ModelBasic> modelBasicList = basic.getSpecs();
                                                for (ModelBasic basic2 : modelBasicList) {
                                                    ModelBridgeBasic modelBridge = new ModelBridgeBasic();
                                                    modelBridge.setId(basic2.getId());
                                                    modelBridge.setCode(basic2.getCode());
                                                    modelBridge.setName(basic2.getName());
                                                    modelBridge.setDataType(basic2.getDataType());
                                                    modelBridge.setAttributeValue("");
                                                    String lastType = basic2.getDataType();
                                                    if (lastType.equals("BOOL") || lastType.equals("ENUM")) {
                                                        List<BooleanSpecs> booleanSpecs = basic2.getSpecs();
                                                        modelBridge.setSpecs(booleanSpecs);
                                                        basicList.add(modelBridge);
                                                    } else if (lastType.equals("INT") || lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {
                                                        specsList = new ArrayList<>();
                                                        NumSpecs numSpecs = (NumSpecs) basic2.getSpecs().get(0);
                                                        specsList.add(numSpecs);
                                                        modelBridge.setSpecs(specsList);
                                                        basicList.add(modelBridge);
                                                    } else if (lastType.equals("DATE")) {
                                                        basicList.add(modelBridge);
                                                    } else if (lastType.equals("TEXT")) {
                                                        textSpecsList = new ArrayList<>();
                                                        TextSpecs textSpecs = (TextSpecs) basic2.getSpecs().get(0);
                                                        textSpecsList.add(textSpecs);
                                                        modelBridge.setSpecs(textSpecsList);
                                                        basicList.add(modelBridge);
                                                    }
                                                }
                                                modelBridgeBasic.setSpecs(basicList);
                                                newList.add(modelBridgeBasic);
                                            }
                                        }

                                        Log.d("IDevServiceImpl", "size--:" + newList.size());
                                        // Output step: each bridge item becomes a JSON object
                                        // typed by the item's dataType; an item whose type matches
                                        // none of the branches is left out of the array.
                                        JSONArray modelArray = new JSONArray();
                                        for (ModelBridgeBasic bridgeBasic : newList) {
                                            String dataType = bridgeBasic.getDataType();
                                            JSONObject modelObj = new JSONObject();
                                            modelObj.put("id", bridgeBasic.getId());
                                            modelObj.put("name", bridgeBasic.getName());
                                            modelObj.put("code", bridgeBasic.getCode());
                                            modelObj.put("dataType", bridgeBasic.getDataType());
                                            modelObj.put("subType", bridgeBasic.getSubType());
                                            if (dataType.equals("BOOL") || dataType.equals("ENUM")) {
                                                List<BooleanSpecs> booleanSpecs = bridgeBasic.getSpecs();
                                                // Android's JSONObject.put removes the key when the
                                                // value is null, so an empty value means the object
                                                // has no attributeValue key at all rather than a
                                                // JSON null.
                                                if (TextUtils.isEmpty(bridgeBasic.getAttributeValue())) {
                                                    modelObj.put("attributeValue", null);
                                                } else {
                                                    // BOOL text becomes true only for true in any letter
                                                    // case, anything else false; ENUM text must be an
                                                    // integer such as 2, otherwise parseInt throws and
                                                    // the catch reports onFailure.
                                                    if (dataType.equals("BOOL")) {
                                                        modelObj.put("attributeValue", Boolean.parseBoolean(bridgeBasic.getAttributeValue()));
                                                    } else if (dataType.equals("ENUM")) {
                                                        modelObj.put("attributeValue", Integer.parseInt(bridgeBasic.getAttributeValue()));
                                                    }

                                                }
                                                // Each allowed value is written as its dataType,
                                                // name and value.
                                                JSONArray specsArr = new JSONArray();
                                                for (BooleanSpecs bl : booleanSpecs) {
                                                    JSONObject bsObj = new JSONObject();
                                                    bsObj.put("dataType", bl.getDataType());
                                                    bsObj.put("name", bl.getName());
                                                    bsObj.put("value", bl.getValue());
                                                    specsArr.put(bsObj);
                                                }
                                                modelObj.put("specs", specsArr);
                                                modelArray.put(modelObj);
                                            } else if (dataType.equals("INT") || dataType.equals("FLOAT") || dataType.equals("DOUBLE")) {
                                                if (TextUtils.isEmpty(bridgeBasic.getAttributeValue())) {
                                                    modelObj.put("attributeValue", null);
                                                } else {
                                                    if (dataType.equals("FLOAT") || dataType.equals("DOUBLE")) {
                                                        modelObj.put("attributeValue", Double.parseDouble(bridgeBasic.getAttributeValue()));
                                                    } else if (dataType.equals("INT")) {
                                                        modelObj.put("attributeValue", Integer.parseInt(bridgeBasic.getAttributeValue()));
                                                    }
                                                }

                                                // Only unit, min, max and step of the first NumSpecs
                                                // are written, wrapped in a one-element specs array.
                                                NumSpecs nmObj = (NumSpecs) bridgeBasic.getSpecs().get(0);
                                                JSONArray specsArr = new JSONArray();
                                                JSONObject nmS = new JSONObject();
                                                nmS.put("unit", nmObj.getUnit());
                                                nmS.put("min", nmObj.getMin());
                                                nmS.put("max", nmObj.getMax());
                                                nmS.put("step", nmObj.getStep());
                                                specsArr.put(nmS);

                                                modelObj.put("specs", specsArr);
                                                modelArray.put(modelObj);
                                            } else if (dataType.equals("DATE")) {
                                                if (TextUtils.isEmpty(bridgeBasic.getAttributeValue())) {
                                                    modelObj.put("attributeValue", null);
                                                } else {
                                                    modelObj.put("attributeValue", bridgeBasic.getAttributeValue());
                                                }

                                                modelArray.put(modelObj);
                                            } else if (dataType.equals("TEXT")) {
                                                if (TextUtils.isEmpty(bridgeBasic.getAttributeValue())) {
                                                    modelObj.put("attributeValue", null);
                                                } else {
                                                    modelObj.put("attributeValue", bridgeBasic.getAttributeValue());
                                                }

                                                // TEXT specs carry only the length taken from the
                                                // first TextSpecs.
                                                TextSpecs textSpecs2 = (TextSpecs) bridgeBasic.getSpecs().get(0);
                                                JSONArray specsArr = new JSONArray();
                                                JSONObject textObj = new JSONObject();
                                                textObj.put("length", textSpecs2.getLength());
                                                specsArr.put(textObj);
                                                modelObj.put("specs", specsArr);
                                                modelArray.put(modelObj);

                                            } else if (dataType.equals("ARRAY")) {
                                                // A first spec that is not an ArraySpecs produces no
                                                // output object for this property.
                                                Object specs = bridgeBasic.getSpecs().get(0);
                                                if (specs instanceof ArraySpecs) {
                                                    ArraySpecs arrSpecs = (ArraySpecs) specs;
                                                    if ("STRUCT".equals(arrSpecs.dataType)) {
                                                        ArrayStructSpecs arraySpecs = (ArrayStructSpecs) arrSpecs;
                                                        List<ModelBasic> basicList = arraySpecs.getSpecs();
                                                        JSONArray specsArr = new JSONArray();
                                                        // For an array of structs the value is a JSON array
                                                        // of items; each item has an integer id and a value
                                                        // field whose text is itself a JSON array of member
                                                        // entries.
                                                        String items = bridgeBasic.getAttributeValue();
                                                        if (!TextUtils.isEmpty(items)) {
                                                            JSONArray itemArr = new JSONArray(items);
                                                            for (int i = 0; i < itemArr.length(); i++) {
                                                                JSONObject itemObj = (JSONObject) itemArr.get(i);
                                                                JSONObject m2 = new JSONObject();
                                                                JSONArray m2Arr = new JSONArray();

                                                                m2.put("id", itemObj.getInt("id"));
                                                                // getString reads the member list as text and a new
                                                                // JSONArray parses it again, so value may arrive
                                                                // either as an embedded JSON string or as an array.
                                                                String items2 = itemObj.getString("value");
                                                                JSONArray itemArr2 = new JSONArray(items2);
                                                                for (int j = 0; j < itemArr2.length(); j++) {
                                                                    JSONObject objj = (JSONObject) itemArr2.get(j);
                                                                    JSONObject objjj = new JSONObject();
                                                                    // Each member entry is matched against the struct's
                                                                    // member specs by numeric id; the value is typed by
                                                                    // the matched spec, and an entry with no matching
                                                                    // spec still adds an empty object.
                                                                    int k = objj.getInt("id");
                                                                    for (ModelBasic obj : basicList) {
                                                                        String type2 = obj.getDataType();
                                                                        if (obj.getId() == k) {
                                                                            objjj.put("id", k);
                                                                            // Example: member id 2 of type INT with value 7, as
                                                                            // a number or numeric text, since getInt coerces it,
                                                                            // gives id 2 and value 7; types without a branch
                                                                            // keep the text.
                                                                            if (type2.equals("INT") || type2.equals("ENUM")) {
                                                                                objjj.put("value", objj.getInt("value"));
                                                                            } else if (type2.equals("BOOL")) {
                                                                                objjj.put("value", Boolean.parseBoolean(objj.getString("value")));
                                                                            } else if (type2.equals("FLOAT") || type2.equals("DOUBLE")) {
                                                                                objjj.put("value", Double.parseDouble(objj.getString("value")));
                                                                            } else {
                                                                                objjj.put("value", objj.getString("value"));
                                                                            }
                                                                        }

                                                                    }
                                                                    m2Arr.put(objjj);
                                                                }
                                                                m2.put("value", m2Arr);
                                                                specsArr.put(m2);
                                                            }
                                                            // The rebuilt item array replaces the raw text; an
                                                            // empty value drops the key through put with null,
                                                            // as elsewhere.
                                                            modelObj.put("attributeValue", specsArr);
                                                        } else {
                                                            modelObj.put("attributeValue", null);
                                                        }
                                                        JSONObject spObj = new JSONObject();
                                                        // size is stored as text in the spec and converted
                                                        // with parseInt, so a non-numeric or null size
                                                        // throws and ends in onFailure.
                                                        spObj.put("size", Integer.parseInt(arraySpecs.getSize()));
                                                        spObj.put("dataType", arraySpecs.getDataType());
                                                        JSONArray spArr = new JSONArray();
                                                        JSONArray bsObjArr = new JSONArray();
                                                        // Member specs are written with id, name, dataType,
                                                        // subType and code, plus specs for BOOL, ENUM,
                                                        // numeric and TEXT members; DATE members carry no
                                                        // specs and members of any other type are left out.
                                                        for (ModelBasic basic2 : basicList) {
                                                            String lastType = basic2.getDataType();
                                                            JSONObject bsObj2 = new JSONObject();
                                                            bsObj2.put("id", basic2.getId());
                                                            bsObj2.put("name", basic2.getName());
                                                            bsObj2.put("dataType", basic2.getDataType());
                                                            bsObj2.put("subType", basic2.getSubType());
                                                            bsObj2.put("code", basic2.getCode());
                                                            if (lastType.equals("BOOL") || lastType.equals("ENUM")) {
                                                                List<BooleanSpecs> booleanSpecs = basic2.getSpecs();
                                                                JSONArray aBsSpecArr = new JSONArray();
                                                                for (BooleanSpecs specs2 : booleanSpecs) {
                                                                    JSONObject obj101f = new JSONObject();
                                                                    obj101f.put("dataType", specs2.getDataType());
                                                                    obj101f.put("name", specs2.getName());
                                                                    obj101f.put("value", specs2.getValue());
                                                                    aBsSpecArr.put(obj101f);
                                                                }
                                                                bsObj2.put("specs", aBsSpecArr);
                                                                bsObjArr.put(bsObj2);
                                                            } else if (lastType.equals("INT") || lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {
                                                                NumSpecs spe = (NumSpecs) basic2.getSpecs().get(0);
                                                                JSONArray aBsNumArr = new JSONArray();
                                                                JSONObject obj10Num = new JSONObject();
                                                                obj10Num.put("unit", spe.getUnit());
                                                                obj10Num.put("min", spe.getMin());
                                                                obj10Num.put("max", spe.getMax());
                                                                obj10Num.put("step", spe.getStep());
                                                                aBsNumArr.put(obj10Num);
                                                                bsObj2.put("specs", aBsNumArr);
                                                                bsObjArr.put(bsObj2);
                                                            } else if (lastType.equals("DATE")) {
                                                                bsObjArr.put(bsObj2);
                                                            } else if (lastType.equals("TEXT")) {
                                                                TextSpecs specsText = (TextSpecs) basic2.getSpecs().get(0);
                                                                JSONArray aBsTextArr = new JSONArray();
                                                                JSONObject obj10Text = new JSONObject();
                                                                obj10Text.put("length", specsText.getLength());
                                                                aBsTextArr.put(obj10Text);
                                                                bsObj2.put("specs", aBsTextArr);
                                                                bsObjArr.put(bsObj2);
                                                            }
                                                        }
                                                        // The resulting shape is a specs array holding one
                                                        // object with size, dataType and the member specs.
                                                        spObj.put("specs", bsObjArr);
                                                        spArr.put(spObj);
                                                        modelObj.put("specs", spArr);
                                                        modelArray.put(modelObj);

                                                    } else {
                                                        // Arrays of simple values: each element object in
                                                        // the value gets id 0, a value typed by the array's
                                                        // element dataType, and type copied from the
                                                        // element, which optString makes an empty string
                                                        // when absent.
                                                        JSONArray itemArr = new JSONArray();
                                                        String items = bridgeBasic.getAttributeValue();
                                                        if (!TextUtils.isEmpty(items)) {
                                                            JSONArray itemArr2 = new JSONArray(items);
                                                            String itemType = arrSpecs.getDataType();
                                                            for (int i = 0; i < itemArr2.length(); i++) {
                                                                JSONObject objj = (JSONObject) itemArr2.get(i);
                                                                JSONObject objjj = new JSONObject();
                                                                objjj.put("id", 0);
                                                                // INT elements go through getInt, FLOAT and DOUBLE
                                                                // through parseDouble; any other element type, BOOL
                                                                // included, keeps the value as text. Example:
                                                                // element type INT and an element with value 3 and
                                                                // no type give id 0, value 3 and an empty type.
                                                                if (itemType.equals("INT")) {
                                                                    objjj.put("value", objj.getInt("value"));
                                                                } else if (itemType.equals("FLOAT") || itemType.equals("DOUBLE")) {
                                                                    objjj.put("value", Double.parseDouble(objj.getString("value")));
                                                                } else {
                                                                    objjj.put("value", objj.getString("value"));
                                                                }
                                                                objjj.put("type", objj.optString("type"));
                                                                itemArr.put(objjj);
                                                            }
                                                            modelObj.put("attributeValue", itemArr);
                                                        } else {
                                                            modelObj.put("attributeValue", null);
                                                        }
                                                        JSONArray specsArr = new JSONArray();
                                                        JSONObject spObj = new JSONObject();
                                                        // Spec output for simple arrays holds only size and
                                                        // the element dataType.
                                                        spObj.put("size", Integer.parseInt(arrSpecs.getSize()));
                                                        spObj.put("dataType", arrSpecs.getDataType());
                                                        specsArr.put(spObj);
                                                        modelObj.put("specs", specsArr);
                                                        modelArray.put(modelObj);
                                                    }

                                                }

                                            } else if (dataType.equals("STRUCT")) {
                                                // STRUCT parents are written without attributeValue;
                                                // each child carries its own typed value and specs,
                                                // with the same conversions as top-level properties,
                                                // and children of other types are skipped.
                                                List<ModelBridgeBasic> basicList = bridgeBasic.getSpecs();
                                                JSONArray specsArr = new JSONArray();
                                                for (ModelBridgeBasic basic2 : basicList) {
                                                    JSONObject bsObj = new JSONObject();
                                                    bsObj.put("id", basic2.getId());
                                                    bsObj.put("dataType", basic2.getDataType());
                                                    bsObj.put("code", basic2.getCode());
                                                    bsObj.put("name", basic2.getName());

                                                    String lastType = basic2.getDataType();
                                                    if (lastType.equals("BOOL") || lastType.equals("ENUM")) {
                                                        if (TextUtils.isEmpty(basic2.getAttributeValue())) {
                                                            bsObj.put("attributeValue", null);
                                                        } else {
                                                            if (lastType.equals("BOOL")) {
                                                                bsObj.put("attributeValue", Boolean.parseBoolean(basic2.getAttributeValue()));
                                                            } else if (lastType.equals("ENUM")) {
                                                                bsObj.put("attributeValue", Integer.parseInt(basic2.getAttributeValue()));
                                                            }
                                                        }
                                                        List<BooleanSpecs> boolSpecs = basic2.getSpecs();
                                                        JSONArray booSpecArr = new JSONArray();
                                                        for (BooleanSpecs specs2 : boolSpecs) {
                                                            JSONObject obj10H = new JSONObject();
                                                            obj10H.put("dataType", specs2.getDataType());
                                                            obj10H.put("name", specs2.getName());
                                                            obj10H.put("value", specs2.getValue());
                                                            booSpecArr.put(obj10H);
                                                        }
                                                        bsObj.put("specs", booSpecArr);

                                                        specsArr.put(bsObj);
                                                    } else if (lastType.equals("INT") || lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {

                                                        if (TextUtils.isEmpty(basic2.getAttributeValue())) {
                                                            bsObj.put("attributeValue", null);
                                                        } else {
                                                            if (lastType.equals("FLOAT") || lastType.equals("DOUBLE")) {
                                                                bsObj.put("attributeValue", Double.parseDouble(basic2.getAttributeValue()));
                                                            } else if (lastType.equals("INT")) {
                                                                bsObj.put("attributeValue", Integer.parseInt(basic2.getAttributeValue()));
                                                            }
                                                        }
                                                        NumSpecs spe = (NumSpecs) basic2.getSpecs().get(0);
                                                        JSONArray aBsNumArr = new JSONArray();
                                                        JSONObject obj10Num = new JSONObject();
                                                        obj10Num.put("unit", spe.getUnit());
                                                        obj10Num.put("min", spe.getMin());
                                                        obj10Num.put("max", spe.getMax());
                                                        obj10Num.put("step", spe.getStep());
                                                        aBsNumArr.put(obj10Num);
                                                        bsObj.put("specs", aBsNumArr);
                                                        specsArr.put(bsObj);
                                                    } else if (lastType.equals("DATE")) {
                                                        if (TextUtils.isEmpty(basic2.getAttributeValue())) {
                                                            bsObj.put("attributeValue", null);
                                                        } else {
                                                            bsObj.put("attributeValue", basic2.getAttributeValue());
                                                        }
                                                        specsArr.put(bsObj);
                                                    } else if (lastType.equals("TEXT")) {
                                                        if (TextUtils.isEmpty(basic2.getAttributeValue())) {
                                                            bsObj.put("attributeValue", null);
                                                        } else {
                                                            bsObj.put("attributeValue", basic2.getAttributeValue());
                                                        }
                                                        TextSpecs specsText = (TextSpecs) basic2.getSpecs().get(0);
                                                        JSONArray aBsTextArr = new JSONArray();
                                                        JSONObject obj10Text = new JSONObject();
                                                        obj10Text.put("length", specsText.getLength());
                                                        aBsTextArr.put(obj10Text);
                                                        bsObj.put("specs", aBsTextArr);
                                                        specsArr.put(bsObj);
                                                    }
                                                }
                                                modelObj.put("specs", specsArr);
                                                modelArray.put(modelObj);
                                            }
                                        }

                                        // The whole array is handed over as text; the callback
                                        // never receives the bridge objects themselves.
                                        callback.onSuccess(modelArray.toString());
                                    } else {
                                        // A business response with a code other than 200 becomes a
                                        // failure carrying its msg text; getString throws when msg
                                        // is absent, and the catch then reports that exception
                                        // instead.
                                        callback.onFailure(new Throwable(jsonObject.getString("msg")));
                                    }


                                } catch (Exception e) {
                                    // Every parse, cast or number conversion error inside the
                                    // merge ends here as onFailure, never as a partial array.
                                    Logger2.logThrowable("IDevServiceImpl", e);
                                    callback.onFailure(e);
                                }


                            }
                        });
                    } else {
                        // A model response whose code is not 200 is answered with an empty string
                        // as success, not as a failure.
                        callback.onSuccess("");
                    }
                } catch (Exception e) {
                    // Includes the JSONException thrown when the model query returns an empty
                    // string while offline, so that case reaches the caller as onFailure.
                    Logger2.logThrowable("IDevServiceImpl", e);
                    callback.onFailure(e);
                }
            }

            // A failed model query is logged and passed on; the business query is then never made.
            @Override
            public void onFailure(Throwable throwable) {
                Logger2.logThrowable("IDevServiceImpl", throwable);
                callback.onFailure(throwable);
            }
        });

    }
}
