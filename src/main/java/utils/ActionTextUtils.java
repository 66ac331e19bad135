/*
 * Turns scene and log models into display text and list rows. Scene lists get execution results
 * written in, and actions become "name: value" text through valueText and formatArray. Log pages
 * become date-headed rows via convertLogs and convertDetail. mergeMetaData and isDeviceAttrValid
 * build and check a scene's device list. All methods are static and keep no state.
 */
package utils;

import android.text.TextUtils;

import com.galrenex.business.scene.bean.SceneLogData;
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneLogActionModel;
import com.galrenex.sdk.scene.bean.QuecSceneLogExecutionModel;
import com.galrenex.sdk.scene.bean.QuecSceneLogItemModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import device.info.SceneLogActionItem;

/**
 * 场景文案与数据转换：动作文案、执行结果、执行日志分组、设备合并与校验
 */
public final class ActionTextUtils {

    private ActionTextUtils() {
    }

    /**
     * Writes each scene's last execute outcome (1 ok, 2 fail, 3 partly) into its sceneInfo; the
     * order of the list is kept. Returns the same list.
     */
    public static List<QuecSceneModel> sortScenes(List<QuecSceneModel> scenes, Map<String, Integer> executeResults) {
        // Null scenes give a new empty list rather than null.
        if (scenes == null) {
            return new ArrayList<>();
        }
        for (QuecSceneModel scene : scenes) {
            QuecSceneInfoModel info = scene.getSceneInfo();
            if (info != null && executeResults != null && executeResults.containsKey(info.getSceneId())) {
                // The models are changed in place. Scenes without info, or without an entry in the
                // map, keep their result.
                info.setExecuteResult(executeResults.get(info.getSceneId()));
            }
        }
        return scenes;
    }

    /**
     * One line per action: "name: value" (BOOL/ENUM show the value's name, ARRAY the joined values,
     * others the value and unit), joined by ", ".
     */
    public static String getActionListText(List<QuecSceneActionModel> actions) {
        List<String> parts = new ArrayList<>();
        if (actions != null) {
            for (QuecSceneActionModel action : actions) {
                // Example: BOOL "Power" with subName "On" gives "Power: On", and "Temp" with value
                // 26 and unit "°C" gives "Temp: 26°C". Null actions give an empty string.
                parts.add(action.getName() + ": " + valueText(action.getDataType(), action.getValue(), action.getSubName(), action.getUnit()));
            }
        }
        return TextUtils.join(", ", parts);
    }

