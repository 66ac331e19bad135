/*
 * Turns a product's property definitions (ModelBasic) and the values a device reported
 * (BusinessValue) into QuecProductTSLPropertyModel entries. convertProperties drives the work: it
 * copies the definition fields onto a new entry for each reported value that has a matching
 * definition, then does the same for each definition with no reported value, and passes every
 * entry to convertProperty. convertProperty fills the specs and the attribute value according to
 * the data type, and calls itself once for each member of a STRUCT.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import app.log.Logger2;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galrenex.app.device.bean.ArraySpecs;
import com.galrenex.app.device.bean.ArrayStructSpecs;
import com.galrenex.app.device.bean.BusinessSpecTypeValue;
import com.galrenex.app.device.bean.BusinessValue;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;
import com.galrenex.app.device.bean.TextSpecs;
import com.galrenex.basic.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TslConverter {

    /**
     * Fills the specs and attribute value on tslPropertyBean and returns that same object. Every
     * exception inside, including the declared JSONException, is caught and logged, so a failure
     * leaves the bean with whatever was set before it.
     */
    public static QuecProductTSLPropertyModel convertProperty(BusinessValue businessValue, QuecProductTSLPropertyModel tslPropertyBean, ModelBasic item, String type, BusinessSpecTypeValue specTypeValue) throws JSONException {
        try {
            // A null type throws inside the try and is only logged; a type that matches no case
            // leaves the bean unchanged.
            switch (type) {
                case "INT":
                case "FLOAT":
                case "DOUBLE":
                    List<NumSpecs> numSpecs = new ArrayList<>();
                    // Only the first spec is kept, cast to NumSpecs; an empty spec list or a spec
                    // of another class fails here, and no new specs are stored.
                    NumSpecs f = (NumSpecs) item.getSpecs().get(0);
                    numSpecs.add(f);
                    tslPropertyBean.setSpecs(numSpecs);
                    if (businessValue != null && !TextUtils.isEmpty(businessValue.getResourceValce())) {
                        tslPropertyBean.setAttributeValue(businessValue.getResourceValce());
                    }
                    // The spec value is applied after the business value, so it wins when both are
                    // set: a business value "20" and a spec value 25 leave 25. The business value
                    // must be non-empty text, while the spec value only has to be non-null.
                    if(specTypeValue != null && specTypeValue.getResourceValce() != null){
                        tslPropertyBean.setAttributeValue(specTypeValue.getResourceValce());
                    }
                    break;
                case "TEXT":
                    TextSpecs txtSpecs = (TextSpecs) item.getSpecs().get(0);
                    List<TextSpecs> textSpecs = new ArrayList<>();
                    textSpecs.add(txtSpecs);
                    tslPropertyBean.setSpecs(textSpecs);
                    if (businessValue != null && !TextUtils.isEmpty(businessValue.getResourceValce())) {
                        tslPropertyBean.setAttributeValue(businessValue.getResourceValce());
                    }
                    if(specTypeValue != null && specTypeValue.getResourceValce() != null){
                        tslPropertyBean.setAttributeValue(specTypeValue.getResourceValce());
                    }
                    break;
                case "BOOL":
                case "ENUM":
                    // BOOL, ENUM and DATE pass the whole spec list through unchanged.
                    tslPropertyBean.setSpecs(item.getSpecs());
                    if (businessValue != null && !TextUtils.isEmpty(businessValue.getResourceValce())) {
                        tslPropertyBean.setAttributeValue(businessValue.getResourceValce());
                    }
                    if(specTypeValue != null && specTypeValue.getResourceValce() != null){
                        tslPropertyBean.setAttributeValue(specTypeValue.getResourceValce());
                    }
                    break;
                case "DATE":
                    tslPropertyBean.setSpecs(item.getSpecs());
                    if (businessValue != null) {
                        tslPropertyBean.setSpecs(item.getSpecs());
                        if (!TextUtils.isEmpty(businessValue.getResourceValce())) {
                            tslPropertyBean.setAttributeValue(businessValue.getResourceValce());
                        }
                    }
                    if(specTypeValue != null && specTypeValue.getResourceValce() != null){
                        tslPropertyBean.setAttributeValue(specTypeValue.getResourceValce());
                    }
                    break;
                case "ARRAY":
                    // Array values are parsed from JSON text into a list or a map; malformed JSON
                    // throws, and the catch ends the conversion, so the spec value and the array
                    // specs are both skipped.
                    if (businessValue != null && !TextUtils.isEmpty(businessValue.getResourceValce())) {
                        tslPropertyBean.setAttributeValue(parseValue(businessValue.getResourceValce()));
                    }
                    if(specTypeValue != null && specTypeValue.getResourceValce() != null){
                        tslPropertyBean.setAttributeValue(specTypeValue.getResourceValce());
                    }
                    setArraySpecs(tslPropertyBean, item);
                    break;
                case "STRUCT":
                    List<QuecProductTSLPropertyModel> s1 = new ArrayList<>();
                    List<ModelBasic> weatherBasics = item.getSpecs();
                    if(businessValue != null){
                        // The reported struct value must be JSON object text; empty or invalid
                        // text throws here, s1 is never stored, and the bean keeps its old specs.
                        JSONObject weatherValues = new JSONObject(businessValue.getResourceValce());
                        for (ModelBasic modelBasic : weatherBasics) {
                            String weatherValue = modelBasic.getCode();
                            // Each member found in the object is converted with its own value
                            // wrapped as the spec value. For members a and b and the value
                            // {"a":1}, member a gets attribute value 1 and member b takes the
                            // branch below.
                            if (weatherValues.has(weatherValue)) {
                                BusinessSpecTypeValue m = new BusinessSpecTypeValue();
                                m.setResourceValce(weatherValues.get(weatherValue));
                                QuecProductTSLPropertyModel tslPropertyBean5 = new QuecProductTSLPropertyModel();
                                tslPropertyBean5.setId(modelBasic.getId());
                                tslPropertyBean5.setCode(modelBasic.getCode());
                                tslPropertyBean5.setName(modelBasic.getName());
                                tslPropertyBean5.setDataType(modelBasic.getDataType());
                                tslPropertyBean5.setSort(modelBasic.getSort());
                                QuecProductTSLPropertyModel s4 = convertProperty(null, tslPropertyBean5, modelBasic, modelBasic.getDataType(), m);
                                s1.add(s4);
                            } else {
                                // 处理weatherValues中没有的情况
                                QuecProductTSLPropertyModel tslPropertyBean6 = new QuecProductTSLPropertyModel();
                                tslPropertyBean6.setId(modelBasic.getId());
                                tslPropertyBean6.setCode(modelBasic.getCode());
                                tslPropertyBean6.setName(modelBasic.getName());
                                tslPropertyBean6.setDataType(modelBasic.getDataType());
                                tslPropertyBean6.setSort(modelBasic.getSort());
                                // A member missing from the object falls back to the spec value
                                // passed in for the whole struct.
                                QuecProductTSLPropertyModel s4 = convertProperty(null, tslPropertyBean6, modelBasic, modelBasic.getDataType(), specTypeValue);
                                s1.add(s4);
                            }
                        }
                    }else{
                        // Without a reported value, every member is converted without a value, so
                        // only its specs are filled.
                        for (ModelBasic m2 : weatherBasics) {
                            QuecProductTSLPropertyModel tslPropertyBean5 = new QuecProductTSLPropertyModel();
                            tslPropertyBean5.setId(m2.getId());
                            tslPropertyBean5.setCode(m2.getCode());
                            tslPropertyBean5.setName(m2.getName());
                            tslPropertyBean5.setDataType(m2.getDataType());
                            tslPropertyBean5.setSort(m2.getSort());
                            QuecProductTSLPropertyModel s4 = convertProperty(null, tslPropertyBean5, m2, m2.getDataType(), null);
                            s1.add(s4);
                        }
                    }
                    tslPropertyBean.setSpecs(s1);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger2.error("" + e.getLocalizedMessage());
        }
        return tslPropertyBean;
    }

    /**
     * Parses JSON text: an array goes through GsonUtil with Map as the element type, an object
     * becomes a map of String to Object, and a bare primitive such as 5 or "on" gives null.
     * Malformed text throws JsonSyntaxException to the caller.
     */
    private static Object parseValue(String value) {
        JsonElement jsonElement = JsonParser.parseString(value);
        if (jsonElement.isJsonArray()) {
            // This is an array
            return GsonUtil.INSTANCE.fromJsonArray(value, Map.class);
        } else if (jsonElement.isJsonObject()) {
            // This is a map
            return GsonUtil.INSTANCE.fromJsonMap(value, String.class, Object.class);
        } else {
            return null;
        }
    }

    /**
     * Removes in place from basics every definition whose code equals the resource code of some
     * business value. The business values go into a map first, so each check is a hash lookup
     * instead of a scan.
     */
    public static void removeBoundBasics(List<BusinessValue> businessValues, List<ModelBasic> basics) {
        Map<String, BusinessValue> valueMap = new HashMap<>();
        for (BusinessValue value : businessValues) {
            valueMap.put(value.getResourceCode(), value);
        }
        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<ModelBasic> iterator = basics.iterator();
        while (iterator.hasNext()) {
            ModelBasic basic = iterator.next();
            if (valueMap.containsKey(basic.getCode())) {
                iterator.remove();
            }
        }
    }

    /**
     * Keeps only the first array spec, wrapped in a new one-element list typed by its class. A
     * first spec that is neither ArraySpecs nor ArrayStructSpecs leaves the bean's specs
     * untouched, and an empty spec list throws to convertProperty's catch.
     */
    private static void setArraySpecs(QuecProductTSLPropertyModel tslPropertyBean, ModelBasic item) {
        // 获取specs列表的第一个元素
        Object spec = item.getSpecs().get(0);
        // 检查spec的具体类型
        if (spec instanceof ArraySpecs) {
            // 处理基本类型数组
            ArraySpecs basicSpec = (ArraySpecs) spec;
            List<ArraySpecs> basicSpecList = new ArrayList<>();
            basicSpecList.add(basicSpec);
            tslPropertyBean.setSpecs(basicSpecList);
        } else if (spec instanceof ArrayStructSpecs) {
            // 处理结构体数组
            ArrayStructSpecs structSpec = (ArrayStructSpecs) spec;
            List<ArrayStructSpecs> structSpecList = new ArrayList<>();
            structSpecList.add(structSpec);
            tslPropertyBean.setSpecs(structSpecList);
        }
    }

    /**
     * The output lists the reported values in deviceProperties order, then the unreported
     * definitions in basicsList order. Reported values whose resource code has no definition are
     * dropped, and a code reported twice yields two entries.
     */
    public static List<QuecProductTSLPropertyModel> convertProperties(List<ModelBasic> basicsList, List<BusinessValue> deviceProperties)throws JSONException {
        List<QuecProductTSLPropertyModel> tslPropertyBeans = new ArrayList<>();
        // If two definitions share a code, the later one is used for a reported value, and
        // removeBoundBasics then drops both from the unreported pass.
        Map<String, ModelBasic> basicsMap = new HashMap<>();
        for (ModelBasic basic : basicsList) {
            basicsMap.put(basic.getCode(), basic);
        }
        for (BusinessValue value : deviceProperties) {
            String type = value.getDataType();
            ModelBasic basic = basicsMap.get(value.getResourceCode());
            int index = basicsList.indexOf(basic);
            if (basic != null) {
                QuecProductTSLPropertyModel tslPropertyBean = new QuecProductTSLPropertyModel();
                tslPropertyBean.setId(basic.getId());
                tslPropertyBean.setCode(basic.getCode());
                tslPropertyBean.setName(basic.getName());
                tslPropertyBean.setSubType(basic.getSubType());
                tslPropertyBean.setDataType(basic.getDataType());
                tslPropertyBean.setSort(basic.getSort());
                // The data type passed is the definition's, not the one carried by the reported
                // value.
                QuecProductTSLPropertyModel s2 = convertProperty(value, tslPropertyBean, basic, tslPropertyBean.getDataType(), null);
                if (s2 != null) {
                    tslPropertyBeans.add(s2);
                }
            }
        }
        // removeBoundBasics edits its list in place, so it works on this copy and basicsList stays
        // whole.
        List<ModelBasic> newCopyList1 = new ArrayList<>();
        newCopyList1.addAll(basicsList);

        Log.d("DateConvertUtils","newCopyList s1--:" + newCopyList1.size());
        removeBoundBasics(deviceProperties, newCopyList1);
        //newCopyList1剩下的就是模板有，并没有上报的属性
        for (ModelBasic basic : newCopyList1) {
            String type = basic.getDataType();
            QuecProductTSLPropertyModel tslPropertyBean = new QuecProductTSLPropertyModel();
            tslPropertyBean.setId(basic.getId());
            tslPropertyBean.setCode(basic.getCode());
            tslPropertyBean.setName(basic.getName());
            tslPropertyBean.setSubType(basic.getSubType());
            tslPropertyBean.setDataType(basic.getDataType());
            tslPropertyBean.setSort(basic.getSort());
            QuecProductTSLPropertyModel s2 = convertProperty(null, tslPropertyBean, basic, type, null);
            tslPropertyBeans.add(s2);
        }
        return tslPropertyBeans;
    }
}
