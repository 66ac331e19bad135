/*
 * Loads, in two chained requests, the properties a batch-control screen can set for a product.
 * loadDevicesFromIntent posts the device list and starts loadDeviceProperties with the first
 * device's product key, which shows loading and asks ControlSender for panel paths.
 * onPanelPathLoaded records the matching appPanelPath, then loadPanelPath asks for the TSL model.
 * handleDeviceProperties checks the reply and moves the properties to a ThreadUtils worker, where
 * parseProperties runs TslParser and picks one filter by appPanelPath, and postProperties
 * publishes a non-empty result. appPanelPath is the state the two requests share, and the second
 * starts only from the first one's callback, so it sees the path just found.
 */
package com.galrenex.business.device.group.viewModel;

import repository.ControlSender;

import app.device.TslParser;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.log.Logger2;

import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.model.ProductPanelPathData;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a product's panel path, then its TSL model, and publishes the properties that panel type
 * can show.
 */
public class BatchControlViewModel extends QuecBaseViewModel {

    /**
     * Both the panel-path and the TSL-model requests go through this one sender.
     */
    private final ControlSender requestHelper = new ControlSender();
    /**
     * Written only by postProperties, from a worker thread and only with a non-empty list.
     */
    public MutableLiveData<List<ModelBasic>> basicListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DeviceModel>> deviceListLiveData = new MutableLiveData<>();
    /**
     * Empty until a lookup finds a non-empty path. A later lookup that finds none keeps the
     * earlier value.
     */
    private String appPanelPath = "";


    /**
     * The data must be a JSON string shaped {code, data: {properties: [...]}}. A missing key
     * throws JSONException and ends in the catch below.
     */
    private void handleDeviceProperties(QuecResult quecResult) {
        try {
            JSONObject jsonObject = new JSONObject((String) quecResult.getData());
            // The code is read from the JSON body, while a non-200 body reports quecResult's own
            // code. The properties are filtered and posted on a ThreadUtils worker.
            if (jsonObject.getInt("code") == 200) {
                JSONArray properties = jsonObject
                        .getJSONObject("data")
                        .getJSONArray("properties");
                ThreadUtils.execute(() -> postProperties(properties));
            } else {
                handleErrorMessage(quecResult.getCode(), "");
            }
        } catch (Throwable e) {
            // Catching Throwable also covers null or non-String data, which is only logged, with
            // nothing posted.
            Logger2.error(e.getLocalizedMessage());
        }
    }

    /**
     * Example: with list [{pk A, path empty}, {pk B, path RGBLightDetail}], pk B sets appPanelPath
     * to RGBLightDetail, while pk A stops at the first entry and keeps the old value. A null pk
     * matches an entry whose product key is also null, since TextUtils.equals treats two nulls as
     * equal.
     */
    private void findAppPanelPath(List<ProductPanelPathData> list, String pk) {
        if (list != null && !list.isEmpty()) {
            for (ProductPanelPathData datum : list) {
                if (TextUtils.equals(pk, datum.getProductKey())) {
                    if (!TextUtils.isEmpty(datum.getAppPanelPath())) {
                        appPanelPath = datum.getAppPanelPath();
                    }
                    // Only the first matching product key counts, even when its path is empty.
                    break;
                }
            }
        }
    }

    /**
     * Keeps the switch_state property unchanged and returns null for every other code, which
     * parseProperties drops.
     */
    private ModelBasic filterSwitchState(ModelBasic basic) {
        ModelBasic converted = null;
        if (TextUtils.equals(basic.getCode(), "switch_state")) {
            converted = basic;
        }
        return converted;
    }

    private void onPanelPathLoaded(String pk, QuecResult quecResult) {
        // Loading ends here, before the TSL model arrives.
        setLoading(false);
        if (quecResult.successCode()) {
            // On success the data must be a non-null page response, since getList() is called on
            // it.
            QuecPageResponse<ProductPanelPathData> data = (QuecPageResponse<ProductPanelPathData>) quecResult.getData();
            findAppPanelPath(data.getList(), pk);
        } else {
            Logger2.error(quecResult.getMsg());
            handleErrorMessage(quecResult.getCode(), "");
        }

        // The TSL model is requested whether or not the lookup succeeded. Filtering then uses
        // whatever appPanelPath already holds.
        loadPanelPath(pk);
    }

