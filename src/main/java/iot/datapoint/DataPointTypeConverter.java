/*
 * Fills in a device data-point message from the product's cached TSL definitions, looked up by the
 * message's product key. Each point id is matched against services, then events, then models:
 * services and events set the point's data type and the message action, and models rebuild the
 * point list with codes and adjusted values. convertDataModels recurses into STRUCT values and,
 * through convertArrayItems, into ARRAY elements, using the nested spec lists. checkNumberLimit
 * adjusts scalar values in place before they are copied. The static tslMatched flag is reset at
 * the start of each call and read after conversion, so applyTslSpecs is synchronized to keep
 * concurrent calls from mixing it.
 */
package iot.datapoint;

import app.device.DataPointClamp;
import app.device.DataPointLongReader;
import app.device.TslCache;
import app.log.Logger2;

import android.text.TextUtils;

import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ArrayStructSpecs;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.EnumSpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.app.device.bean.TSLEvent;
import com.galrenex.app.device.bean.TSLService;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 转换消息类型 映射id为code
 */
public class DataPointTypeConverter {

    /**
     * Set to true by convertDataModels, including its nested calls, whenever any point id finds a
     * model. applyTslSpecs reads it to decide whether the action becomes TSL report.
     */
    private static boolean tslMatched = false;

    /**
     * Changes and returns the same model object; callers see dps, dataType and action modified on
     * their own instance.
     */
    public static synchronized QuecIotDataPointsModel applyTslSpecs(QuecIotDataPointsModel model) {
        List<QuecIotDataPointsModel.DataModel> dataModels;
        if (model.dps == null) {
            return model;
        }

        // Must be reset here because the flag outlives each call; otherwise one matching message
        // would mark every later message as a TSL report.
        tslMatched = false;
        List<TSLService> services = TslCache.getInstance().getServiceCache().get(model.pk);
        if (services != null && services.size() > 0) {
            for (TSLService service : services) {
                int sid = service.getId();
                List<QuecIotDataPointsModel.DataModel> dps = model.dps;
                if (dps != null && !dps.isEmpty()) {
                    for (QuecIotDataPointsModel.DataModel model1 : dps) {
                        // Every point whose id equals a service id takes that service's type. If
                        // several services match, the last one in the cache list decides the type,
                        // and the action is set to service response.
                        if (sid == model1.id) {
                            model1.dataType = service.getType();
                            model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionSERVICE_RESP;
                        }
                    }
                }
            }
        }
        List<TSLEvent> events = TslCache.getInstance().getEventCache().get(model.pk);
        if (events != null && events.size() > 0) {
            for (TSLEvent event : events) {
                int eid = event.getId();
                List<QuecIotDataPointsModel.DataModel> dps = model.dps;
                if (dps != null && !dps.isEmpty()) {
                    for (QuecIotDataPointsModel.DataModel model1 : dps) {
                        if (eid == model1.id) {
                            model1.dataType = event.getType();
                            // Subtypes other than INFO, WARN and ERROR leave the action as it was,
                            // for example as set by a service match above.
                            switch (event.getSubType()) {
                                case "INFO":
                                    model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_INFO;
                                    break;
                                case "WARN":
                                    model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_WARN;
                                    break;
                                case "ERROR":
                                    model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionEVENT_ERROR;
                                    break;
                            }
                        }
                    }
                }
            }
        }

        List<ModelBasic> models = TslCache.getInstance().getModelCache().get(model.pk);
        if (models != null && models.size() > 0) {
            dataModels = new ArrayList<>();
            // Replaces dps with a freshly built list. Points with no model of the same id are not
            // added, so they disappear from the message.
            model.dps = convertDataModels(models, model.dps, dataModels);
            // A model match overrides any service or event action set earlier, because this step
            // runs last.
            if (tslMatched) {
                model.action = QuecIotDataPointsModel.DataPointAction.QuecIotDataPointActionTSL_REPORT;
            }
        }
        return model;
    }

