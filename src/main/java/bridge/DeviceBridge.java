/*
 * Turns device pushes into React Native device events. pushDataPoints copies the data-point fields
 * into a DeviceDpsUpdateModel and serializes it with Gson. It then parses that text into a
 * JSONObject and converts it to a WritableMap. pushOnlineState builds a one-entry map directly.
 * Both end in emit, which drops the event when the context is null.
 */
package bridge;

import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;
import com.galrenex.smart.rnplugin.quecrndevicemodule.bean.DeviceDpsUpdateModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.MapConverter;
import app.log.Logger2;

/**
 * Hands a device's pushes to the panel's JS as device events: its data points
 * ("onDeviceDpsUpdate", a DeviceDpsUpdateModel) and its online state ("onDeviceOnlineState").
 */
public class DeviceBridge {
    private static final String TAG = "DeviceBridge";

    public static void pushDataPoints(QuecIotDataPointsModel dataPoint, ReactContext context) {
        DeviceDpsUpdateModel model = new DeviceDpsUpdateModel();
        model.pk = dataPoint.pk;
        model.dk = dataPoint.dk;
        // A missing action becomes -1 and a missing channel type 0, so the JS side always gets
        // numbers for both.
        model.action = dataPoint.action == null ? -1 : dataPoint.action.getVal();
        model.type = dataPoint.channelType == null ? 0 : dataPoint.channelType.getVal();
        model.dps = dataPoint.dps;
        if (dataPoint.transparentData != null) {
            // NO_WRAP keeps the Base64 text on one line. With no transparent bytes, the field is
            // left unset.
            model.transparent = Base64.encodeToString(dataPoint.transparentData, Base64.NO_WRAP);
        }
        try {
            emit(context, "onDeviceDpsUpdate", MapConverter.toWritableMap(new JSONObject(GsonUtil.INSTANCE.toJson2(model))));
        } catch (JSONException e) {
            // A conversion failure is logged and no event is sent.
            Logger2.logThrowable(TAG, e);
        }
    }

    public static void pushOnlineState(ReactContext context, int state) {
        WritableMap map = Arguments.createMap();
        map.putString("onlineState", "" + state);
        emit(context, "onDeviceOnlineState", map);
    }

    private static void emit(ReactContext context, String event, WritableMap data) {
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, data);
        }
    }
}
