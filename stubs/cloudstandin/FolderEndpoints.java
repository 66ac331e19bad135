// Stands for the cloud's device-group (folder) service, gateway sub-device list, batch control (/enduserapi/evteMexDevice), product panel lookup and the group-device picker's optional device list.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * On top of the device part's tables ("bindings", "devices", "products", "deviceData"). Own table
 * "folders": dgid to a user's folder {uid, dgid, name, addTimeTs, members: ["pk/dk", ...]}. A
 * gateway's sub-devices are the devices that registered through it (registerSubDevice); a batch
 * control stores the sent values as each bound device's reported data.
 */
public final class FolderEndpoints {

    public static final int FOLDER_NOT_FOUND = 5901;

    private static final Gson GSON = new Gson();
    private static final AtomicLong IDS = new AtomicLong(100);

    private FolderEndpoints() {
    }

    static void register(CloudStandIn cloud) {
        cloud.route("GET", "/enduserapi/deviceGroupList", call -> {
            String uid = call.uid();
            List<Map<String, Object>> folders = new ArrayList<>();
            for (Map<String, Object> folder : cloud.table("folders").values()) {
                if (uid.equals(folder.get("uid"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("dgid", folder.get("dgid"));
                    item.put("name", folder.get("name"));
                    item.put("owner", uid);
                    item.put("addTimeTs", folder.get("addTimeTs"));
                    folders.add(item);
                }
            }
            folders.sort((a, b) -> Long.compare((Long) a.get("addTimeTs"), (Long) b.get("addTimeTs")));
            return page(folders, call);
        });
        cloud.route("POST", "/enduserapi/addDeviceGroup", call -> {
            Map<String, Object> folder = new LinkedHashMap<>();
            folder.put("uid", call.uid());
            folder.put("dgid", "dg" + IDS.incrementAndGet());
            folder.put("name", call.required("name"));
            folder.put("addTimeTs", IDS.get());
            folder.put("members", new ArrayList<String>());
            cloud.table("folders").put((String) folder.get("dgid"), folder);
            return null;
        });
        cloud.route("PUT", "/enduserapi/setDeviceGroup", call -> {
            folder(cloud, call).put("name", call.required("name"));
            return null;
        });
        cloud.route("DELETE", "/enduserapi/deleteDeviceGroup", call -> {
            cloud.table("folders").remove((String) folder(cloud, call).get("dgid"));
            return null;
        });
        cloud.route("GET", "/enduserapi/getGroupDeviceList", call -> {
            Map<String, Object> folder = folder(cloud, call);
            List<Map<String, Object>> devices = new ArrayList<>();
            for (String key : members(folder)) {
                Map<String, Object> binding = cloud.table("bindings").get(call.uid() + "/" + key);
                if (binding != null) {
                    Map<String, Object> device = device(cloud, binding);
                    // this list names the keys pk/dk
                    device.put("pk", device.remove("productKey"));
                    device.put("dk", device.remove("deviceKey"));
                    devices.add(device);
                }
            }
            return page(devices, call);
        });
        cloud.route("GET", "/enduserapi/getDeviceListByNotInDeviceGroup", call -> {
            List<String> members = members(folder(cloud, call));
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> binding : bindings(cloud, call.uid())) {
                if (!members.contains(binding.get("pk") + "/" + binding.get("dk"))) {
                    devices.add(device(cloud, binding));
                }
            }
            return page(devices, call);
        });
        cloud.route("POST", "/enduserapi/addDeviceToGroup", call -> moveDevices(cloud, call, true));
        cloud.route("DELETE", "/enduserapi/deleteDeviceToGroup", call -> moveDevices(cloud, call, false));
        cloud.route("GET", "/enduserapi/getGatewayDeviceChildList", call -> {
            String pk = call.required("pk");
            String dk = call.required("dk");
            if (!cloud.table("bindings").containsKey(call.uid() + "/" + pk + "/" + dk)) {
                throw new CloudStandIn.Fail(DeviceEndpoints.NOT_BOUND, "device not bound");
            }
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> device : cloud.table("devices").values()) {
                if (pk.equals(device.get("gatewayPk")) && dk.equals(device.get("gatewayDk"))) {
                    Map<String, Object> child = new LinkedHashMap<>();
                    child.put("productKey", device.get("productKey"));
                    child.put("deviceKey", device.get("deviceKey"));
                    Map<String, Object> product = cloud.table("products").get(String.valueOf(device.get("productKey")));
                    child.put("productName", product == null ? null : product.get("productName"));
                    child.put("deviceName", device.get("deviceName"));
                    child.put("onlineStatus", device.get("onlineStatus"));
                    children.add(child);
                }
            }
            return page(children, call);
        });
        cloud.route("POST", "/enduserapi/evteMexDevice", call -> batchControl(cloud, call));
        cloud.route("POST", "/enduserapi/groupDeviceOptionalDeviceList", call -> optionalDevices(cloud, call));
    }

    /** A device that joins the cloud through a gateway: it registers as usual and names its gateway. */
    public static void registerSubDevice(CloudStandIn cloud, String gatewayPk, String gatewayDk, String pk, String dk, String deviceName) {
        DeviceEndpoints.registerDevice(cloud, pk, dk, dk, dk);
        Map<String, Object> device = cloud.table("devices").get(pk + "/" + dk);
        device.put("gatewayPk", gatewayPk);
        device.put("gatewayDk", gatewayDk);
        device.put("deviceName", deviceName);
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> folder) {
        return (List<String>) folder.get("members");
    }