    /**
     * 转化ttlv数据为DPS格式
     */
    private static List<QuecIotDataPointsModel.DataModel> convertDataModels(List<ModelBasic> models, List<QuecIotDataPointsModel.DataModel> dataModelList, List<QuecIotDataPointsModel.DataModel> models2) {
        // Empty or null input returns the accumulator unchanged, so nested calls simply leave
        // their list empty.
        if (null == dataModelList || dataModelList.isEmpty()) {
            return models2;
        }

        for (QuecIotDataPointsModel.DataModel ttlv : dataModelList) {
            // Builds a new point rather than editing the input, so only id, dataType, code and the
            // adjusted value carry over.
            QuecIotDataPointsModel.DataModel dps = new QuecIotDataPointsModel.DataModel();
            dps.id = ttlv.id;
            ModelBasic tsl = null;
            // The first model with the same id wins; tsl remains null only when nothing matched,
            // and that case is skipped below.
            for (ModelBasic item : models) {
                if (dps.id == item.getId()) {
                    dps.dataType = item.getDataType();
                    dps.code = item.getCode();
                    tslMatched = true;
                    tsl = item;
                    break;
                }
            }
            // No match leaves dataType null. The point is logged and left out of the result.
            if (dps.dataType == null) {
                Logger2.error("TTLV_TypeDataToDPS", "model id: " + dps.id + " ,type: " + dps.dataType);
                continue;
            }
            if (dps.dataType.equals("STRUCT")) {
                // The nested value is turned into JSON and parsed back as a list of points so that
                // it can be converted recursively against the struct's own spec list.
                if (ttlv.value != null && !ttlv.value.toString().isEmpty()) { //type is nest object
                    GsonUtil gson = GsonUtil.INSTANCE;
                    List<QuecIotDataPointsModel.DataModel> subData = gson.fromJsonArray(gson.toJson2(ttlv.value), QuecIotDataPointsModel.DataModel.class);
                    List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
                    if (subData != null && subData.size() > 0)
                        convertDataModels(tsl.getSpecs(), subData, list);
                    // When subData is null or empty, the value becomes an empty list rather than
                    // the raw input.
                    dps.value = list;
                } else {
                    dps.value = ttlv.value;
                    dps.stringValue = ttlv.stringValue;
                }
            } else if (dps.dataType.equals("ARRAY")) {
                if (ttlv.value != null && !ttlv.value.toString().isEmpty()) { //type is nest object
                    GsonUtil gson = GsonUtil.INSTANCE;
                    List<QuecIotDataPointsModel.DataModel> subData = gson.fromJsonArray(gson.toJson2(ttlv.value), QuecIotDataPointsModel.DataModel.class);
                    List<QuecIotDataPointsModel.DataModel> list = new ArrayList<>();
                    // Unlike STRUCT, an empty parsed list still goes through convertArrayItems,
                    // which simply adds nothing.
                    if (subData != null)
                        convertArrayItems(subData, list, tsl);
                    dps.value = list;
                } else {
                    dps.value = ttlv.value;
                }
            } else if ("TEXT".equals(dps.dataType)) {
                if (ttlv.value != null && !ttlv.value.toString().isEmpty()) {
                    // Raw bytes are decoded as UTF-8 text.
                    if (ttlv.value instanceof byte[]) {
                        dps.value = new String((byte[]) ttlv.value, StandardCharsets.UTF_8);
                    } else if (ttlv.value instanceof List) {
                        // Each number is narrowed with byteValue before UTF-8 decoding. For
                        // example, [72.0, 105.0] becomes the bytes 72 and 105, which decode to
                        // "Hi". A value above 127 wraps, so 200.0 becomes -56.
                        List<Double> tmpList = (List<Double>) ttlv.value;
                        byte[] bytes = new byte[tmpList.size()];
                        for (int index = 0; index < tmpList.size(); ++index) {
                            bytes[index] = tmpList.get(index).byteValue();
                        }
                        dps.value = new String(bytes, StandardCharsets.UTF_8);
                    } else {
                        dps.value = ttlv.value;
                    }
                } else {
                    dps.value = ttlv.value;
                }
            } else {
                // Must run before the copy on the next line, because checkNumberLimit rewrites
                // ttlv.value in place and dps takes the adjusted value.
                checkNumberLimit(ttlv, tsl, dps.dataType);
                dps.value = ttlv.value;
            }
            models2.add(dps);
        }
        return models2;
    }

