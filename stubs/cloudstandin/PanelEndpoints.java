// Stands for the cloud's device-panel services: the panels a product maker publishes (product and business panels, their language packs and panel files), device cloud timers, property history and upgrade plans, in memory.
package cloudstandin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Tables: "panels" ("product:PK" or "panel:ID" to the published panel: version info and language
 * pack), "panelFiles" (file path to its bytes), "cronJobs" (ruleId to a device's timer),
 * "propertyHistory" (pk/dk/code/ts to a value the device reported) and "upgradePlans" (pk/dk to the
 * plan the maker released for the device), "groupCommands" (gdid to the data points last sent to
 * the group's devices).
 */
public final class PanelEndpoints {

    public static final int PANEL_NOT_FOUND = 5690;

    private PanelEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("GET", "/enduserapi/v2/appQueryProductPanel", call -> {
            call.uid();
            return panel(standIn, "product:" + call.required("pk")).get("info");
        });
        standIn.route("GET", "/enduserapi/i18n-resource/product-panel", call -> {
            call.uid();
            return panel(standIn, "product:" + call.required("pk")).get("language");
        });
        standIn.route("GET", "/enduserapi/panel/getAvailablePanelVersionById",
                call -> panel(standIn, "panel:" + call.required("panelId")).get("info"));
        standIn.route("GET", "/enduserapi/panel/getAppPanelI18n",
                call -> panel(standIn, "panel:" + call.required("panelId")).get("language"));
        standIn.route("GET", "/panel.zip", call -> {
            Map<String, Object> file = standIn.table("panelFiles").get(call.path);
            return file == null ? new CloudStandIn.Raw(404, "text/plain", new byte[0])
                    : new CloudStandIn.Raw(200, "application/zip", (byte[]) file.get("bytes"));
        });
        standIn.route("POST", "/enduserapi/addCornJob", call -> addCronJob(standIn, call));
        standIn.route("GET", "/enduserapi/getCronJobList", call -> cronJobs(standIn, call));
        standIn.route("GET", "/enduserapi/getPropertyDataList", call -> propertyHistory(standIn, call));
        standIn.route("POST", "/enduserapi/v3/getBatchDeviceUpgradePlan", call -> upgradePlans(standIn, call));
        standIn.route("POST", "/enduserapi/controlDevicesByGroupDevice", call -> controlGroup(standIn, call));
    }

    /**
     * A product maker publishes a panel for a product (key "product:PK") or a business panel (key
     * "panel:ID"): its files are packed into a zip under /panels/KEY/UIVER/panel.zip, and the
     * language pack is the panel's i18n text. Returns the file's URL.
     */
    public static String publishPanel(CloudStandIn standIn, String key, String uiver, Map<String, String> files,
                                      String i18n, String i18ntime) throws IOException {
        String path = "/panels/" + key.replace(':', '/') + "/" + uiver + "/panel.zip";
        byte[] zip = zip(files);
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("bytes", zip);
        standIn.table("panelFiles").put(path, file);
        return publishPanelInfo(standIn, key, uiver, standIn.baseUrl() + path, md5(zip), zip.length, i18n, i18ntime);
    }

    /**
     * The version info alone, as the maker entered it (the file at url may not exist).
     */
    public static String publishPanelInfo(CloudStandIn standIn, String key, String uiver, String url, String filehash,
                                          int filesize, String i18n, String i18ntime) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("url", url);
        version.put("filehash", filehash);
        version.put("filesize", filesize);
        version.put("uiver", uiver);
        version.put("uiid", Math.abs(key.hashCode()));
        version.put("type", "rn");
        Map<String, Object> info = new LinkedHashMap<>();
        String id = key.substring(key.indexOf(':') + 1);
        if (key.startsWith("product:")) {
            info.put("pk", id);
        } else {
            info.put("panelId", id);
        }
        info.put("i18ntime", i18ntime);
        info.put("resultVersionInfo", version);
        Map<String, Object> language = new LinkedHashMap<>();
        language.put("i18n", i18n);
        language.put("i18ntime", i18ntime);
        language.put("pk", id);
        Map<String, Object> panel = new LinkedHashMap<>();
        panel.put("info", info);
        panel.put("language", language);
        standIn.table("panels").put(key, panel);
        return url;
    }

    /** What a device reports for a property at a time (the data storage keeps every report). */
    public static void reportHistory(CloudStandIn standIn, String pk, String dk, String code, String value, long ts) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("productKey", pk);
        record.put("deviceKey", dk);
        record.put("propertyCode", code);
        record.put("propertyValue", value);
        record.put("tsCreateTime", ts);
        record.put("createTime", String.valueOf(ts));
        standIn.table("propertyHistory").put(pk + "/" + dk + "/" + code + "/" + ts, record);
    }

    /** An upgrade plan the maker released for a device. */
    public static void releaseUpgradePlan(CloudStandIn standIn, String pk, String dk, long planId, String planName,
                                          String notes) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("productKey", pk);
        plan.put("deviceKey", dk);
        plan.put("planId", planId);
        plan.put("planName", planName);
        plan.put("upgradeVersionInfo", notes);
        plan.put("deviceStatus", 0);
        plan.put("userConfirmStatus", 0);
        standIn.table("upgradePlans").put(pk + "/" + dk, plan);
    }

    private static Map<String, Object> panel(CloudStandIn standIn, String key) {
        Map<String, Object> panel = standIn.table("panels").get(key);
        if (panel == null) {
            throw new CloudStandIn.Fail(PANEL_NOT_FOUND, "no panel published for " + key);
        }
        return panel;
    }

    private static Object addCronJob(CloudStandIn standIn, CloudStandIn.Call call) {
        call.uid();
        Map<String, Object> job = new LinkedHashMap<>();
        String ruleId = UUID.randomUUID().toString();
        job.put("ruleId", ruleId);
        job.put("productKey", call.required("pk"));
        job.put("deviceKey", call.required("dk"));
        job.put("type", call.param("type"));
        job.put("enabled", Boolean.parseBoolean(call.param("enabled")));
        job.put("dayOfWeek", call.param("dayOfWeek"));
        job.put("timers", call.params.get("timers"));
        job.put("createTime", System.currentTimeMillis());
        standIn.table("cronJobs").put(ruleId, job);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ruleId", ruleId);
        return data;
    }

    private static Object cronJobs(CloudStandIn standIn, CloudStandIn.Call call) {
        call.uid();
        String pk = call.required("pk");
        String dk = call.required("dk");
        List<Object> jobs = new ArrayList<>();
        for (Map<String, Object> job : standIn.table("cronJobs").values()) {
            if (pk.equals(job.get("productKey")) && dk.equals(job.get("deviceKey"))) {
                jobs.add(job);
            }
        }
        return page(jobs, call);
    }

    private static Object propertyHistory(CloudStandIn standIn, CloudStandIn.Call call) {
        call.uid();
        String prefix = call.required("pk") + "/" + call.required("dk") + "/" + call.required("attributeCode") + "/";
        long from = Long.parseLong(call.required("startTimestamp"));
        long to = Long.parseLong(call.required("endTimestamp"));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : standIn.table("propertyHistory").entrySet()) {
            long ts = (Long) e.getValue().get("tsCreateTime");
            if (e.getKey().startsWith(prefix) && ts >= from && ts <= to) {
                records.add(e.getValue());
            }
        }
        records.sort((a, b) -> Long.compare((Long) a.get("tsCreateTime"), (Long) b.get("tsCreateTime")));
        return page(new ArrayList<>(records), call);
    }

    @SuppressWarnings("unchecked")
    private static Object upgradePlans(CloudStandIn standIn, CloudStandIn.Call call) {
        call.uid();
        List<Object> plans = new ArrayList<>();
        for (Object o : new com.google.gson.Gson().fromJson(call.body, List.class)) {
            Map<String, Object> device = (Map<String, Object>) o;
            Map<String, Object> plan = standIn.table("upgradePlans").get(device.get("productKey") + "/" + device.get("deviceKey"));
            if (plan != null) {
                plans.add(plan);
            }
        }
        return plans;
    }

    private static Object controlGroup(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        String gdid = call.required("gdid");
        Map<String, Object> group = standIn.table("groupDevices").get(gdid);
        if (group == null || !uid.equals(group.get("uid"))) {
            throw new CloudStandIn.Fail(4041, "group not found");
        }
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("data", new com.google.gson.Gson().fromJson(call.required("data"), List.class));
        command.put("type", call.param("type"));
        command.put("devices", group.get("deviceList"));
        standIn.table("groupCommands").put(gdid, command);
        return null;
    }

    private static Map<String, Object> page(List<Object> all, CloudStandIn.Call call) {
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int pageSize = call.param("pageSize") == null ? 10 : Integer.parseInt(call.param("pageSize"));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, to));
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("total", all.size());
        return data;
    }

    private static byte[] zip(Map<String, String> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
