// Stands for the cloud endpoints the personal centre, family, push settings and log upload call.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables: "appLogs" (encryptionUser/fileName to the uploaded log file), "familyMode" (uid to its
 * family-mode flags), "families" (fid to the family and its owner uid), "familyRooms" (frid to
 * the room and its fid), "pushSettings" (uid to the push settings JSON the app saved),
 * "pushTokens" (uid/deviceId to the token record), "addValuePush" (uid/merchantNo/type to the
 * voice or SMS push flag), "feedback" (id to what the user sent), "appMeta" (field name to the
 * app's published value), "appLicenses" (component name to its licences).
 */
public final class CentreEndpoints {

    /** The cloud's answer when a family call is made while the user's family mode is off. */
    public static final int FAMILY_MODE_CLOSED = 5973;
    public static final int FAMILY_NOT_FOUND = 5974;

    private static final Gson GSON = new Gson();

    /** What the cloud holds for an account that never saved push settings: every kind on, in the app only. */
    private static final String NEW_ACCOUNT_PUSH_SETTING = "{\"deviceNotify\":true,\"smartNotify\":true,"
            + "\"systemNotify\":true,\"device\":{\"app\":true,\"sms\":false,\"voice\":false},"
            + "\"smart\":{\"app\":true,\"sms\":false,\"voice\":false},\"system\":{\"app\":true,\"sms\":false,\"voice\":false}}";

    private CentreEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("POST", "/v2/appLog/enduserapi/appUploadLogFile", call -> uploadLog(standIn, call));

        standIn.route("GET", "/enduserapi/getFamilyModeConfig", call -> familyMode(standIn, call.uid()));
        standIn.route("PUT", "/enduserapi/enabledFamilyMode", call -> setFamilyMode(standIn, call));
        standIn.route("GET", "/enduserapi/getFamilyList", call -> familyList(standIn, call));
        standIn.route("GET", "/enduserapi/getFamilyRoomList", call -> roomList(standIn, call));

        standIn.route("POST", "/enduserapi/setMsgPushSetting", call -> {
            standIn.table("pushSettings").put(call.uid(), record("msgPushSetting", call.body));
            return null;
        });
        standIn.route("GET", "/enduserapi/getMsgPushSetting", call -> {
            String uid = call.uid();
            Map<String, Object> saved = standIn.table("pushSettings").get(uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgUserTypeDataId", uid);
            data.put("uid", uid);
            data.put("recvMsgPushType", "app");
            data.put("msgPushSetting", saved == null ? NEW_ACCOUNT_PUSH_SETTING : saved.get("msgPushSetting"));
            return data;
        });
        standIn.route("POST", "/enduserapi/addPushToken", call -> {
            Map<String, Object> token = record("deviceId", call.required("deviceId"));
            token.put("deviceLanguage", call.param("deviceLanguage"));
            standIn.table("pushTokens").put(call.uid() + "/" + call.required("deviceId"), token);
            return null;
        });
        standIn.route("DELETE", "/enduserapi/removePushToken", call -> {
            if (standIn.table("pushTokens").remove(call.uid() + "/" + call.required("deviceId")) == null) {
                throw new CloudStandIn.Fail(4004, "push token not found");
            }
            return null;
        });
        standIn.route("GET", "/v2/addvalues/enduserapi/pushStatus", call -> {
            Map<String, Object> flag = standIn.table("addValuePush")
                    .get(call.uid() + "/" + call.required("merchantNo") + "/" + call.required("type"));
            return flag != null && Boolean.TRUE.equals(flag.get("enabled"));
        });

        standIn.route("POST", "/v2/workorder/enduserapi/feedback", call -> {
            Map<String, Object> feedback = record("uid", call.uid());
            feedback.put("title", call.required("title"));
            feedback.put("feedback", call.required("feedback"));
            feedback.put("feedbackPicture", call.param("feedbackPicture"));
            standIn.table("feedback").put(UUID.randomUUID().toString(), feedback);
            return true;
        });

        // The app asks for its published metadata and open-source licences on these service roots.
        standIn.route("POST", "/v2/quota", call -> appMeta(standIn, call));
        standIn.route("GET", "/v2/mobilepush", call ->
                record("licenseContent", GSON.toJson(new ArrayList<>(standIn.table("appLicenses").values()))));
    }

    private static Map<String, Object> record(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static boolean familyModeOn(CloudStandIn standIn, String uid) {
        Map<String, Object> mode = standIn.table("familyMode").get(uid);
        return mode != null && Boolean.TRUE.equals(mode.get("enabledFamilyMode"));
    }

    private static Object familyMode(CloudStandIn standIn, String uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> mode = standIn.table("familyMode").get(uid);
        data.put("enabledFamilyMode", familyModeOn(standIn, uid));
        data.put("enabledAutoSwitch", mode != null && Boolean.TRUE.equals(mode.get("enabledAutoSwitch")));
        return data;
    }

    /** Turning family mode on gives a user who has no family a first one (the user owns it). */
    private static Object setFamilyMode(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        boolean enabled = Boolean.parseBoolean(call.required("enabled"));
        Map<String, Object> mode = standIn.table("familyMode").computeIfAbsent(uid, u -> new LinkedHashMap<>());
        mode.put("enabledFamilyMode", enabled);
        if (enabled && families(standIn, uid).isEmpty()) {
            String fid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> family = new LinkedHashMap<>();
            family.put("fid", fid);
            family.put("familyName", "Home");
            family.put("memberRole", 1);
            family.put("addTimeTs", System.currentTimeMillis());
            family.put("waitingJoin", false);
            family.put("ownerUid", uid);
            standIn.table("families").put(fid, family);
        }
        return null;
    }

    private static List<Map<String, Object>> families(CloudStandIn standIn, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> family : standIn.table("families").values()) {
            if (uid.equals(family.get("ownerUid"))) {
                list.add(family);
            }
        }
        return list;
    }

    private static Object familyList(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        if (!familyModeOn(standIn, uid)) {
            throw new CloudStandIn.Fail(FAMILY_MODE_CLOSED, "family mode is closed");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        String role = call.param("role");
        for (Map<String, Object> family : families(standIn, uid)) {
            if (role == null || role.isEmpty() || role.equals(String.valueOf(family.get("memberRole")))) {
                list.add(family);
            }
        }
        return page(call, list);
    }

    private static Object roomList(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        if (!familyModeOn(standIn, uid)) {
            throw new CloudStandIn.Fail(FAMILY_MODE_CLOSED, "family mode is closed");
        }
        String fid = call.required("fid");
        Map<String, Object> family = standIn.table("families").get(fid);
        if (family == null || !uid.equals(family.get("ownerUid"))) {
            throw new CloudStandIn.Fail(FAMILY_NOT_FOUND, "family not found");
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : standIn.table("familyRooms").values()) {
            if (fid.equals(room.get("fid"))) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> Integer.compare(((Number) a.getOrDefault("roomSort", 0)).intValue(),
                ((Number) b.getOrDefault("roomSort", 0)).intValue()));
        return page(call, rooms);
    }

    /** One page of list, in the envelope's page form. */
    private static Object page(CloudStandIn.Call call, List<Map<String, Object>> all) {
        int page = Integer.parseInt(call.required("page"));
        int pageSize = Integer.parseInt(call.required("pageSize"));
        if (page < 1 || pageSize < 1) {
            throw new CloudStandIn.Fail(4000, "invalid page");
        }
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, to)));
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("total", all.size());
        return data;
    }

    /** Form field json = {"fieldNames":[...]}: the published values of those fields. */
    @SuppressWarnings("unchecked")
    private static Object appMeta(CloudStandIn standIn, CloudStandIn.Call call) {
        Map<String, Object> request = GSON.fromJson(call.required("json"), Map.class);
        List<Map<String, Object>> metadatas = new ArrayList<>();
        for (Object name : (List<Object>) request.get("fieldNames")) {
            Map<String, Object> value = standIn.table("appMeta").get(String.valueOf(name));
            if (value != null) {
                Map<String, Object> item = record("metadataFieldName", String.valueOf(name));
                item.put("metadataValue", value.get("value"));
                metadatas.add(item);
            }
        }
        return record("metadatas", metadatas);
    }

    /** A multipart upload with the log file in part "fileUpload"; answers the stored file name. */
    private static Object uploadLog(CloudStandIn standIn, CloudStandIn.Call call) {
        for (String header : new String[]{"userDomain", "random", "signature", "encryptionUser"}) {
            if (call.header(header) == null || call.header(header).isEmpty()) {
                throw new CloudStandIn.Fail(4000, "missing header: " + header);
            }
        }
        Map<String, String> part = filePart(call, "fileUpload");
        if (part == null) {
            throw new CloudStandIn.Fail(4000, "missing parameter: fileUpload");
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileName", part.get("filename"));
        file.put("content", part.get("content"));
        file.put("appId", call.header("appId"));
        file.put("appVersion", call.header("appVersion"));
        file.put("platform", call.header("platform"));
        standIn.table("appLogs").put(call.header("encryptionUser") + "/" + part.get("filename"), file);
        return part.get("filename");
    }

    /** The part of a multipart/form-data body with the given name: its filename and text content. */
    private static Map<String, String> filePart(CloudStandIn.Call call, String name) {
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        for (String chunk : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0 || !chunk.substring(0, headEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            int f = head.indexOf("filename=\"");
            Map<String, String> part = new LinkedHashMap<>();
            part.put("filename", f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10)));
            String content = chunk.substring(headEnd + 4);
            part.put("content", content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
            return part;
        }
        return null;
    }
}
