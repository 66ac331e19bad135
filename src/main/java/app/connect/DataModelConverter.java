/*
 * Converts device data points between representations. TTLV payload items become DataModel entries
 * and back, with nested struct lists handled by recursion in both directions. JSON messages from
 * the WebSocket channel become QuecIotDataPointsModel objects whose action is chosen from the
 * message type and subtype. DataModel lists also become a JSON array of code-to-value objects. The
 * builders that take a pkdk string split it at the first "_" into product key and device key, so
 * that string must contain an underscore. Everything is static and keeps no state between calls.
 */
package app.connect;

import iot.mqtt.EnduserTopics;
import iot.mqtt.LocationTopics;
import iot.mqtt.MessageTypes;
import iot.mqtt.OnlineTopics;
import iot.mqtt.RawTopics;
import iot.mqtt.SendAckTopics;
import iot.mqtt.StatusTopics;

import android.text.TextUtils;

import app.log.Logger2;

import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataModelConverter {

    /**
     * Appends exactly one DataModel for each TTLV item. Any type other than 4 copies id, the
     * numeric type as a string and the raw data; a Float or Double also gets a string form. Type 4
     * is treated as a struct whose data is a list of child items, converted recursively; a null or
     * empty child list gives an empty child list.
     */
    private static void convertTtlvToDataModel(TTLVData fromTtlvData, List<QuecIotDataPointsModel.DataModel> toDms) {
        QuecIotDataPointsModel.DataModel dm = new QuecIotDataPointsModel.DataModel();
        if (fromTtlvData.type != 4) {
            dm.id = fromTtlvData.id;
            dm.dataType = "" + fromTtlvData.type;
            dm.value = fromTtlvData.data;
            if (fromTtlvData.data instanceof Float || fromTtlvData.data instanceof Double) {
                dm.stringValue = fromTtlvData.data.toString();
            }
        } else if (fromTtlvData.type == 4) {
            dm.id = fromTtlvData.id;
            dm.dataType = "STRUCT";
            // The cast assumes a type 4 item carries a list of TTLVData children.
            List<TTLVData> dataList = (List<TTLVData>) fromTtlvData.data;
            List<QuecIotDataPointsModel.DataModel> dataModelList = new ArrayList<>();
            if(dataList != null) {
                if (dataList.size() > 0) {
                    for (TTLVData b : dataList) convertTtlvToDataModel(b, dataModelList);
                }
            }
            dm.value = dataModelList;
        }

        toDms.add(dm);
    }

    public static List<QuecIotDataPointsModel.DataModel> ttlvListToDataModels(List<TTLVData> list) {
        // Null or empty input yields null rather than an empty list, and callers such as
        // ackToDataModel store that null directly in dps.
        if (list == null || list.isEmpty()) return null;
        List<QuecIotDataPointsModel.DataModel> dataModels = new ArrayList<>();
        for (TTLVData it : list) {
            convertTtlvToDataModel(it, dataModels);
        }
        return dataModels;
    }


    /**
     * Always returns a command with the given cmd; null or empty dataModels give an empty payload
     * list rather than null.
     */
    public static QuecTtlvCommandModel dataModelsToTtlvCommand(int cmdType, List<QuecIotDataPointsModel.DataModel> dataModels) {
        List<TTLVData> ttlvDataList = new ArrayList<>();
        if (dataModels != null && !dataModels.isEmpty()) {
            for (QuecIotDataPointsModel.DataModel item : dataModels) {
                dataModelToTtlv(item, ttlvDataList);
            }
        }
        QuecTtlvCommandModel ttlvCommandModel = new QuecTtlvCommandModel();
        ttlvCommandModel.setCmd(cmdType);
        ttlvCommandModel.setPayloads(ttlvDataList);
        return ttlvCommandModel;
    }

    /**
     * Maps dataType to a TTLV type. "1" becomes type 1 or 0 according to the boolean value. "2",
     * "3", "4", "5" and "7" become type 2, numeric. "6" becomes type 3, text as UTF-8 bytes. "8"
     * and "9" become type 4, with children converted recursively. Any other dataType still appends
     * the item, with only the constructor's values set.
     */
    private static void dataModelToTtlv(QuecIotDataPointsModel.DataModel dataModel, List<TTLVData> toTtlvDataList) {
        // Values given to the constructor remain for any field that no branch below overwrites.
        TTLVData ttlvData = new TTLVData<>(1, 1, 1);
        // Strips a fractional suffix, so "2.0" becomes "2" before matching. This changes the
        // caller's DataModel in place.
        if(dataModel.dataType.contains(".")){
            dataModel.dataType = dataModel.dataType.split("\\.")[0];
        }
        if (dataModel.dataType.equals("1")) {
            ttlvData.setId(dataModel.id);
            ttlvData.setData(dataModel.value);
            if (dataModel.value != null) {
                // The boolean lives in the type itself: "true" (any case) gives 1, anything else
                // gives 0. A null value leaves the type from the constructor.
                ttlvData.setType(Boolean.parseBoolean(dataModel.value.toString()) ? 1 : 0);
            }
        } else if (dataModel.dataType.equals("2") || dataModel.dataType.equals("3") || dataModel.dataType.equals("4") || dataModel.dataType.equals("5") || dataModel.dataType.equals("7")) {
            ttlvData.setType(2);
            ttlvData.setData(dataModel.value);
            ttlvData.setId(dataModel.id);
        } else if (dataModel.dataType.equals("6")) {
            ttlvData.setType(3);
            ttlvData.setId(dataModel.id);
            if (dataModel.value != null) {
                // A null value leaves data unset while id and type are still filled.
                ttlvData.setData(dataModel.value.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if (dataModel.dataType.equals("9") || dataModel.dataType.equals("8")) {
            ttlvData.setType(4);
            ttlvData.setId(dataModel.id);
            if (dataModel.value != null) {
                GsonUtil util = GsonUtil.INSTANCE;
                // Serializing the value and re-parsing it as a JSON array of DataModel gives typed
                // children whatever objects the value holds in memory. The value must serialize to
                // a JSON array for this to yield children.
                String valuejson = util.toJson2(dataModel.value);
                List<QuecIotDataPointsModel.DataModel> buds = util.fromJsonArray(valuejson, QuecIotDataPointsModel.DataModel.class);
                List<TTLVData> ttlvDataList = new ArrayList<>();
                if(buds!=null){
                    if (buds.size() > 0) {
                        for (QuecIotDataPointsModel.DataModel x : buds) {
                            dataModelToTtlv(x, ttlvDataList);
                        }
                    }
                }
                ttlvData.setData(ttlvDataList);
            }
        }
        toTtlvDataList.add(ttlvData);
    }

    /**
     * The key is split at the first underscore, so "P1_D_2" gives pk "P1" and dk "D_2". With no
     * underscore, indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static QuecIotDataPointsModel createTransparentReportModel(String pkdk, ChannelType channelType, byte[] data) {
        QuecIotDataPointsModel topModel = new QuecIotDataPointsModel();
        topModel.channelType = channelType;
        topModel.pk = pkdk.substring(0, pkdk.indexOf("_"));
        topModel.dk = pkdk.substring(pkdk.indexOf("_") + 1);
        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTransparent_Report;
        topModel.transparentData = data;

        return topModel;

    }

    ////////////////////////////////////json 转dps对象///////////////////////////////////////////////
    public static QuecIotDataPointsModel jsonToDataModel(String message, String pk, String dk) {
        // A message whose type or subtype matches no branch keeps the action unset but still gets
        // keys, channel and data below. A JSONException is logged and the partly filled model is
        // returned rather than null.
        QuecIotDataPointsModel topModel = new QuecIotDataPointsModel();
        try {
            JSONObject obj = new JSONObject(message);
            String type = obj.optString("type");
            String subType = obj.optString("subtype");
            // Accepts the subtype under either "subtype" or "subType".
            if (TextUtils.isEmpty(subType)) subType = obj.optString("subType");
            JSONObject dataObj = obj.optJSONObject("data");
            if (type.equals(OnlineTopics.online)) {
                topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionONLINE;
            } else if (type.equals(RawTopics.raw)) {
                if (subType.equals(RawTopics.Direction.uplink))
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionRAW_RESP;
            } else if (type.equals(MessageTypes.category)) {
                if (subType.equals(MessageTypes.Kinds.report)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT;
                } else if (subType.equals(MessageTypes.Kinds.readResp)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionREAD_RESP;
                } else if (subType.equals(MessageTypes.Kinds.output)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionSERVICE_RESP;
                } else if (subType.equals(MessageTypes.Kinds.info)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_INFO;
                } else if (subType.equals(MessageTypes.Kinds.warn)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_WARN;
                } else if (subType.equals(MessageTypes.Kinds.error)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_ERROR;
                }
            } else if (type.equals(LocationTopics.location)) {
                if (subType.equals(LocationTopics.Info.infoKv)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionLOCATION_INFO_KV;
                }
            } else if (type.equals(EnduserTopics.enduser)) {
                if (subType.equals(EnduserTopics.UserBind.userBind)) {
                    // optString returns the data object's JSON text, so re-parsing it works; a
                    // missing data field falls back to "{}", and a missing invalidCause reads as
                    // -1.
                    JSONObject o = new JSONObject(obj.optString("data", "{}"));
                    int invalidCause = o.optInt("invalidCause", -1);
                    // Only invalidCause 9 selects Verified; every other value, including the -1
                    // default, selects the user-bind action.
                    if (invalidCause == 9) {
                        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionVerified;
                    } else {
                        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionENDUSER_USER_BIND;
                    }
                }
            } else if (type.equals(StatusTopics.status)) {
                // Any status subtype other than device or moduleInfo falls through to the generic
                // STATUS action.
                if (subType.equals(StatusTopics.StatusKeys.device) || subType.equals(StatusTopics.StatusKeys.moduleInfo)) {
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionDeviceStatusRESP;
                } else
                    topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionSTATUS;
            }

            // Runs for every message type, including unmatched ones, and always tags the model as
            // coming from the WebSocket channel.
            topModel.pk = pk;
            topModel.dk = dk;
            topModel.channelType = ChannelType.QuecIotChannelTypeWS;
            topModel.rawData = dataObj;
            // sendAck messages keep the parsed object as-is; every other type is wrapped as
            // {"cmd":"message","data":obj}.
            if (type.equals(SendAckTopics.sendAck)) {
                topModel.originData = obj;
            } else {
                JSONObject jo = new JSONObject();
                jo.put("cmd", "message");
                jo.put("data", obj);
                topModel.originData = jo;
            }
        } catch (JSONException e) {
            Logger2.logThrowable("DataModelConvertUtil", e);
        }
        return topModel;
    }

    /**
     * Builds a WRITE_RESP model that keeps the whole ack command. dps is null when the ack has no
     * payloads, because ttlvListToDataModels returns null then.
     */
    public static QuecIotDataPointsModel ackToDataModel(String pkdk, ChannelType channelType, QuecTtlvCommandModel ackData) {
        QuecIotDataPointsModel topModel = new QuecIotDataPointsModel();
        topModel.channelType = channelType;

        topModel.pk = pkdk.substring(0, pkdk.indexOf("_"));
        topModel.dk = pkdk.substring(pkdk.indexOf("_") + 1);

        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionWRITE_RESP;

        List<TTLVData> pz = ackData.getPayloads();
        topModel.ackData = ackData;
        topModel.dps = ttlvListToDataModels(pz);

        return topModel;
    }

    /**
     * Returns null for null or empty input, otherwise one JSONObject per kept entry, keyed by
     * code, with "0" used when code is empty. Array and struct entries recurse into {code:
     * [children]}. Scalars are parsed from the value's string form: for example code "temp",
     * dataType "3", value "21.5" gives {"temp":21.5}. Numeric and word type names are both
     * accepted, compared ignoring case.
     */
    public static JSONArray dataModelsToJsonArray(List<QuecIotDataPointsModel.DataModel> dataModels) {
        JSONArray array = new JSONArray();
        if (dataModels == null || dataModels.size() == 0) return null;
        for (QuecIotDataPointsModel.DataModel dataModel : dataModels) {
            if(dataModel.dataType.equalsIgnoreCase("9") || dataModel.dataType.equalsIgnoreCase("ARRAY")){
                // A null or empty-string value drops the entry entirely. An empty child list
                // prints as "[]", so it passes this check and adds an empty {} below.
                if(dataModel.getValue() == null || dataModel.getValue().toString().isEmpty()) continue;
                // The cast assumes the value of an array entry is a list of DataModel.
                List<QuecIotDataPointsModel.DataModel> buds = (List<QuecIotDataPointsModel.DataModel>) dataModel.getValue();
                JSONObject modeObj = new JSONObject();
                if(buds!=null){
                    if (buds.size() > 0) {
                        JSONArray arry = dataModelsToJsonArray(buds);
                        try {
                            String code = TextUtils.isEmpty(dataModel.code) ? "0" : dataModel.code;
                            modeObj.put(code, arry);
                        } catch (JSONException e) {
                            Logger2.logThrowable("DataModelConvertUtil", e);
                        }
                    }
                }
                array.put(modeObj);
            }else if(dataModel.dataType.equalsIgnoreCase("8") || dataModel.dataType.equalsIgnoreCase("STRUCT")){
                if(dataModel.getValue() == null || dataModel.getValue().toString().isEmpty()) continue;
                // The cast assumes the value of a struct entry is a list of DataModel.
                List<QuecIotDataPointsModel.DataModel> buds = (List<QuecIotDataPointsModel.DataModel>) dataModel.getValue();
                JSONObject modeObj = new JSONObject();
                if(buds!=null){
                    if (buds.size() > 0) {
                        JSONArray arry = dataModelsToJsonArray(buds);
                        try {
                            String code = TextUtils.isEmpty(dataModel.code) ? "0" : dataModel.code;
                            modeObj.put(code, arry);
                        } catch (JSONException e) {
                            Logger2.logThrowable("DataModelConvertUtil", e);
                        }
                    }
                }
                array.put(modeObj);
            }else {
                JSONObject modeObj = new JSONObject();
                // Scalar entries need a non-null value whose text parses as the declared type.
                // Only JSONException is caught here, so a parse error such as "2.5" for INT
                // propagates to the caller.
                String jsonString = dataModel.getValue().toString();
                try {
                    String code = TextUtils.isEmpty(dataModel.code) ? "0" : dataModel.code;
                    if (dataModel.dataType.equalsIgnoreCase("2") || dataModel.dataType.equalsIgnoreCase("INT")) {
                        modeObj.put(code, Integer.parseInt(jsonString));
                    } else if (dataModel.dataType.equalsIgnoreCase("3") || dataModel.dataType.equalsIgnoreCase("FLOAT")) {
                        modeObj.put(code, Float.parseFloat(jsonString));
                    } else if (dataModel.dataType.equalsIgnoreCase("4") || dataModel.dataType.equalsIgnoreCase("DOUBLE")) {
                        modeObj.put(code, Double.parseDouble(jsonString));
                    } else if (dataModel.dataType.equalsIgnoreCase("5") || dataModel.dataType.equalsIgnoreCase("ENUM")) {
                        modeObj.put(code, Integer.parseInt(jsonString));
                    } else if (dataModel.dataType.equalsIgnoreCase("7") || dataModel.dataType.equalsIgnoreCase("DATE")) {
                        modeObj.put(code, Long.parseLong(jsonString));
                    } else if (dataModel.dataType.equalsIgnoreCase("6") || dataModel.dataType.equalsIgnoreCase("TEXT")) {
                        modeObj.put(code, jsonString);
                    } else if (dataModel.dataType.equalsIgnoreCase("1") || dataModel.dataType.equalsIgnoreCase("BOOL")) {
                        modeObj.put(code, Boolean.parseBoolean(dataModel.getValue().toString()));
                    }
                } catch (JSONException e) {
                    Logger2.logThrowable("DataModelConvertUtil", e);
                }
                // An entry whose dataType matches no branch still adds an empty object.
                array.put(modeObj);

            }
        }
        return array;
    }

    /**
     * Always produces a TSL_REPORT model. The command itself is attached as ackData only when its
     * cmd equals 18; any other cmd leaves ackData unset.
     */
    public static QuecIotDataPointsModel reportAckToDataModel(String pkdk, ChannelType channelType, QuecTtlvCommandModel reportData) {
        QuecIotDataPointsModel topModel = new QuecIotDataPointsModel();
        topModel.channelType = channelType;

        topModel.pk = pkdk.substring(0, pkdk.indexOf("_"));
        topModel.dk = pkdk.substring(pkdk.indexOf("_") + 1);

        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT;

        topModel.dps = ttlvListToDataModels(reportData.getPayloads());

        if (reportData.getCmd() == 18) {
            topModel.ackData = reportData;
        }
        return topModel;
    }

    /**
     * Builds a PureBtRemove model. originData is set only when pureBtResetCredentials is true,
     * holding random under "random" and cryptedRandom under "pureBtResetCredentials"; otherwise it
     * stays unset.
     */
    public static QuecIotDataPointsModel unbindPureBtToDataModel(String pkdk, ChannelType channelType, boolean pureBtResetCredentials, String random, String cryptedRandom){
        QuecIotDataPointsModel topModel = new QuecIotDataPointsModel();
        topModel.channelType = channelType;
        topModel.pk = pkdk.substring(0, pkdk.indexOf("_"));
        topModel.dk = pkdk.substring(pkdk.indexOf("_") + 1);
        topModel.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionPureBtRemove;

        if(pureBtResetCredentials){
            try {
                JSONObject data = new JSONObject();
                data.put("random", random);
                data.put("pureBtResetCredentials", cryptedRandom);
                topModel.originData = data;
            }catch (Exception e){
                Logger2.error("DataModelConvertUtil","unbindDeviceModel2IotDataPointModel Exception error");
                Logger2.logThrowable("DataModelConvertUtil", e);
            }
        }
        return topModel;
    }

}
