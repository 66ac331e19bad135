// Stands for the cloud's device endpoints (binding service, thing models, device data): bindings are kept in memory.
package cloudstandin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tables: "devices" (pk/dk to what the device reported when it registered), "products" (pk to
 * its name and thing model), "bindings" (uid/pk/dk to that user's binding: name, time) and
 * "deviceData" (pk/dk to the property values the device reported). A device only exists once it
 * registered (registerDevice); it only shows in a user's list once the user bound it.
 */
public final class DeviceEndpoints {

    public static final int DEVICE_NOT_FOUND = 5401;
    public static final int AUTH_FAILED = 5402;
    public static final int NOT_BOUND = 5403;
    public static final int PRODUCT_NOT_FOUND = 5404;

    private static final Gson GSON = new Gson();
    /** Bind order: the list shows devices oldest binding first. */
    private static final AtomicLong ORDER = new AtomicLong();

    private DeviceEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("GET", "/enduserapi/userDeviceList", call -> userDeviceList(standIn, call));
        standIn.route("GET", "/enduserapi/deviceInfo", call -> device(standIn, call.uid(),
                call.required("pk"), call.required("dk")));
        standIn.route("POST", "/enduserapi/bindDeviceSn", call -> bindBySn(standIn, call));
        standIn.route("POST", "/enduserapi/bindDeviceWifi", call -> bindWithCode(standIn, call, "authCode"));
        standIn.route("POST", "/enduserapi/bindDeviceBt", call -> bindWithCode(standIn, call, "authCode"));
        standIn.route("POST", "/enduserapi/deviceBindingByPureBt", call -> bindByPureBt(standIn, call));
        standIn.route("PUT", "/enduserapi/setDeviceInfo", call -> {
            Map<String, Object> binding = binding(standIn, call.uid(), call.required("pk"), call.required("dk"));
            binding.put("deviceName", call.required("deviceName"));
            return null;
        });
        standIn.route("DELETE", "/enduserapi/unbundlingDeviceDk", call -> unbind(standIn, call.uid(),
                call.required("pk"), call.required("dk")));
        standIn.route("DELETE", "/enduserapi/batchUnbindlingDevice", call -> batchUnbind(standIn, call));
        standIn.route("GET", "/enduserapi/productTSL", call -> {
            call.uid();
            Map<String, Object> product = standIn.table("products").get(call.required("pk"));
            if (product == null) {
                throw new CloudStandIn.Fail(PRODUCT_NOT_FOUND, "product not found");
            }
            return product.get("tsl");
        });
        standIn.route("GET", "/enduserapi/getDeviceBusinessAttributes", call -> businessAttributes(standIn, call));
    }

    /** A product as its maker defines it in the cloud: name and thing model (a JSON object). */
    public static void defineProduct(CloudStandIn standIn, String pk, String productName, String tslJson) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productName", productName);
        product.put("tsl", GSON.fromJson(tslJson, Map.class));
        standIn.table("products").put(pk, product);
    }

    /** What a device sends when it registers with the cloud: its keys, serial number and auth code. */
    public static void registerDevice(CloudStandIn standIn, String pk, String dk, String sn, String authCode) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("productKey", pk);
        device.put("deviceKey", dk);
        device.put("sn", sn);
        device.put("authCode", authCode);
        device.put("onlineStatus", 1);
        standIn.table("devices").put(pk + "/" + dk, device);
    }

    /** The firmware a device runs (module version, MCU versions as the device reports them); OTA endpoints update it. */
    public static void setFirmware(CloudStandIn standIn, String pk, String dk, String version, String mcuVersionJson) {
        Map<String, Object> device = standIn.table("devices").get(pk + "/" + dk);
        if (device == null) {
            throw new CloudStandIn.Fail(DEVICE_NOT_FOUND, "device not found");
        }
        device.put("version", version);
        device.put("mcuVersion", mcuVersionJson);
    }

    /** Property values a device reports (code to value); they are what getDeviceBusinessAttributes answers. */
    public static void reportProperties(CloudStandIn standIn, String pk, String dk, Map<String, Object> values) {
        Map<String, Object> data = standIn.table("deviceData").computeIfAbsent(pk + "/" + dk,
                k -> new LinkedHashMap<>());
        data.putAll(values);
    }

    private static Object userDeviceList(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        int page = Integer.parseInt(call.required("page"));
        int pageSize = Integer.parseInt(call.required("pageSize"));
        if (page < 1 || pageSize < 1) {
            throw new CloudStandIn.Fail(4000, "invalid page");
        }
        String name = call.param("deviceName");
        List<Map<String, Object>> bindings = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : standIn.table("bindings").entrySet()) {
            if (e.getKey().startsWith(uid + "/") && (name == null || name.isEmpty()
                    || String.valueOf(e.getValue().get("deviceName")).contains(name))) {
                bindings.add(e.getValue());
            }
        }
        bindings.sort((a, b) -> Long.compare((Long) a.get("seq"), (Long) b.get("seq")));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> binding : bindings) {
            all.add(view(standIn, binding));
        }
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", all.subList(from, to));
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("total", all.size());
        return data;
    }

    private static Map<String, Object> device(CloudStandIn standIn, String uid, String pk, String dk) {
        return view(standIn, binding(standIn, uid, pk, dk));
    }

    private static Object bindBySn(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        String pk = call.required("pk");
        String sn = call.required("sn");
        for (Map<String, Object> device : standIn.table("devices").values()) {
            if (pk.equals(device.get("productKey")) && sn.equals(device.get("sn"))) {
                String dk = (String) device.get("deviceKey");
                bind(standIn, uid, pk, dk, call.param("deviceName"), "sn");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pk", pk);
                data.put("dk", dk);
                data.put("authKey", device.get("authCode"));
                return data;
            }
        }
        throw new CloudStandIn.Fail(DEVICE_NOT_FOUND, "device not found");
    }

    private static Object bindWithCode(CloudStandIn standIn, CloudStandIn.Call call, String codeField) {
        String uid = call.uid();
        String pk = call.required("pk");
        String dk = call.required("dk");
        Map<String, Object> device = registered(standIn, pk, dk);
        if (!call.required(codeField).equals(device.get("authCode"))) {
            throw new CloudStandIn.Fail(AUTH_FAILED, "auth code does not match");
        }
        bind(standIn, uid, pk, dk, call.param("deviceName"), call.path.endsWith("Bt") ? "bt" : "wifi");
        Map<String, Object> product = standIn.table("products").get(pk);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authCode", device.get("authCode"));
        data.put("productName", product == null ? null : product.get("productName"));
        return data;
    }

    private static Object bindByPureBt(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        String pk = call.required("pk");
        String dk = call.required("dk");
        registered(standIn, pk, dk);
        call.required("encryptedBindingCode");
        call.required("random");
        call.required("signature");
        bind(standIn, uid, pk, dk, call.param("deviceName"), "pureBt");
        return true;
    }

    private static Object unbind(CloudStandIn standIn, String uid, String pk, String dk) {
        binding(standIn, uid, pk, dk);
        standIn.table("bindings").remove(uid + "/" + pk + "/" + dk);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pk", pk);
        data.put("dk", dk);
        data.put("bindingSum", bindingSum(standIn, pk, dk));
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Object batchUnbind(CloudStandIn standIn, CloudStandIn.Call call) {
        String uid = call.uid();
        Object list = call.params.get("pkdkDtoList");
        if (!(list instanceof List)) {
            throw new CloudStandIn.Fail(4000, "missing parameter: pkdkDtoList");
        }
        List<Object> success = new ArrayList<>();
        List<Object> fail = new ArrayList<>();
        for (Object o : (List<Object>) list) {
            Map<String, Object> dto = (Map<String, Object>) o;
            String pk = String.valueOf(dto.get("pk"));
            String dk = String.valueOf(dto.get("dk"));
            try {
                success.add(unbind(standIn, uid, pk, dk));
                if (Boolean.TRUE.equals(dto.get("isInit"))) {
                    // a reset device: every binding and what it reported go too
                    standIn.table("bindings").keySet().removeIf(key -> key.endsWith("/" + pk + "/" + dk));
                    standIn.table("deviceData").remove(pk + "/" + dk);
                }
            } catch (CloudStandIn.Fail f) {
                Map<String, Object> failed = new LinkedHashMap<>();
                failed.put("pk", pk);
                failed.put("dk", dk);
                failed.put("bindingSum", bindingSum(standIn, pk, dk));
                failed.put("code", f.code);
                failed.put("msg", f.getMessage());
                fail.add(failed);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("successList", success);
        data.put("failList", fail);
        return data;
    }

    private static Object businessAttributes(CloudStandIn standIn, CloudStandIn.Call call) {
        String pk = call.required("pk");
        String dk = call.required("dk");
        binding(standIn, call.uid(), pk, dk);
        String codes = call.param("codeList");
        List<Object> info = new ArrayList<>();
        Map<String, Object> values = standIn.table("deviceData").get(pk + "/" + dk);
        if (values != null) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (codes != null && !codes.isEmpty() && !List.of(codes.split(",")).contains(e.getKey())) {
                    continue;
                }
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("resourceCode", e.getKey());
                value.put("resourceValce", e.getValue() instanceof String ? e.getValue() : GSON.toJson(e.getValue()));
                value.put("dataType", dataType(standIn, pk, e.getKey()));
                info.add(value);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customizeTslInfo", info);
        Map<String, Object> device = standIn.table("devices").get(pk + "/" + dk);
        Map<String, Object> deviceData = new LinkedHashMap<>();
        if (device != null) {
            deviceData.put("version", device.get("version"));
            deviceData.put("mcuVersion", device.get("mcuVersion"));
        }
        data.put("deviceData", deviceData);
        return data;
    }

    /** The dataType the product's thing model gives the property code, or null. */
    @SuppressWarnings("unchecked")
    private static Object dataType(CloudStandIn standIn, String pk, String code) {
        Map<String, Object> product = standIn.table("products").get(pk);
        if (product == null) {
            return null;
        }
        Object properties = ((Map<String, Object>) product.get("tsl")).get("properties");
        if (properties instanceof List) {
            for (Object p : (List<Object>) properties) {
                if (code.equals(((Map<String, Object>) p).get("code"))) {
                    return ((Map<String, Object>) p).get("dataType");
                }
            }
        }
        return null;
    }

    private static Map<String, Object> registered(CloudStandIn standIn, String pk, String dk) {
        Map<String, Object> device = standIn.table("devices").get(pk + "/" + dk);
        if (device == null) {
            throw new CloudStandIn.Fail(DEVICE_NOT_FOUND, "device not found");
        }
        return device;
    }

    private static void bind(CloudStandIn standIn, String uid, String pk, String dk, String deviceName, String bindType) {
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", uid);
        binding.put("pk", pk);
        binding.put("dk", dk);
        binding.put("deviceName", deviceName == null || deviceName.isEmpty() ? defaultName(standIn, pk, dk) : deviceName);
        binding.put("bindType", bindType);
        binding.put("seq", ORDER.incrementAndGet());
        binding.put("deviceBindTimeTs", System.currentTimeMillis());
        standIn.table("bindings").put(uid + "/" + pk + "/" + dk, binding);
    }

    private static String defaultName(CloudStandIn standIn, String pk, String dk) {
        Map<String, Object> product = standIn.table("products").get(pk);
        return product == null ? dk : product.get("productName") + " " + dk;
    }

    private static Map<String, Object> binding(CloudStandIn standIn, String uid, String pk, String dk) {
        Map<String, Object> binding = standIn.table("bindings").get(uid + "/" + pk + "/" + dk);
        if (binding == null) {
            throw new CloudStandIn.Fail(NOT_BOUND, "device not bound");
        }
        return binding;
    }

    private static int bindingSum(CloudStandIn standIn, String pk, String dk) {
        int sum = 0;
        for (String key : standIn.table("bindings").keySet()) {
            if (key.endsWith("/" + pk + "/" + dk)) {
                sum++;
            }
        }
        return sum;
    }

    /** The device as the list and info endpoints show it to the user who bound it. */
    static Map<String, Object> view(CloudStandIn standIn, Map<String, Object> binding) {
        String pk = (String) binding.get("pk");
        String dk = (String) binding.get("dk");
        Map<String, Object> device = standIn.table("devices").get(pk + "/" + dk);
        Map<String, Object> product = standIn.table("products").get(pk);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("productKey", pk);
        item.put("deviceKey", dk);
        item.put("deviceName", binding.get("deviceName"));
        item.put("productName", product == null ? null : product.get("productName"));
        item.put("sn", device == null ? null : device.get("sn"));
        item.put("onlineStatus", device == null ? 0 : device.get("onlineStatus"));
        item.put("bindType", binding.get("bindType"));
        item.put("status", binding.get("status"));
        item.put("ownerUid", binding.get("uid"));
        item.put("deviceBindTimeTs", binding.get("deviceBindTimeTs"));
        // the key the device logs in with (its registered auth code until the cloud issues another), its verified flag
        // and the links it has (capability bits)
        item.put("authKey", device == null ? null : device.getOrDefault("authKey", device.get("authCode")));
        item.put("verified", binding.get("verified"));
        item.put("capabilitiesBitmask", device == null ? null : device.get("capabilitiesBitmask"));
        item.put("planId", OtaEndpoints.planIdOf(standIn, pk, dk));
        return item;
    }
}