    private ModelBasic filterWritableProperty(ModelBasic basic) {
        ModelBasic converted = null;
        // Only RW and W properties pass. An ARRAY property passes only if its code is non-empty,
        // contains neither array_struct nor struct_array, and its first spec is not a STRUCT.
        if (!TextUtils.equals(basic.getSubType(), "RW") && !Objects.equals(basic.getSubType(), "W")) {
            return converted;
        }

        converted = basic;
        // Example: subType RW, dataType ARRAY, code temps and an empty spec list is kept. The same
        // property with a STRUCT first spec, or with code pos_struct_array, returns null.
        if (TextUtils.equals(basic.getDataType(), "ARRAY")) {
            converted = null;

            if (!TextUtils.isEmpty(basic.getCode()) && !basic.getCode().contains("array_struct") && !basic.getCode().contains("struct_array")) {
                // The spec list must be non-null and, when not empty, must hold an ArraySpecs
                // first, or the cast below throws.
                List specs = basic.getSpecs();
                if (basic.getSpecs().isEmpty() || !TextUtils.equals(((ArraySpecs) specs.get(0)).getDataType(), "STRUCT")) {
                    converted = basic;
                }
            }
        }

        return converted;
    }

    private ModelBasic adaptLightProperty(ModelBasic basic) {
        ModelBasic converted = null;

        // basic.getCode() must be non-null, since switching on a null String throws. The matched
        // ModelBasic is changed in place. R_LED becomes a single color entry, while G_LED, B_LED
        // and any unlisted code are dropped.
        switch (basic.getCode()) {
            // power passes with its TSL data type and name unchanged.
            case "power":
                converted = basic;
                break;
            case "turnoff_delay":
                converted = basic;
                basic.setDataType("countdown");
                basic.setName(getApp().getResources().getString(R.string.quec_delay_off_lights));
                break;
            case "R_LED":
                converted = basic;
                basic.setDataType("color");
                basic.setName(getApp().getResources().getString(R.string.quec_light_color));
                break;
            case "G_LED":
            case "B_LED":
                break;
            case "brightness":
                converted = basic;
                basic.setDataType("INT");
                basic.setName(getApp().getResources().getString(R.string.quec_light_brightness));
                break;
        }

        return converted;
    }

    /**
     * Keeps only the DeviceSwitch property unchanged, and a null or other code returns null.
     */
    private ModelBasic filterDeviceSwitch(ModelBasic basic) {
        ModelBasic converted = null;
        if (TextUtils.equals(basic.getCode(), "DeviceSwitch")) {
            converted = basic;
        }
        return converted;
    }

    /**
     * The output keeps TslParser's order. Example: path OnOffSensorDetail with properties
     * [switch_state, battery] gives [switch_state].
     */
    private List<ModelBasic> parseProperties(JSONArray properties) {
        List<ModelBasic> filtered = new ArrayList<>();
        try {
            List<ModelBasic> basicList = TslParser.parse(properties);
            for (ModelBasic basic : basicList) {
                ModelBasic converted = null;
                // Any unlisted path, including the empty default, keeps only writable properties.
                switch (appPanelPath) {
                    case "RGBLightDetail":
                        converted = adaptLightProperty(basic);
                        break;
                    case "CircuitBreakerDetail":
                        converted = filterDeviceSwitch(basic);
                        break;
                    case "OnOffSensorDetail":
                        converted = filterSwitchState(basic);
                        break;
                    default:
                        converted = filterWritableProperty(basic);
                        break;
                }

                if (converted != null) {
                    filtered.add(converted);
                }
            }
        } catch (JSONException e) {
            Logger2.error(e.getLocalizedMessage());
        }
        // A JSONException yields an empty list, and postProperties does not publish an empty list.
        return filtered;
    }

    /**
     * Runs on the ThreadUtils worker, so the list is handed over with postValue rather than
     * setValue.
     */
    private void postProperties(JSONArray properties) {
        List<ModelBasic> basicList = parseProperties(properties);
        // Nothing is posted when the result is empty, so observers keep the previous list.
        if (!basicList.isEmpty()) {
            basicListLiveData.postValue(basicList);
        }
    }

    /**
     * Without a List extra nothing is posted and no request starts. The list is posted
     * asynchronously, so observers may get it after the request has begun.
     */
    public void loadDevicesFromIntent(Intent intent) {
        Serializable devicelist = intent.getSerializableExtra("devicelist");
        if (devicelist instanceof List) {
            List<DeviceModel> deviceList = (List<DeviceModel>) devicelist;
            deviceListLiveData.postValue(deviceList);
            // Properties come from the first device's product key. The list must be non-empty, or
            // get(0) throws IndexOutOfBoundsException.
            loadDeviceProperties(deviceList.get(0).getPk());
        }
    }

    public void loadDeviceProperties(String pk) {
        // Cleared in onPanelPathLoaded on both of its branches.
        setLoading(true);
        requestHelper.getProductPanelPath(pk, (quecResult) -> onPanelPathLoaded(pk, quecResult));
    }

    /**
     * Requests the TSL model, not the panel path, and filters with the current appPanelPath.
     */
    public void loadPanelPath(String pk) {
        // Called on its own, it skips the panel-path lookup, so a view model with no earlier
        // lookup filters with the writable-property default.
        requestHelper.getTslModel(pk, (quecResult) -> handleDeviceProperties(quecResult));
    }
}
