/*
 * Converts a React Native array of data points into DataModel objects. It turns the array into a
 * JSONArray, reads each entry, and recurses into list values of types "8" and "9".
 */
package rnutil;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.bridge.MapConverter;
import app.log.Logger2;

/**
 * A panel's data points ([{id, code, dataType, value}]) as channel-kit data models. An ARRAY (9)
 * or STRUCT (8) value is a list of such items; other values are sent as text.
 */
public class DataPointConverter {

    /**
     * A list that can't be read rejects the promise with "-2" and gives what was read so far.
     */
    public static List<QuecIotDataPointsModel.DataModel> toDataModels(ReadableArray dps, Promise promise) {
        List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
        // The whole conversion runs in one try, so a bad entry stops the loop.
        try {
            JSONArray array = MapConverter.toJsonArray(dps);
            for (int i = 0; i < array.length(); i++) {
                list.add(toDataModel(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Logger2.error("DataPointConverter", e.toString());
            // The promise is touched only on failure; on success it is left for the caller to
            // settle.
            promise.reject("-2", e);
        }
        return list;
    }

    private static QuecIotDataPointsModel.DataModel toDataModel(JSONObject item) {
        QuecIotDataPointsModel.DataModel model = new QuecIotDataPointsModel.DataModel();
        // The opt readers never throw: a missing id becomes 0, and a missing code or dataType
        // becomes an empty text.
        model.setId(item.optInt("id"));
        model.setCode(item.optString("code"));
        model.setDataType(item.optString("dataType"));
        JSONArray items = item.optJSONArray("value");
        // A type "8" or "9" whose value is not an array falls to the text branch; for example,
        // {"dataType":"9","value":"x"} stores "x".
        if (("8".equals(model.getDataType()) || "9".equals(model.getDataType())) && items != null) {
            List<QuecIotDataPointsModel.DataModel> value = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject child = items.optJSONObject(i);
                // Array entries that are not objects are dropped, so a value of [{…}, 5] yields
                // one child.
                if (child != null) {
                    value.add(toDataModel(child));
                }
            }
            model.setValue(value);
        } else {
            model.setValue(item.optString("value"));
        }
        return model;
    }
}
