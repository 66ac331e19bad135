// Stands for the cloud's firmware-upgrade (quota) service where the app confirms a plan and follows it: confirming a plan, the upgrade progress the devices report, the user's auto-upgrade switch and the devices on the auto-upgrade list, in memory.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * On top of the device part's "bindings" and the plans of the other parts' "upgradePlans" (pk/dk to
 * a device's plan, pk to a product's plan). Own tables: "upgrades" (pk/dk to the upgrade the user
 * confirmed: plan, device status, progress as the device reports it), "upgradeSwitches" (uid to the
 * user's auto-upgrade switch), "autoUpgradeDevices" (uid/pk/dk to a device the user put on the
 * auto-upgrade list).
 */
public final class OtaEndpoints {
    /** Answer to a device that is not the user's or has no plan. */
    public static final int NO_PLAN = 5901;

    private static final Gson GSON = new Gson();

    private OtaEndpoints() {
    }

    static void register(CloudStandIn cloud) {
        cloud.route("POST", "/enduserapi/v2/userBatchConfirmUpgrade", call -> confirm(cloud, call));
        cloud.route("POST", "/enduserapi/v2/getBatchUpgradeDetails", call -> details(cloud, call));
        cloud.route("PUT", "/enduserapi/setUserDeviceUpgradeSwitch", call -> {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("userDeviceUpgradeSwitch", Boolean.parseBoolean(call.required("userUpgradeSwitch")));
            cloud.table("upgradeSwitches").put(call.uid(), value);
            return null;
        });
        cloud.route("GET", "/enduserapi/getUserDeviceUpgradeSwitch", call -> {
            Map<String, Object> value = cloud.table("upgradeSwitches").get(call.uid());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userDeviceUpgradeSwitch", value != null && Boolean.TRUE.equals(value.get("userDeviceUpgradeSwitch")));
            return answer;
        });
        cloud.route("POST", "/enduserapi/addDeviceUpgrade", call -> changeAutoUpgrade(cloud, call, true));
        cloud.route("DELETE", "/enduserapi/deleteDeviceUpgrade", call -> changeAutoUpgrade(cloud, call, false));
        cloud.route("GET", "/enduserapi/getUpgradeDeviceList", call -> {
            String prefix = call.uid() + "/";
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : cloud.table("autoUpgradeDevices").entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    devices.add(e.getValue());
                }
            }
            devices.sort((a, b) -> Long.compare((Long) a.get("enabledTimeTs"), (Long) b.get("enabledTimeTs")));
            return DeviceMoreEndpoints.page(devices, Integer.parseInt(call.required("page")),
                    Integer.parseInt(call.required("pageSize")));
        });
    }

    /**
     * What a device reports while it upgrades: its status (1 upgrading, 2 done, 3 failed) and
     * progress (0..1). A device that finished its plan has no plan left.
     */
    public static void reportUpgrade(CloudStandIn cloud, String pk, String dk, int deviceStatus, float progress) {
        Map<String, Object> upgrade = cloud.table("upgrades").get(pk + "/" + dk);
        if (upgrade == null) {
            throw new IllegalStateException("no upgrade confirmed for " + pk + "/" + dk);
        }
        upgrade.put("deviceStatus", deviceStatus);
        upgrade.put("upgradeProgress", progress);
        if (deviceStatus == 2) {
            cloud.table("upgradePlans").remove(pk + "/" + dk);
        }
    }

    private static Map<String, Object> plan(CloudStandIn cloud, String pk, String dk) {
        Map<String, Object> plan = cloud.table("upgradePlans").get(pk + "/" + dk);
        return plan != null ? plan : cloud.table("upgradePlans").get(pk);
    }

    /** The plan id the user's device list carries for a device with a plan (0: none). */
    static Object planIdOf(CloudStandIn cloud, String pk, String dk) {
        Map<String, Object> plan = plan(cloud, pk, dk);
        return plan == null ? 0L : plan.get("planId");
    }

    /** The device's plan as the user confirmed it (here or on another phone), not yet reported on. */
    public static void confirmUpgrade(CloudStandIn cloud, String pk, String dk, long planId, String operType) {
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("productKey", pk);
        upgrade.put("deviceKey", dk);
        upgrade.put("planId", planId);
        upgrade.put("deviceStatus", 0);
        upgrade.put("userConfirmStatus", 1);
        upgrade.put("upgradeProgress", 0f);
        upgrade.put("operType", operType);
        cloud.table("upgrades").put(pk + "/" + dk, upgrade);
    }

    /** The user confirms a device's plan: the cloud keeps it confirmed until the device reports. */
    private static Object confirm(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        String pk = call.required("productKey");
        String dk = call.required("deviceKey");
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("productKey", pk);
        device.put("deviceKey", dk);
        List<Object> success = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        Map<String, Object> plan = plan(cloud, pk, dk);
        long planId = Double.valueOf(call.required("planId")).longValue();
        if (cloud.table("bindings").get(uid + "/" + pk + "/" + dk) == null || plan == null
                || planId != ((Number) plan.get("planId")).longValue()) {
            failed.add(device);
        } else {
            confirmUpgrade(cloud, pk, dk, planId, call.param("operType"));
            success.add(device);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("successList", success);
        answer.put("failList", failed);
        return answer;
    }

    /** The state of each asked device's upgrade (not confirmed: status 0, nothing confirmed). */
    @SuppressWarnings("unchecked")
    private static Object details(CloudStandIn cloud, CloudStandIn.Call call) {
        call.uid();
        List<Object> answer = new ArrayList<>();
        for (Object o : GSON.fromJson(call.body, List.class)) {
            Map<String, Object> asked = (Map<String, Object>) o;
            Map<String, Object> upgrade = cloud.table("upgrades").get(asked.get("productKey") + "/" + asked.get("deviceKey"));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("productKey", asked.get("productKey"));
            status.put("deviceKey", asked.get("deviceKey"));
            status.put("planId", asked.get("planId"));
            status.put("deviceStatus", upgrade == null ? 0 : upgrade.get("deviceStatus"));
            status.put("userConfirmStatus", upgrade == null ? 0 : upgrade.get("userConfirmStatus"));
            status.put("upgradeProgress", upgrade == null ? 0f : upgrade.get("upgradeProgress"));
            answer.add(status);
        }
        return answer;
    }

    /** Adds or removes the user's bound devices of {fid, deviceList:[{pk, dk}]}; others fail. */
    @SuppressWarnings("unchecked")
    private static Object changeAutoUpgrade(CloudStandIn cloud, CloudStandIn.Call call, boolean add) {
        String uid = call.uid();
        List<Object> success = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        Object sent = call.params.get("deviceList");
        for (Object item : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
            Map<String, Object> device = (Map<String, Object>) item;
            String key = uid + "/" + device.get("pk") + "/" + device.get("dk");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("productKey", device.get("pk"));
            result.put("deviceKey", device.get("dk"));
            Map<String, Object> binding = cloud.table("bindings").get(key);
            if (binding == null || (!add && cloud.table("autoUpgradeDevices").get(key) == null)) {
                failed.add(result);
                continue;
            }
            if (add) {
                Map<String, Object> entry = new LinkedHashMap<>();
                long now = System.currentTimeMillis();
                entry.put("pk", device.get("pk"));
                entry.put("dk", device.get("dk"));
                entry.put("deviceName", binding.get("deviceName"));
                entry.put("productIcon", binding.get("productIcon"));
                entry.put("enabledTimeTs", now);
                entry.put("enabledTime", String.valueOf(now));
                entry.put("fid", call.param("fid"));
                cloud.table("autoUpgradeDevices").putIfAbsent(key, entry);
            } else {
                cloud.table("autoUpgradeDevices").remove(key);
            }
            success.add(result);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("successList", success);
        answer.put("failureList", failed);
        return answer;
    }
}