    public static String joinArrayValues(List<String> values) {
        // Joins with a bare comma, unlike the ", " placed between actions.
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * An ARRAY value: a list of values or of actions (their values), joined by ",".
     */
    public static String formatArray(Object payload) {
        if (!(payload instanceof List)) {
            // A non-list payload is shown as is, and null becomes an empty string.
            return payload == null ? "" : String.valueOf(payload);
        }
        List<String> values = new ArrayList<>();
        for (Object item : (List<?>) payload) {
            // Items may be action models, maps or plain values, and each one contributes its
            // value, so [1, 2, 3] gives "1,2,3". A map without a "value" key contributes "null".
            if (item instanceof QuecSceneActionModel) {
                values.add(String.valueOf(((QuecSceneActionModel) item).getValue()));
            } else if (item instanceof Map) {
                values.add(String.valueOf(((Map<?, ?>) item).get("value")));
            } else {
                values.add(String.valueOf(item));
            }
        }
        return TextUtils.join(",", values);
    }

    /**
     * Log entries of one page, with a date row wherever the day changes (lastDate: the date of the
     * entry before this page, so the same day is not repeated).
     */
    public static List<SceneLogData> convertLogs(List<QuecSceneLogItemModel> items, String lastDate) {
        List<SceneLogData> list = new ArrayList<>();
        // With a null lastDate every date differs from "", so the first entry always gets a
        // header.
        String previous = lastDate == null ? "" : lastDate;
        if (items == null) {
            return list;
        }
        for (QuecSceneLogItemModel item : items) {
            SceneLogData data = convertDetail(item);
            // Example: entries on days A, A, B with lastDate A give A, A, header B, B. Headers
            // only mark a change from the previous entry, so items must arrive grouped by day.
            if (!data.getDate().equals(previous)) {
                SceneLogData header = new SceneLogData();
                header.setItemType(SceneLogData.ITEM_TYPE_TIME);
                header.setDate(data.getDate());
                list.add(header);
                previous = data.getDate();
            }
            list.add(data);
        }
        return list;
    }

    /**
     * One execution: scene name, icon, time, result and one row per device action.
     */
    public static SceneLogData convertDetail(QuecSceneLogItemModel item) {
        SceneLogData data = new SceneLogData();
        data.setItemType(SceneLogData.ITEM_TYPE_DATA);
        data.setSceneName(item.getSceneName());
        data.setHeading(item.getSceneIcon());
        // A missing time becomes 0, which formats as the epoch start in the device's zone.
        long time = item.getExecutionTime() == null ? 0 : item.getExecutionTime();
        data.setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time)));
        // Both formats use the device's default locale and time zone, so the date that convertLogs
        // groups by is the phone's local day.
        data.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)));
        data.setResultType(item.getExecutionResult() == null ? 0 : item.getExecutionResult());
        data.setExecutionId(item.getExecutionId() == null ? 0 : item.getExecutionId());
        List<SceneLogActionItem> actions = new ArrayList<>();
        if (item.getExecutionList() != null) {
            for (QuecSceneLogExecutionModel device : item.getExecutionList()) {
                // A device without action results adds no rows.
                if (device.getActionResultList() == null) {
                    continue;
                }
                for (QuecSceneLogActionModel result : device.getActionResultList()) {
                    SceneLogActionItem info = new SceneLogActionItem();
                    // Each row carries its device's name. A result with no action still adds a row
                    // that holds only the name and the outcome.
                    info.setDescription(device.getDeviceName());
                    info.setEnabled(result.isResult());
                    QuecSceneActionModel action = result.getAction();
                    if (action != null) {
                        info.setTitle(action.getName());
                        // Fields go under different names: category holds the data type, payload
                        // the value, version the subName, model the unit and key the code.
                        info.setCategory(action.getDataType());
                        info.setPayload(action.getValue());
                        info.setVersion(action.getSubName());
                        info.setModel(action.getUnit());
                        info.setKey(action.getCode());
                    }
                    actions.add(info);
                }
            }
        }
        data.setList(actions);
        return data;
    }

    /**
     * The scene's devices plus the newly picked ones that are not in it yet (same product and
     * device key, or the same group id); devices already there keep their actions.
     */
    public static List<QuecMetaDataModel> mergeMetaData(List<? extends QuecSelecteDeviceModel> selected, List<QuecMetaDataModel> current) {
        List<QuecMetaDataModel> merged = new ArrayList<>();
        if (current != null) {
            // A new list is returned, but the existing models are shared, not copied, so their
            // actions stay as they were.
            merged.addAll(current);
        }
        if (selected == null) {
            return merged;
        }
        for (QuecSelecteDeviceModel device : selected) {
            boolean present = false;
            // The search runs over merged, which grows inside this loop, so a device picked twice
            // is added only once.
            for (QuecMetaDataModel meta : merged) {
                // All three keys must match. TextUtils.equals treats two nulls as equal, so a
                // device with no group id matches an entry that also has none.
                if (TextUtils.equals(meta.getProductKey(), device.getPk()) && TextUtils.equals(meta.getDeviceKey(), device.getDk())
                        && TextUtils.equals(meta.getGdid(), device.getGdid())) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                QuecMetaDataModel meta = new QuecMetaDataModel();
                meta.setProductKey(device.getPk());
                meta.setDeviceKey(device.getDk());
                meta.setDeviceName(device.getName());
                meta.setLogoImage(device.getImageLogo());
                meta.setDeviceType(device.getDeviceType());
                meta.setGdid(device.getGdid());
                // New devices start with no actions, so isDeviceAttrValid returns false until each
                // one gets an action.
                meta.setActionList(new ArrayList<>());
                merged.add(meta);
            }
        }
        return merged;
    }

    /**
     * Every device of the scene has at least one action set.
     */
    public static boolean isDeviceAttrValid(List<QuecMetaDataModel> devices) {
        if (devices == null || devices.isEmpty()) {
            return false;
        }
        for (QuecMetaDataModel device : devices) {
            if (device.getActionList() == null || device.getActionList().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static String valueText(String dataType, Object value, String subName, String unit) {
        if ("BOOL".equals(dataType) || "ENUM".equals(dataType)) {
            // BOOL and ENUM show only the value's name, or an empty string when it is missing.
            return subName == null ? "" : subName;
        }
        if ("ARRAY".equals(dataType)) {
            return formatArray(value);
        }
        // A null value still shows the unit: unit "%" alone gives "%".
        return (value == null ? "" : String.valueOf(value)) + (TextUtils.isEmpty(unit) ? "" : unit);
    }
}
