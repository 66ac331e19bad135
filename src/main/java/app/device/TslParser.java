/*
 * parse walks the properties array and hands each entry to parseBasic. parseBasic copies the
 * property's scalar fields, then passes its dataType and specs array to parseSpecs, which builds
 * one spec object per entry. ARRAY of STRUCT recurses back into parse, and STRUCT recurses into
 * parseBasic, so nested members come out as trees of ModelBasic. Any JSONException from a nested
 * level ends the whole parse.
 */
package app.device;

import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ArrayStructSpecs;
import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.EnumSpecs;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.app.device.bean.TextSpecs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物模型属性解析：把 productTSL 的 properties 数组转成 ModelBasic 列表，specs 按 dataType 转成对应的类型。
 */
public class TslParser {

    /**
     * A null array gives an empty list. A property whose specs are missing gets an empty specs list.
     */
    public static List<ModelBasic> parse(JSONArray properties) throws JSONException {
        List<ModelBasic> basics = new ArrayList<>();
        if (properties == null) {
            return basics;
        }
        for (int i = 0; i < properties.length(); i++) {
            // getJSONObject throws JSONException if an entry is not an object, so one bad entry
            // fails the whole list.
            basics.add(parseBasic(properties.getJSONObject(i)));
        }
        return basics;
    }

    private static ModelBasic parseBasic(JSONObject object) throws JSONException {
        ModelBasic basic = new ModelBasic();
        // Missing keys give 0 for the ints and empty text for the strings.
        basic.setId(object.optInt("id"));
        basic.setCode(object.optString("code"));
        basic.setName(object.optString("name"));
        basic.setDataType(object.optString("dataType"));
        basic.setSubType(object.optString("subType"));
        basic.setType(object.optString("type"));
        basic.setDesc(object.optString("desc"));
        basic.setSort(object.optInt("sort"));
        // dataType is read back from the bean, so parseSpecs switches on the same text just
        // stored.
        basic.setSpecs(parseSpecs(basic.getDataType(), object.optJSONArray("specs")));
        return basic;
    }

    private static List parseSpecs(String dataType, JSONArray specs) throws JSONException {
        List<Object> list = new ArrayList<>();
        if (specs == null) {
            return list;
        }
        for (int i = 0; i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            // A dataType that no case matches, including the empty text from a missing key, falls
            // to default and leaves the list empty.
            switch (dataType) {
                case "BOOL":
                case "ENUM":
                    // EnumSpecs is a kind of BooleanSpecs, so both share these setters; a spec
                    // without its own dataType takes the property's.
                    BooleanSpecs value = "ENUM".equals(dataType) ? new EnumSpecs() : new BooleanSpecs();
                    value.setDataType(spec.optString("dataType", dataType));
                    value.setName(spec.optString("name"));
                    value.setValue(spec.optString("value"));
                    list.add(value);
                    break;
                case "INT":
                case "FLOAT":
                case "DOUBLE":
                    NumSpecs num = new NumSpecs();
                    // Bounds, step and unit stay text, and a missing one becomes empty text.
                    num.setMin(spec.optString("min"));
                    num.setMax(spec.optString("max"));
                    num.setStep(spec.optString("step"));
                    num.setUnit(spec.optString("unit"));
                    list.add(num);
                    break;
                case "TEXT":
                    TextSpecs text = new TextSpecs();
                    text.setLength(spec.optString("length"));
                    list.add(text);
                    break;
                case "ARRAY":
                    ArraySpecs array;
                    // Element type STRUCT makes an ArrayStructSpecs whose members are parsed by
                    // parse, each as a full ModelBasic.
                    if ("STRUCT".equals(spec.optString("dataType"))) {
                        ArrayStructSpecs struct = new ArrayStructSpecs();
                        struct.setSpecs(parse(spec.optJSONArray("specs")));
                        array = struct;
                    } else {
                        array = new ArraySpecs();
                    }
                    array.setSize(spec.optString("size"));
                    // For a STRUCT element this stores "STRUCT", the same text tested above.
                    array.setDataType(spec.optString("dataType"));
                    // The null fallback keeps missing array bounds null, while NumSpecs gets empty
                    // text for the same case.
                    array.setMin(spec.optString("min", null));
                    array.setMax(spec.optString("max", null));
                    list.add(array);
                    break;
                case "STRUCT":
                    // A struct's spec entry is a whole property, and parseBasic recurses into its
                    // own specs, so structs nest to any depth.
                    list.add(parseBasic(spec));
                    break;
                default:
                    break;
            }
        }
        return list;
    }
}
