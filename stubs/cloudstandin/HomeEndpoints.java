// Stands for the cloud's family device list (the home and device list screens in family mode): answered from the stand-in's tables.
package cloudstandin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A family's devices: the devices its owner bound ("bindings", shown as the device endpoints show
 * them) and, when asked, the group devices made in that family ("groupDevices"), filtered by name
 * and paged.
 */
public final class HomeEndpoints {

    public static final int FAMILY_NOT_FOUND = 5901;

    private HomeEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("GET", "/enduserapi/getFamilyDeviceList", call -> familyDevices(standIn, call));
        standIn.route("PUT", "/v2/family/enduserapi/setDeviceInfo", call -> setDeviceInfo(standIn, call));
    }

    /**
     * Names, marks common and moves to a room (newFrid) each device of the body's list that the user bound in a family
     * of theirs; the others come back in the fail list with the reason.
     */
    private static Object setDeviceInfo(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> fail = new ArrayList<>();
        for (Object entry : new com.google.gson.Gson().fromJson(call.body, List.class)) {
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) entry);
            Map<String, Object> family = standIn.table("families").get(String.valueOf(item.get("fid")));
            Map<String, Object> binding = standIn.table("bindings").get(uid + "/" + item.get("pk") + "/" + item.get("dk"));
            if (family == null || !uid.equals(family.get("ownerUid")) || binding == null) {
                item.put("msg", family == null || !uid.equals(family.get("ownerUid")) ? "family not found" : "device not bound");
                fail.add(item);
                continue;
            }
            binding.put("deviceName", item.get("deviceName"));
            binding.put("isCommonUsed", item.get("isCommonUsed"));
            binding.put("frid", item.get("newFrid"));
            success.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failList", fail);
        return data;
    }

    private static Object familyDevices(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        String fid = call.required("fid");
        Map<String, Object> family = standIn.table("families").get(fid);
        if (family == null || !uid.equals(family.get("ownerUid"))) {
            throw new CloudStandIn.Fail(FAMILY_NOT_FOUND, "family not found");
        }
        int page = Integer.parseInt(call.required("page"));
        int pageSize = Integer.parseInt(call.required("pageSize"));
        if (page < 1 || pageSize < 1) {
            throw new CloudStandIn.Fail(4000, "invalid page");
        }
        String name = call.param("deviceName");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> bindings = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : standIn.table("bindings").entrySet()) {
            if (e.getKey().startsWith(uid + "/")) {
                bindings.add(e.getValue());
            }
        }
        bindings.sort((a, b) -> Long.compare(seq(a), seq(b)));
        for (Map<String, Object> binding : bindings) {
            all.add(DeviceEndpoints.view(standIn, binding));
        }
        if (Boolean.parseBoolean(call.param("isGroupDeviceShow"))) {
            for (Map<String, Object> group : standIn.table("groupDevices").values()) {
                if (fid.equals(group.get("fid")) && uid.equals(group.get("uid"))) {
                    // a group shows as one device: its members' product and its gdid as device key
                    Map<String, Object> item = new LinkedHashMap<>();
                    Object members = group.get("deviceList");
                    item.put("productKey", members instanceof List && !((List<?>) members).isEmpty()
                            ? ((Map<?, ?>) ((List<?>) members).get(0)).get("productKey") : null);
                    item.put("deviceKey", group.get("gdid"));
                    item.put("gdid", group.get("gdid"));
                    item.put("deviceName", group.get("deviceName"));
                    item.put("frid", group.get("frid"));
                    item.put("groupDeviceDeviceNum", group.get("groupDeviceDeviceNum"));
                    all.add(item);
                }
            }
        }
        if (name != null && !name.isEmpty()) {
            all.removeIf(item -> !String.valueOf(item.get("deviceName")).contains(name));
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

    private static long seq(Map<String, Object> binding) {
        Object seq = binding.get("seq");
        return seq instanceof Number ? ((Number) seq).longValue() : 0;
    }
}
