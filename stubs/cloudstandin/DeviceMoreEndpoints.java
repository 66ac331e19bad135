// Stands for the cloud's message centre, app release check, device sharing, group devices and the list of devices with a firmware-upgrade plan.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In memory, on top of the device part's tables ("bindings": uid/pk/dk to the binding, "devices",
 * "products"). Own tables: "messages" (id to the message of a user), "appReleases" (appId to the
 * latest release a publisher put out), "upgradePlans" (pk to the firmware plan its maker put out),
 * filled through the helpers below by whoever stands for the message source or the publisher;
 * everything else is what the app sent.
 */
public final class DeviceMoreEndpoints {
    /** Answer to a message, share code, group or plan that does not exist (or is not the user's). */
    public static final int NOT_FOUND = 5801;

    private static final Gson GSON = new Gson();
    private static final AtomicLong IDS = new AtomicLong(1000);

    private DeviceMoreEndpoints() {
    }

    static void register(CloudStandIn cloud) {
        // message centre (message service, /v2/message)
        cloud.route("GET", "/enduserapi/messageList", call -> messageList(cloud, call));
        cloud.route("POST", "/enduserapi/readMessage", call -> readMessages(cloud, call));
        cloud.route("DELETE", "/enduserapi/deleteMessage", call -> {
            Map<String, Object> message = cloud.table("messages").get(call.required("msgId"));
            if (message == null || !call.uid().equals(message.get("uid"))) {
                throw new CloudStandIn.Fail(NOT_FOUND, "message not found");
            }
            cloud.table("messages").remove(call.required("msgId"));
            return null;
        });
        cloud.route("GET", "/enduserapi/v2/msgStats", call -> messageStats(cloud, call.uid()));
        // device sharing (binding service): the owner makes a share code, another user accepts it
        cloud.route("POST", "/enduserapi/shareInfo", call -> createShare(cloud, call));
        cloud.route("POST", "/enduserapi/shareDevice", call -> acceptShare(cloud, call));
        cloud.route("GET", "/enduserapi/deviceShareUserList", call -> shareUserList(cloud, call));
        cloud.route("DELETE", "/enduserapi/ownerUserUnshareDevice", call -> {
            Map<String, Object> share = ownShare(cloud, call.uid(), call.required("shareCode"));
            if (share.get("shareUid") != null) {
                cloud.table("bindings").remove(share.get("shareUid") + "/" + share.get("pk") + "/" + share.get("dk"));
            }
            cloud.table("shares").remove(call.required("shareCode"));
            return null;
        });
        // group devices (one virtual device over several bound devices): what the app sent
        cloud.route("POST", "/enduserapi/addGroupDevice", call -> addGroupDevice(cloud, call));
        cloud.route("GET", "/enduserapi/groupDeviceInfo", call -> {
            Map<String, Object> group = cloud.table("groupDevices").get(call.required("gdid"));
            if (group == null || !call.uid().equals(group.get("uid"))) {
                throw new CloudStandIn.Fail(NOT_FOUND, "group not found");
            }
            Map<String, Object> answer = new LinkedHashMap<>(group);
            answer.remove("uid");
            return answer;
        });
        cloud.route("DELETE", "/enduserapi/batchDeleteGroupDevice", call -> deleteGroupDevices(cloud, call));
        // firmware upgrade (quota service): the user's bound devices whose product has a plan out
        cloud.route("GET", "/enduserapi/v3/haveUpgradePlanDeviceList", call -> {
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> binding : cloud.table("bindings").values()) {
                Map<String, Object> plan = cloud.table("upgradePlans").get(String.valueOf(binding.get("pk")));
                if (call.uid().equals(binding.get("uid")) && plan != null) {
                    Map<String, Object> device = new LinkedHashMap<>(plan);
                    device.put("productKey", binding.get("pk"));
                    device.put("deviceKey", binding.get("dk"));
                    device.put("deviceName", binding.get("deviceName"));
                    device.put("deviceStatus", 0);
                    devices.add(device);
                }
            }
            return page(devices, Integer.parseInt(call.required("page")), Integer.parseInt(call.required("pageSize")));
        });
        // app release check (hub service)
        cloud.route("POST", "/enduserapi/oem-app/version/check", call -> {
            call.required("appVersion");
            Map<String, Object> release = cloud.table("appReleases").get(call.required("appId") + "/" + call.required("appType"));
            return release == null ? null : new LinkedHashMap<>(release);
        });
    }

    // ---- group devices ----

    /** Keeps the user's bound devices of the list as a new group; the others are answered in failList. */
    @SuppressWarnings("unchecked")
    private static Object addGroupDevice(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String gdid = "gd" + IDS.incrementAndGet();
        List<Map<String, Object>> members = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        Object sent = call.params.get("deviceList");
        for (Object item : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
            Map<String, Object> device = (Map<String, Object>) item;
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("productKey", device.get("productKey"));
            member.put("deviceKey", device.get("deviceKey"));
            Map<String, Object> binding = cloud.table("bindings").get(uid + "/" + device.get("productKey") + "/" + device.get("deviceKey"));
            if (binding == null) {
                member.put("msg", "device not bound");
                failed.add(member);
            } else {
                member.put("deviceName", binding.get("deviceName"));
                members.add(member);
            }
        }
        String name = call.param("groupDeviceName");
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("uid", uid);
        group.put("gdid", gdid);
        group.put("deviceName", name == null || name.isEmpty() ? "Group " + gdid : name);
        group.put("fid", call.param("fid"));
        group.put("frid", call.param("frid"));
        group.put("isCommonUsed", Boolean.parseBoolean(String.valueOf(call.params.get("isCommonUsed"))));
        group.put("groupDeviceDeviceNum", members.size());
        group.put("deviceList", members);
        if (!members.isEmpty()) {
            cloud.table("groupDevices").put(gdid, group);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("gdid", gdid);
        info.put("deviceName", group.get("deviceName"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("groupDeviceInfo", members.isEmpty() ? null : info);
        answer.put("successList", members);
        answer.put("failList", failed);
        return answer;
    }

    /** Removes the user's groups of the comma-joined gdidList; the others are answered in failList. */
    private static Object deleteGroupDevices(CloudStandIn cloud, CloudStandIn.Call call) {
        List<Map<String, Object>> removed = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        for (String gdid : call.required("gdidList").split(",")) {
            Map<String, Object> group = cloud.table("groupDevices").get(gdid);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gdid", gdid);
            if (group == null || !call.uid().equals(group.get("uid"))) {
                item.put("code", NOT_FOUND);
                item.put("msg", "group not found");
                failed.add(item);
            } else {
                cloud.table("groupDevices").remove(gdid);
                removed.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("successList", removed);
        answer.put("failList", failed);
        return answer;
    }

    // ---- messages ----

    /**
     * A message the cloud puts in a user's message centre. firstLabel: 1 system, 2 smart, 3 device.
     *
     * @return the message id
     */
    public static String addMessage(CloudStandIn cloud, String uid, int firstLabel, String title, String content, String pk, String dk) {
        String id = String.valueOf(IDS.incrementAndGet());
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", id);
        message.put("uid", uid);
        message.put("firstLabel", firstLabel);
        message.put("secondaryLabel", 0);
        message.put("msgType", firstLabel == 1 ? 4 : 1);
        message.put("title", title);
        message.put("content", content);
        message.put("pk", pk);
        message.put("dk", dk);
        message.put("addTime", System.currentTimeMillis());
        message.put("isRead", false);
        message.put("readTime", 0);
        cloud.table("messages").put(id, message);
        return id;
    }

    private static List<Map<String, Object>> messagesOf(CloudStandIn cloud, String uid, String firstLabels) {
        List<String> labels = firstLabels == null || firstLabels.isEmpty() ? null : Arrays.asList(firstLabels.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> message : cloud.table("messages").values()) {
            if (uid.equals(message.get("uid"))
                    && (labels == null || labels.contains(String.valueOf(message.get("firstLabel"))))) {
                out.add(message);
            }
        }
        // newest first
        out.sort((a, b) -> Long.compare((Long) b.get("addTime"), (Long) a.get("addTime")));
        return out;
    }

    private static Object messageList(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String isRead = call.param("isRead");
        String pk = call.param("pk");
        String dk = call.param("dk");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> message : messagesOf(cloud, uid, call.param("firstLabelList"))) {
            if ((isRead == null || isRead.equals(String.valueOf(message.get("isRead"))))
                    && (pk == null || pk.equals(message.get("pk"))) && (dk == null || dk.equals(message.get("dk")))) {
                all.add(message);
            }
        }
        return page(all, Integer.parseInt(call.required("page")), Integer.parseInt(call.required("pageSize")));
    }

    private static Object readMessages(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String ids = call.param("msgIdList");
        List<Object> success = new ArrayList<>();
        List<Object> failure = new ArrayList<>();
        List<Map<String, Object>> targets = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                Map<String, Object> message = cloud.table("messages").get(id);
                if (message == null || !uid.equals(message.get("uid"))) {
                    Map<String, Object> failed = new LinkedHashMap<>();
                    failed.put("id", id);
                    failed.put("failureMsg", "message not found");
                    failure.add(failed);
                } else {
                    targets.add(message);
                }
            }
        } else {
            // no ids: every message under the given labels
            targets.addAll(messagesOf(cloud, uid, call.param("firstLabelList")));
        }
        for (Map<String, Object> message : targets) {
            message.put("isRead", true);
            message.put("readTime", System.currentTimeMillis());
            success.add(Map.of("id", message.get("id")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failureList", failure);
        return data;
    }

    private static Object messageStats(CloudStandIn cloud, String uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] names = {null, "system", "smart", "device"};
        for (int label = 1; label <= 3; label++) {
            int read = 0;
            int unRead = 0;
            for (Map<String, Object> message : messagesOf(cloud, uid, String.valueOf(label))) {
                if (Boolean.TRUE.equals(message.get("isRead"))) {
                    read++;
                } else {
                    unRead++;
                }
            }
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("read", read);
            stat.put("unRead", unRead);
            data.put(names[label], stat);
        }
        return data;
    }

    // ---- device sharing ----

    /** Table "shares": share code to {ownerUid, pk, dk, acceptingExpireAt, sharingExpireAt, coverMark, shareUid}. */
    private static Object createShare(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String pk = call.required("pk");
        String dk = call.required("dk");
        Map<String, Object> binding = cloud.table("bindings").get(uid + "/" + pk + "/" + dk);
        if (binding == null || !"owner".equals(String.valueOf(binding.getOrDefault("shareRole", "owner")))) {
            throw new CloudStandIn.Fail(NOT_FOUND, "device not bound");
        }
        String shareCode = "sc" + IDS.incrementAndGet() + Long.toHexString(System.nanoTime());
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("shareCode", shareCode);
        share.put("ownerUid", uid);
        share.put("pk", pk);
        share.put("dk", dk);
        share.put("deviceName", binding.get("deviceName"));
        share.put("acceptingExpireAt", Long.parseLong(call.required("acceptingExpireAt")));
        share.put("sharingExpireAt", call.param("sharingExpireAt") == null ? 0L : Long.parseLong(call.param("sharingExpireAt")));
        share.put("coverMark", call.param("coverMark") == null ? 0 : Integer.parseInt(call.param("coverMark")));
        share.put("shareTime", System.currentTimeMillis());
        cloud.table("shares").put(shareCode, share);
        return shareCode;
    }

    private static Object acceptShare(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        Map<String, Object> share = cloud.table("shares").get(call.required("shareCode"));
        if (share == null || (Long) share.get("acceptingExpireAt") < System.currentTimeMillis()) {
            throw new CloudStandIn.Fail(NOT_FOUND, "share code not found or expired");
        }
        if (uid.equals(share.get("ownerUid")) || (share.get("shareUid") != null && !uid.equals(share.get("shareUid")))) {
            throw new CloudStandIn.Fail(NOT_FOUND, "share code already used");
        }
        String name = call.param("deviceName");
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", uid);
        binding.put("pk", share.get("pk"));
        binding.put("dk", share.get("dk"));
        binding.put("deviceName", name == null || name.isEmpty() ? share.get("deviceName") : name);
        binding.put("bindType", "share");
        binding.put("shareRole", "receiver");
        binding.put("shareCode", share.get("shareCode"));
        binding.put("seq", IDS.incrementAndGet());
        binding.put("deviceBindTimeTs", System.currentTimeMillis());
        cloud.table("bindings").put(uid + "/" + share.get("pk") + "/" + share.get("dk"), binding);
        share.put("shareUid", uid);
        share.put("acceptTime", System.currentTimeMillis());
        return null;
    }

    private static Object shareUserList(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String pk = call.required("pk");
        String dk = call.required("dk");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> share : cloud.table("shares").values()) {
            if (uid.equals(share.get("ownerUid")) && pk.equals(share.get("pk")) && dk.equals(share.get("dk"))
                    && share.get("shareUid") != null) {
                Map<String, Object> shareInfo = new LinkedHashMap<>(share);
                shareInfo.put("shareStatus", 1);
                Map<String, Object> user = cloud.table("users").get(String.valueOf(share.get("shareUid")));
                Map<String, Object> userInfo = new LinkedHashMap<>();
                userInfo.put("uid", share.get("shareUid"));
                if (user != null) {
                    userInfo.put("phone", user.get("phone"));
                    userInfo.put("email", user.get("email"));
                    userInfo.put("nikeName", user.get("nikeName"));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("shareInfo", shareInfo);
                item.put("userInfo", userInfo);
                out.add(item);
            }
        }
        return out;
    }

    private static Map<String, Object> ownShare(CloudStandIn cloud, String uid, String shareCode) {
        Map<String, Object> share = cloud.table("shares").get(shareCode);
        if (share == null || !uid.equals(share.get("ownerUid"))) {
            throw new CloudStandIn.Fail(NOT_FOUND, "share not found");
        }
        return share;
    }

    // ---- firmware upgrade plans ----

    /** What a maker puts out as the upgrade plan of a product: every bound device of it may upgrade. */
    public static void publishUpgradePlan(CloudStandIn cloud, String pk, long planId, String planName, String versionInfo) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("planId", planId);
        plan.put("planName", planName);
        plan.put("upgradeVersionInfo", versionInfo);
        plan.put("comVerList", new ArrayList<>());
        cloud.table("upgradePlans").put(pk, plan);
    }

    // ---- app releases ----

    /** What a publisher puts out as the latest release of an app (appType "android"). */
    public static void publishAppRelease(CloudStandIn cloud, String appId, String appType, String version, String details,
                                         String downloadUrl, boolean forced) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("lastVersion", version);
        release.put("versionDetails", details);
        release.put("downloadUrl", downloadUrl);
        release.put("isForcedUpdate", forced ? 1 : 0);
        cloud.table("appReleases").put(appId + "/" + appType, release);
    }

    // ---- shared helpers ----

    static Map<String, Object> page(List<?> all, int page, int pageSize) {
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
}