    /**
     * 为ARRAY类型转换格式，兼容处理TEXT
     */
    private static void convertArrayItems(List<QuecIotDataPointsModel.DataModel> subData, List<QuecIotDataPointsModel.DataModel> list, ModelBasic tsl) {
        for (QuecIotDataPointsModel.DataModel nestTtlv : subData) {
            // The element type always comes from the model's first spec, which is cast to
            // ArraySpecs. Every element of one array therefore gets the same type.
            ArraySpecs arraySpecs = (ArraySpecs) tsl.getSpecs().get(0);
            // Overwrites the element's own type. The elements are reused as the output objects,
            // unlike in convertDataModels.
            nestTtlv.dataType = arraySpecs.getDataType();
            if ("TEXT".equals(nestTtlv.dataType)) {
                // TEXT elements that are not lists, such as strings, are kept unchanged.
                if (nestTtlv.value instanceof List) {
                    List<Double> tmpList = (List<Double>) nestTtlv.value;
                    byte[] bytes = new byte[tmpList.size()];
                    for (int index = 0; index < tmpList.size(); ++index) {
                        bytes[index] = tmpList.get(index).byteValue();
                    }
                    nestTtlv.value = new String(bytes, StandardCharsets.UTF_8);
                }
            } else if ("STRUCT".equals(nestTtlv.dataType)) {
                GsonUtil gson = GsonUtil.INSTANCE;
                List<QuecIotDataPointsModel.DataModel> subData1 = gson.fromJsonArray(gson.toJson2(nestTtlv.value), QuecIotDataPointsModel.DataModel.class);
                List<QuecIotDataPointsModel.DataModel> list1 = new ArrayList<>();
                if (subData1 != null && subData1.size() > 0) {
                    // For arrays of structs, the first spec is read as ArrayStructSpecs, and its
                    // inner spec list provides the models for each struct member.
                    List<ArrayStructSpecs> structSpecs = tsl.getSpecs();
                    ArrayStructSpecs arrayStructSpecs = structSpecs.get(0);
                    convertDataModels(arrayStructSpecs.getSpecs(), subData1, list1);
                }
                // Set even when parsing yields nothing, so such an element always ends up holding
                // a list.
                nestTtlv.value = list1;
            }
            list.add(nestTtlv);
        }
    }

