// Stands for the cloud's automation (v2/cep automation/*) and scene (/enduserapi/scene*) endpoints: kept in memory per user and family.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Automations, scenes and their run logs of the signed-in user (and the family the request names
 * with fid). Records live in the tables "automations", "automationLogs", "automationTests",
 * "scenes" and "sceneLogs", each with an "owner" field (uid|fid). The published TSL of a product
 * for automations comes from the device part's tables: the product's thing model ("products"),
 * for a user with a device of it bound ("bindings").
 */
public final class AutomateSceneEndpoints {

    /** The cloud's answer when an automation id is not (or no longer) there. */
    public static final int AUTOMATION_GONE = 100015;
    /** The cloud's answer when a scene id is not (or no longer) there. */
    public static final int SCENE_GONE = 5972;
    /** A field the request must carry is empty or out of range. */
    public static final int BAD_PARAMETER = 4000;

    private static final String CEP = "/v2/cep/enduserapi/";
    private static final String AUTO = CEP + "automation/";
    private static final Gson GSON = new Gson();
    private static final AtomicLong IDS = new AtomicLong(1000);

    private AutomateSceneEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        registerAutomations(standIn);
        registerScenes(standIn);
    }

    // ------------------------------------------------------------------ automations

    private static void registerAutomations(CloudStandIn standIn) {
        standIn.route("GET", AUTO + "list", call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> auto : owned(standIn, "automations", call)) {
                items.add(listItem(auto));
            }
            items.sort(Comparator.comparing(m -> -((Number) m.get("automationId")).longValue()));
            int page = intParam(call, "page", 1);
            int pageSize = intParam(call, "pageSize", 10);
            int from = Math.min((page - 1) * pageSize, items.size());
            int to = Math.min(from + pageSize, items.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", items.size());
            data.put("page", page);
            data.put("pageSize", pageSize);
            data.put("hasNextPage", to < items.size());
            data.put("hasPreviousPage", page > 1);
            data.put("isFirstPage", page == 1);
            data.put("isLastPage", to >= items.size());
            data.put("list", items.subList(from, to));
            return data;
        });
        standIn.route("GET", AUTO + "detail", call -> automation(standIn, call, call.required("automationId")));
        standIn.route("POST", AUTO + "save", call -> {
            Map<String, Object> auto = automationBody(call);
            long id = IDS.incrementAndGet();
            auto.put("automationId", id);
            auto.put("status", true);
            auto.put("owner", owner(call));
            standIn.table("automations").put(String.valueOf(id), auto);
            return id;
        });
        standIn.route("POST", AUTO + "edit", call -> {
            Map<String, Object> old = automation(standIn, call, call.required("automationId"));
            Map<String, Object> auto = automationBody(call);
            auto.put("automationId", old.get("automationId"));
            auto.put("status", old.get("status"));
            auto.put("owner", old.get("owner"));
            standIn.table("automations").put(String.valueOf(old.get("automationId")), auto);
            return null;
        });
        standIn.route("POST", AUTO + "status", call -> {
            Map<String, Object> auto = automation(standIn, call, call.required("automationId"));
            auto.put("status", Boolean.parseBoolean(call.required("status")));
            return null;
        });
        standIn.route("DELETE", AUTO + "del", call -> {
            Map<String, Object> auto = automation(standIn, call, call.required("automationId"));
            standIn.table("automations").remove(String.valueOf(auto.get("automationId")));
            return null;
        });
        standIn.route("POST", AUTO + "test", call -> {
            call.uid();
            List<?> actions = (List<?>) call.params.get("actions");
            if (actions == null || actions.isEmpty()) {
                throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: actions");
            }
            long id = IDS.incrementAndGet();
            Map<String, Object> result = runActions(actions);
            result.put("owner", owner(call));
            standIn.table("automationTests").put(String.valueOf(id), result);
            return id;
        });
        standIn.route("GET", AUTO + "getTestAutomation", call -> {
            Map<String, Object> result = standIn.table("automationTests").get(call.required("testResultId"));
            if (result == null || !owner(call).startsWith(uidOf(result))) {
                throw new CloudStandIn.Fail(BAD_PARAMETER, "no such test");
            }
            return withoutOwner(result);
        });
        standIn.route("GET", AUTO + "log/list", call -> {
            long last = call.param("lastLogId") == null ? Long.MAX_VALUE : Long.parseLong(call.param("lastLogId"));
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : owned(standIn, "automationLogs", call)) {
                if (((Number) log.get("logId")).longValue() < last) {
                    logs.add(withoutOwner(log));
                }
            }
            logs.sort(Comparator.comparing(m -> -((Number) m.get("logId")).longValue()));
            return logs;
        });
        standIn.route("GET", AUTO + "log/detail", call -> {
            Map<String, Object> log = standIn.table("automationLogs").get(call.required("logId"));
            if (log == null || !owner(call).equals(log.get("owner"))) {
                throw new CloudStandIn.Fail(BAD_PARAMETER, "no such log");
            }
            return withoutOwner(log);
        });
        standIn.route("DELETE", AUTO + "log/clear", call -> {
            String owner = owner(call);
            standIn.table("automationLogs").values().removeIf(log -> owner.equals(log.get("owner")));
            return null;
        });
        standIn.route("GET", AUTO + "ability/published", call -> {
            boolean actions = "2".equals(call.param("type"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put(actions ? "actions" : "conditions", published(standIn, call.uid(), call.required("productKey"), actions));
            return data;
        });
    }

    /**
     * The thing-model properties of a product, as published for automations: those an action can
     * set (subType with W) or a condition can watch (with R). Null when the user has no device of
     * that product bound, or the product has no thing model.
     */
    private static List<Object> published(CloudStandIn standIn, String uid, String pk, boolean actions) {
        boolean bound = standIn.table("bindings").keySet().stream().anyMatch(key -> key.startsWith(uid + "/" + pk + "/"));
        Map<String, Object> product = standIn.table("products").get(pk);
        if (!bound || product == null || !(product.get("tsl") instanceof Map)) {
            return null;
        }
        List<Object> properties = new ArrayList<>();
        Object all = ((Map<?, ?>) product.get("tsl")).get("properties");
        for (Object property : all instanceof List ? (List<?>) all : new ArrayList<>()) {
            if (String.valueOf(((Map<?, ?>) property).get("subType")).contains(actions ? "W" : "R")) {
                properties.add(property);
            }
        }
        return properties;
    }

    /**
     * Runs an automation as the cloud does when its conditions are met: its actions are sent and
     * the outcome is written to the automation log of its owner. Returns the new log id.
     */
    public static long trigger(CloudStandIn standIn, long automationId) {
        Map<String, Object> auto = standIn.table("automations").get(String.valueOf(automationId));
        if (auto == null) {
            throw new IllegalArgumentException("no automation " + automationId);
        }
        List<?> actions = (List<?>) auto.get("actions");
        List<Map<String, Object>> details = new ArrayList<>();
        long now = System.currentTimeMillis();
        // No action is sent to a device here. Each detail is logged with result true and the log
        // with result 0, so a trigger never produces a failed action, unlike the cloud, which can
        // report actions that did not run.
        for (Object a : actions) {
            Map<?, ?> action = (Map<?, ?>) a;
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("actionName", action.get("name"));
            detail.put("action", action.get("property"));
            detail.put("result", true);
            detail.put("executeTime", now);
            detail.put("type", action.get("type"));
            details.add(detail);
        }
        long logId = IDS.incrementAndGet();
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("automationId", automationId);
        log.put("logId", logId);
        log.put("name", auto.get("name"));
        log.put("result", 0);
        log.put("time", now);
        log.put("logDetails", details);
        log.put("owner", auto.get("owner"));
        standIn.table("automationLogs").put(String.valueOf(logId), log);
        return logId;
    }

    private static Map<String, Object> automationBody(CloudStandIn.Call call) {
        call.uid();
        Map<String, Object> auto = new LinkedHashMap<>(call.params);
        Object name = auto.get("name");
        if (name == null || String.valueOf(name).trim().isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: name");
        }
        if (!(auto.get("conditions") instanceof List) || ((List<?>) auto.get("conditions")).isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: conditions");
        }
        if (!(auto.get("actions") instanceof List) || ((List<?>) auto.get("actions")).isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: actions");
        }
        auto.put("fid", call.param("fid"));
        return auto;
    }

    private static Map<String, Object> automation(CloudStandIn standIn, CloudStandIn.Call call, String id) {
        Map<String, Object> auto = standIn.table("automations").get(id.replaceAll("\\.0$", ""));
        if (auto == null || !owner(call).equals(auto.get("owner"))) {
            throw new CloudStandIn.Fail(AUTOMATION_GONE, "automation does not exist");
        }
        return auto;
    }

    private static Map<String, Object> listItem(Map<String, Object> auto) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("automationId", auto.get("automationId"));
        item.put("conditionType", auto.get("conditionType"));
        item.put("name", auto.get("name"));
        item.put("nameType", auto.get("nameType"));
        item.put("status", auto.get("status"));
        item.put("triggerList", brief((List<?>) auto.get("conditions")));
        item.put("actionList", brief((List<?>) auto.get("actions")));
        return item;
    }

    private static List<Map<String, Object>> brief(List<?> entries) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (entries != null) {
            for (Object e : entries) {
                Map<?, ?> entry = (Map<?, ?>) e;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("name", entry.get("name"));
                b.put("icon", entry.get("icon"));
                b.put("type", entry.get("type"));
                b.put("sort", entry.get("sort"));
                out.add(b);
            }
        }
        return out;
    }

    /** Sends each action that targets something (delays only wait): all reach their target here. */
    private static Map<String, Object> runActions(List<?> actions) {
        int success = 0;
        for (Object a : actions) {
            Object type = ((Map<?, ?>) a).get("type");
            if (type instanceof Number && ((Number) type).intValue() != 1) {
                success++;
            }
        }
        // The outcome is fixed: failCount is always 0, failActionList is empty and timeoutStatus
        // is false. successCount counts only the actions whose type is a number other than 1, and
        // nothing is sent to any device.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", 0);
        result.put("successCount", success);
        result.put("failCount", 0);
        result.put("overallFailMsg", null);
        result.put("timeoutStatus", false);
        result.put("failActionList", new ArrayList<>());
        return result;
    }

    // ------------------------------------------------------------------ scenes

    private static void registerScenes(CloudStandIn standIn) {
        standIn.route("GET", CEP + "selectSceneList", call -> scenePage(standIn, call, false));
        standIn.route("GET", CEP + "selectCommonSceneList", call -> scenePage(standIn, call, true));
        standIn.route("GET", CEP + "selectSceneDetail", call -> withoutOwner(scene(standIn, call, call.required("sceneId"))));
        standIn.route("POST", CEP + "sceneCreate", call -> {
            Map<String, Object> scene = sceneBody(call);
            Map<String, Object> info = info(scene);
            String sceneId = "s" + IDS.incrementAndGet();
            info.put("sceneId", sceneId);
            scene.put("owner", owner(call));
            standIn.table("scenes").put(sceneId, scene);
            return null;
        });
        standIn.route("POST", CEP + "sceneEdit", call -> {
            Map<String, Object> scene = sceneBody(call);
            Object sceneId = info(scene).get("sceneId");
            Map<String, Object> old = scene(standIn, call, sceneId == null ? "" : String.valueOf(sceneId));
            scene.put("owner", old.get("owner"));
            standIn.table("scenes").put(String.valueOf(sceneId), scene);
            return null;
        });
        standIn.route("DELETE", CEP + "sceneDelete", call -> {
            scene(standIn, call, call.required("sceneId"));
            standIn.table("scenes").remove(call.required("sceneId"));
            return null;
        });
        standIn.route("POST", CEP + "sceneExecute", call -> {
            Map<String, Object> scene = scene(standIn, call, call.required("sceneId"));
            Map<String, Object> result = execute(info(scene));
            Map<String, Object> info = info(scene);
            long executionId = IDS.incrementAndGet();
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("executionId", executionId);
            log.put("executionTime", System.currentTimeMillis());
            log.put("executionResult", Boolean.TRUE.equals(result.get("executeResult")) ? 1 : 2);
            log.put("sceneId", info.get("sceneId"));
            log.put("sceneName", info.get("name"));
            log.put("sceneIcon", info.get("icon"));
            log.put("executionList", executions(info));
            log.put("owner", owner(call));
            standIn.table("sceneLogs").put(String.valueOf(executionId), log);
            return result;
        });
        standIn.route("POST", CEP + "sceneTest", call -> execute(info(sceneBody(call))));
        standIn.route("POST", CEP + "batchAddCommonScene", call -> common(standIn, call, true));
        standIn.route("POST", CEP + "batchDeleteCommonScene", call -> common(standIn, call, false));
        standIn.route("POST", CEP + "selectSceneLogList", call -> {
            String lastParam = call.param("lastExecutionId");
            long last = lastParam == null || "0".equals(lastParam) ? Long.MAX_VALUE : Long.parseLong(lastParam);
            int limit = intParam(call, "limit", 10);
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : owned(standIn, "sceneLogs", call)) {
                if (((Number) log.get("executionId")).longValue() < last) {
                    logs.add(withoutOwner(log));
                }
            }
            logs.sort(Comparator.comparing(m -> -((Number) m.get("executionId")).longValue()));
            return logs.subList(0, Math.min(limit, logs.size()));
        });
        standIn.route("POST", CEP + "selectSceneLogDetail", call -> {
            call.uid();
            Map<String, Object> log = standIn.table("sceneLogs").get(call.required("executionId"));
            if (log == null || !String.valueOf(log.get("owner")).startsWith(call.uid() + "|")) {
                throw new CloudStandIn.Fail(BAD_PARAMETER, "no such execution");
            }
            return withoutOwner(log);
        });
        standIn.route("POST", CEP + "deleteSceneLog", call -> {
            String owner = owner(call);
            standIn.table("sceneLogs").values().removeIf(log -> owner.equals(log.get("owner")));
            return null;
        });
    }

    private static Map<String, Object> scenePage(CloudStandIn standIn, CloudStandIn.Call call, boolean commonOnly) {
        List<Map<String, Object>> scenes = new ArrayList<>();
        for (Map<String, Object> scene : owned(standIn, "scenes", call)) {
            if (!commonOnly || Boolean.TRUE.equals(scene.get("isCommon"))) {
                scenes.add(withoutOwner(scene));
            }
        }
        scenes.sort(Comparator.comparing(m -> String.valueOf(info(m).get("sceneId"))));
        int page = intParam(call, "page", 1);
        int pageSize = intParam(call, "pageSize", 10);
        int from = Math.min((page - 1) * pageSize, scenes.size());
        int to = Math.min(from + pageSize, scenes.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", scenes.subList(from, to));
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (scenes.size() + pageSize - 1) / pageSize);
        data.put("total", scenes.size());
        return data;
    }

    private static Map<String, Object> sceneBody(CloudStandIn.Call call) {
        call.uid();
        Map<String, Object> scene = new LinkedHashMap<>(call.params);
        Map<String, Object> info = info(scene);
        Object name = info.get("name");
        if (name == null || String.valueOf(name).trim().isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: name");
        }
        Object devices = info.get("metaDataList");
        if (!(devices instanceof List) || ((List<?>) devices).isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: metaDataList");
        }
        return scene;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(Map<String, Object> scene) {
        Object info = scene.get("sceneInfo");
        if (!(info instanceof Map)) {
            info = new LinkedHashMap<String, Object>();
            scene.put("sceneInfo", info);
        }
        return (Map<String, Object>) info;
    }

    private static Map<String, Object> scene(CloudStandIn standIn, CloudStandIn.Call call, String sceneId) {
        Map<String, Object> scene = standIn.table("scenes").get(sceneId);
        if (scene == null || !owner(call).equals(scene.get("owner"))) {
            throw new CloudStandIn.Fail(SCENE_GONE, "scene does not exist");
        }
        return scene;
    }

    /** Each device of the scene with at least one action gets its actions sent. */
    private static Map<String, Object> execute(Map<String, Object> info) {
        // Nothing reaches a device in this stub. A device counts as a success just for having a
        // non-empty actionList, and the result is always executeResult true with failCount 0, so
        // sceneExecute always logs executionResult 1.
        int success = 0;
        for (Object d : (List<?>) info.getOrDefault("metaDataList", new ArrayList<>())) {
            List<?> actions = (List<?>) ((Map<?, ?>) d).get("actionList");
            if (actions != null && !actions.isEmpty()) {
                success++;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("executeResult", true);
        result.put("successCount", success);
        result.put("failCount", 0);
        result.put("failActionList", new ArrayList<>());
        return result;
    }

    private static List<Map<String, Object>> executions(Map<String, Object> info) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object d : (List<?>) info.getOrDefault("metaDataList", new ArrayList<>())) {
            Map<?, ?> device = (Map<?, ?>) d;
            List<Map<String, Object>> results = new ArrayList<>();
            Object actions = device.get("actionList");
            if (actions instanceof List) {
                for (Object a : (List<?>) actions) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("action", a);
                    r.put("createTime", System.currentTimeMillis());
                    r.put("reason", null);
                    r.put("result", true);
                    results.add(r);
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("productKey", device.get("productKey"));
            e.put("deviceKey", device.get("deviceKey"));
            e.put("deviceName", device.get("deviceName"));
            e.put("logoImage", device.get("logoImage"));
            // Each device's entry is fixed at executionResult 1, and each of its actions at result
            // true with no reason. A failed execution never appears in the scene log here.
            e.put("executionResult", 1);
            e.put("actionResultList", results);
            out.add(e);
        }
        return out;
    }

    private static Map<String, Object> common(CloudStandIn standIn, CloudStandIn.Call call, boolean add) {
        List<?> ids = (List<?>) call.params.get("sceneIdList");
        if (ids == null || ids.isEmpty()) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "missing parameter: sceneIdList");
        }
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> fail = new ArrayList<>();
        String owner = owner(call);
        for (Object id : ids) {
            Map<String, Object> scene = standIn.table("scenes").get(String.valueOf(id));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("sceneId", id);
            if (scene != null && owner.equals(scene.get("owner"))) {
                scene.put("isCommon", add);
                success.add(entry);
            } else {
                fail.add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failList", fail);
        return data;
    }

    // ------------------------------------------------------------------ shared

    /** uid|fid: the signed-in user and the family the request names ("" outside family mode). */
    private static String owner(CloudStandIn.Call call) {
        String fid = call.param("fid");
        return call.uid() + "|" + (fid == null ? "" : fid);
    }

    private static String uidOf(Map<String, Object> record) {
        String owner = String.valueOf(record.get("owner"));
        return owner.substring(0, owner.indexOf('|') + 1);
    }

    private static Collection<Map<String, Object>> owned(CloudStandIn standIn, String table, CloudStandIn.Call call) {
        String owner = owner(call);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : standIn.table(table).values()) {
            if (owner.equals(record.get("owner"))) {
                out.add(record);
            }
        }
        return out;
    }

    private static Map<String, Object> withoutOwner(Map<String, Object> record) {
        Map<String, Object> copy = GSON.fromJson(GSON.toJson(record), LinkedHashMap.class);
        copy.remove("owner");
        return copy;
    }

    private static int intParam(CloudStandIn.Call call, String name, int fallback) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        int n = (int) Double.parseDouble(value);
        if (n < 1) {
            throw new CloudStandIn.Fail(BAD_PARAMETER, "bad parameter: " + name);
        }
        return n;
    }
}