    private static Map<String, Object> folder(CloudStandIn cloud, CloudStandIn.Call call) {
        Map<String, Object> folder = cloud.table("folders").get(call.required("dgid"));
        if (folder == null || !call.uid().equals(folder.get("uid"))) {
            throw new CloudStandIn.Fail(FOLDER_NOT_FOUND, "device group not found");
        }
        return folder;
    }

    private static List<Map<String, Object>> bindings(CloudStandIn cloud, String uid) {
        List<Map<String, Object>> bindings = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : cloud.table("bindings").entrySet()) {
            if (e.getKey().startsWith(uid + "/")) {
                bindings.add(e.getValue());
            }
        }
        bindings.sort((a, b) -> Long.compare(((Number) a.getOrDefault("seq", 0L)).longValue(),
                ((Number) b.getOrDefault("seq", 0L)).longValue()));
        return bindings;
    }

    /** A bound device as the group lists show it. */
    private static Map<String, Object> device(CloudStandIn cloud, Map<String, Object> binding) {
        String pk = String.valueOf(binding.get("pk"));
        String dk = String.valueOf(binding.get("dk"));
        Map<String, Object> registered = cloud.table("devices").get(pk + "/" + dk);
        Map<String, Object> product = cloud.table("products").get(pk);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("productKey", pk);
        device.put("deviceKey", dk);
        device.put("deviceName", binding.get("deviceName"));
        device.put("productName", product == null ? null : product.get("productName"));
        device.put("onlineStatus", registered == null ? 0 : registered.get("onlineStatus"));
        device.put("deviceStatus", registered != null && Integer.valueOf(1).equals(registered.get("onlineStatus")) ? "Online" : "Offline");
        device.put("ownerUid", binding.get("uid"));
        return device;
    }

    @SuppressWarnings("unchecked")
    private static Object moveDevices(CloudStandIn cloud, CloudStandIn.Call call, boolean add) {
        String uid = call.uid();
        List<String> members = members(folder(cloud, call));
        List<Object> success = new ArrayList<>();
        List<Object> fail = new ArrayList<>();
        for (Object o : GSON.fromJson(call.body, List.class)) {
            Map<String, Object> sent = (Map<String, Object>) o;
            String key = sent.get("pk") + "/" + sent.get("dk");
            Map<String, Object> keys = new LinkedHashMap<>();
            keys.put("pk", sent.get("pk"));
            keys.put("dk", sent.get("dk"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", keys);
            if (!cloud.table("bindings").containsKey(uid + "/" + key)) {
                answer.put("msg", "device not bound");
                fail.add(answer);
            } else if (add ? members.contains(key) : !members.contains(key)) {
                answer.put("msg", add ? "device already in the group" : "device not in the group");
                fail.add(answer);
            } else {
                if (add) {
                    members.add(key);
                } else {
                    members.remove(key);
                }
                success.add(answer);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failList", fail);
        return data;
    }

    /** Sends the data ([{code: value}, ...]) to each device of the list: a bound device keeps the values as reported. */
    @SuppressWarnings("unchecked")
    private static Object batchControl(CloudStandIn cloud, CloudStandIn.Call call) {
        String uid = call.uid();
        List<Object> values = GSON.fromJson(call.required("data"), List.class);
        Object sent = call.params.get("deviceList");
        List<Object> success = new ArrayList<>();
        List<Object> fail = new ArrayList<>();
        for (Object o : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
            Map<String, Object> target = (Map<String, Object>) o;
            String pk = String.valueOf(target.get("productKey"));
            String dk = String.valueOf(target.get("deviceKey"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", target);
            if (!cloud.table("bindings").containsKey(uid + "/" + pk + "/" + dk)) {
                answer.put("msg", "device not bound");
                fail.add(answer);
                continue;
            }
            Map<String, Object> reported = new LinkedHashMap<>();
            for (Object value : values) {
                reported.putAll((Map<String, Object>) value);
            }
            DeviceEndpoints.reportProperties(cloud, pk, dk, reported);
            answer.put("ticket", "t" + IDS.incrementAndGet());
            success.add(answer);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failList", fail);
        return data;
    }

    /** The user's bound devices that can join the group device, less those already chosen. */
    @SuppressWarnings("unchecked")
    private static Object optionalDevices(CloudStandIn cloud, CloudStandIn.Call call) {
        List<String> chosen = new ArrayList<>();
        Object sent = call.params.get("deviceList");
        for (Object o : sent instanceof List ? (List<Object>) sent : new ArrayList<>()) {
            Map<String, Object> device = (Map<String, Object>) o;
            chosen.add(device.get("productKey") + "/" + device.get("deviceKey"));
        }
        List<Map<String, Object>> devices = new ArrayList<>();
        for (Map<String, Object> binding : bindings(cloud, call.uid())) {
            if (!chosen.contains(binding.get("pk") + "/" + binding.get("dk"))) {
                devices.add(device(cloud, binding));
            }
        }
        return page(devices, call);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, CloudStandIn.Call call) {
        long page = (long) Double.parseDouble(call.required("page"));
        long pageSize = (long) Double.parseDouble(call.required("pageSize"));
        if (page < 1 || pageSize < 1) {
            throw new CloudStandIn.Fail(4000, "invalid page");
        }
        int from = (int) Math.min(all.size(), (page - 1) * pageSize);
        int to = (int) Math.min(all.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, to)));
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("total", all.size());
        return data;
    }
}