    /**
     * Only INT, FLOAT, DOUBLE, BOOL/1 and ENUM/5 are handled; other types pass through untouched.
     * Any exception, such as a missing spec, a bad cast or an unparsable bound, is caught and
     * logged. In that case ttlv keeps whatever it held when the failure happened.
     */
    private static void checkNumberLimit(QuecIotDataPointsModel.DataModel ttlv, ModelBasic tsl, String dataType) {
        try {
            switch (dataType) {
                case "INT": {
                    NumSpecs spec = (NumSpecs) tsl.getSpecs().get(0);
                    // The bounds are stored as strings in the spec. For example, min "0" and max
                    // "100" are parsed to 0 and 100 and passed, with the value read as a long, to
                    // clampLong.
                    long max = Long.parseLong(spec.getMax());
                    long min = Long.parseLong(spec.getMin());
                    long valueTemp = DataPointClamp.clampLong(DataPointLongReader.toLong(ttlv.value), min, max);
                    ttlv.value = valueTemp;
                    ttlv.stringValue = "" + valueTemp;
                    break;
                }
                case "FLOAT":
                case "DOUBLE": {
                    NumSpecs spec = (NumSpecs) tsl.getSpecs().get(0);
                    double max = Double.parseDouble(spec.getMax());
                    double min = Double.parseDouble(spec.getMin());
                    // The value is parsed from its string form. An Integer 3 becomes "3" and then
                    // 3.0; a non-numeric string throws and ends in the catch.
                    double valueTemp = DataPointClamp.clampDouble(Double.parseDouble("" + ttlv.value), min, max);
                    ttlv.value = valueTemp;
                    ttlv.stringValue = "" + valueTemp;
                    break;
                }
                case "BOOL":
                case "1": {
                    // Only a case-insensitive "true" string form counts as true. "TRUE" gives
                    // true, while an Integer 1 gives "1" and so false. A string input stays a
                    // string ("true"/"false"); any other input becomes a Boolean.
                    Boolean valueTemp = "true".equalsIgnoreCase("" + ttlv.value);
                    if (ttlv.value instanceof String) {
                        ttlv.value = String.valueOf(valueTemp);
                    } else {
                        ttlv.value = valueTemp;
                    }
                    break;
                }
                case "ENUM":
                case "5": {
                    String defuatValue = null;
                    List<Object> specsList = tsl.getSpecs();
                    // Compares the string form of each spec value with the string form of the
                    // value after DataPointLongReader.toLong. Any match returns at once and leaves
                    // the value untouched.
                    for (int i = 0; i < specsList.size(); i++) {
                        Object obj = specsList.get(i);
                        if (obj instanceof EnumSpecs) {
                            EnumSpecs enumSpecs = (EnumSpecs) obj;
                            if (TextUtils.equals("" + enumSpecs.getValue(), "" + DataPointLongReader.toLong(ttlv.value))) {
                                return;
                            }
                            // Only the spec at index 0 can supply the fallback. If that spec is
                            // neither EnumSpecs nor BooleanSpecs, no fallback exists and an
                            // unmatched value is left as it is.
                            if (i == 0) {
                                defuatValue = "" + enumSpecs.getValue();
                            }
                        } else if (obj instanceof BooleanSpecs) {
                            BooleanSpecs booleanSpecs = (BooleanSpecs) obj;
                            if (TextUtils.equals("" + booleanSpecs.getValue(), "" + DataPointLongReader.toLong(ttlv.value))) {
                                return;
                            }
                            if (i == 0) {
                                defuatValue = "" + booleanSpecs.getValue();
                            }
                        }
                    }
                    // value matches no spec: fall back to the first spec's value
                    if (defuatValue != null) {
                        Logger2.error("TTLV_TypeDataToDPS", "checkNumberLimit ttlv.value:" + ttlv.value + " specsList:" + GsonUtil.INSTANCE.toJson2(specsList));
                        Logger2.error("TTLV_TypeDataToDPS", "checkNumberLimit enum not find! ttlv.value set defuatValue:" + defuatValue);
                        // Keeps the value's Java type where possible. For specs 0, 1 and 2 with an
                        // unmatched value 5L, the value becomes 0L; a "5" string becomes "0".
                        if (ttlv.value instanceof String) {
                            ttlv.value = defuatValue;
                        } else if (ttlv.value instanceof Long) {
                            ttlv.value = Long.parseLong(defuatValue);
                        } else if (ttlv.value instanceof Integer) {
                            ttlv.value = Integer.parseInt(defuatValue);
                        } else {
                            ttlv.value = Integer.parseInt(defuatValue);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.error("TTLV_TypeDataToDPS", "checkNumberLimit:" + e.getMessage());
            Logger2.error("TTLV_TypeDataToDPS", "checkNumberLimitb DataModel:" + GsonUtil.INSTANCE.toJson2(ttlv));
            Logger2.error("TTLV_TypeDataToDPS", "checkNumberLimitb ModelBasic:" + GsonUtil.INSTANCE.toJson2(tsl));
        }
    }
}
