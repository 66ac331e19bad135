/*
 * Builds the two JSON forms of a converted data-point message. rawData holds a "kv" object that
 * maps each point's code to its value. originData wraps that same object in a "message" command
 * with the product key, the device key and a type/subtype chosen from the action. putDataPoint
 * writes one point and recurses into STRUCT members and STRUCT elements of ARRAY, so nesting is
 * kept as nested objects and arrays. The points are expected to carry code, dataType and the
 * list-shaped STRUCT/ARRAY values that DataPointTypeConverter builds.
 */
package iot.datapoint;

import app.log.Logger2;

import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WsMessageUtil {

    /**
     * 构建WebSocket消息
     */
    public static QuecIotDataPointsModel buildMessage(QuecIotDataPointsModel model) {
        List<QuecIotDataPointsModel.DataModel> dps = model.dps;
        //rawData
        JSONObject dataObj = new JSONObject();
        JSONObject kvObj = new JSONObject();
        // dps must not be null here; an empty list gives an empty "kv" object.
        for (QuecIotDataPointsModel.DataModel dps1 : dps) {
            putDataPoint(dps1, kvObj);
        }
        try {
            dataObj.put("kv", kvObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // originData below embeds this same dataObj instance, so rawData and originData share one
        // "kv" object.
        model.rawData = dataObj;

        //originData
        JSONObject originObj = new JSONObject();
        try {
            originObj.put("cmd", "message");
            JSONObject dataObj1 = new JSONObject();
            dataObj1.put("productKey", model.pk);
            dataObj1.put("deviceKey", model.dk);
            QuecIotDataPointsModel.DataPointAction action = model.action;
            // Actions outside these five, such as service response, get neither "type" nor
            // "subtype" in the output.
            if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT) {
                dataObj1.put("type", "MATTR");
                dataObj1.put("subtype", "REPORT");
            } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionLOCATION_INFO_KV) {
                dataObj1.put("type", "LOCATION");
                dataObj1.put("subtype", "INFO-KV");
            } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_INFO) {
                dataObj1.put("type", "MEVENT");
                dataObj1.put("subtype", "INFO");
            } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_WARN) {
                dataObj1.put("type", "MEVENT");
                dataObj1.put("subtype", "WARN");
            } else if (action == QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_ERROR) {
                dataObj1.put("type", "MEVENT");
                dataObj1.put("subtype", "ERROR");
            }
            dataObj1.put("data", dataObj);
            originObj.put("data", dataObj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model.originData = originObj;
        Logger2.info("WsMessageUtil", "rawData:" + model.rawData);
        Logger2.info("WsMessageUtil", "originData:" + model.originData);
        return model;
    }


    private static void putDataPoint(QuecIotDataPointsModel.DataModel dps, JSONObject dataObj1) {
        try {
            // dataType must be set; points whose value is not a list under ARRAY or STRUCT fail
            // the cast, which is not caught here.
            switch (dps.dataType) {
                case "ARRAY":
                    List<QuecIotDataPointsModel.DataModel> values = (List<QuecIotDataPointsModel.DataModel>) dps.value;
                    JSONArray subDps = new JSONArray();
                    for (int i = 0; i < values.size(); i++) {
                        QuecIotDataPointsModel.DataModel subValue = values.get(i);
                        // Array elements carry their own dataType, set by convertArrayItems, which
                        // decides between a nested object and a plain value.
                        if (subValue.dataType.equals("STRUCT")) {
                            List<QuecIotDataPointsModel.DataModel> structDps = (List<QuecIotDataPointsModel.DataModel>) subValue.value;
                            JSONObject structPointObj = new JSONObject();
                            for (QuecIotDataPointsModel.DataModel structDp : structDps) {
                                putDataPoint(structDp, structPointObj);
                            }
                            subDps.put(structPointObj);
                        } else {
                            subDps.put(subValue.value);
                        }
                    }
                    // Keys are point codes, so two points with the same code leave only the later
                    // one.
                    dataObj1.put(dps.code, subDps);
                    break;
                case "STRUCT":
                    List<QuecIotDataPointsModel.DataModel> structDps = (List<QuecIotDataPointsModel.DataModel>) dps.value;
                    JSONObject structPointObj = new JSONObject();
                    for (QuecIotDataPointsModel.DataModel structDp : structDps) {
                        putDataPoint(structDp, structPointObj);
                    }
                    dataObj1.put(dps.code, structPointObj);
                    break;
                default:
                    dataObj1.put(dps.code, dps.value);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
