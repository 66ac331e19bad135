// Stands for the cloud's add-device endpoints (bind info of a product, device time zone, the maker's pairing setting,
// product catalogue and reset guides, auth key, Matter product info): kept in memory.
package cloudstandin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables: "products" (shared with DeviceEndpoints: pk to name, logo, binding mode), "pairingSettings" (appId to the
 * maker's manual-pairing switch and its catalogue), "guidances" (guidance id to the reset steps),
 * "matterProducts" (vendorId/productId to name, logo and device type), besides the bindings DeviceEndpoints keeps.
 */
public final class PairingEndpoints {

    public static final int NOT_CONFIGURED = 5601;

    private PairingEndpoints() {
    }

    static void register(CloudStandIn standIn) {
        standIn.route("GET", "/enduserapi/getDeviceInfoByBinding", call -> {
            call.uid();
            Map<String, Object> product = standIn.table("products").get(call.required("pk"));
            if (product == null) {
                throw new CloudStandIn.Fail(DeviceEndpoints.PRODUCT_NOT_FOUND, "product not found");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("productName", product.get("productName"));
            data.put("productLogo", product.get("productLogo"));
            data.put("bindingMode", product.getOrDefault("bindingMode", 0));
            data.put("activeBluetooth", product.getOrDefault("activeBluetooth", false));
            return data;
        });
        standIn.route("PUT", "/v2/binding/enduserapi/setDeviceTimeZone", call -> {
            String uid = call.uid();
            Map<String, Object> binding = standIn.table("bindings").get(uid + "/" + call.required("pk") + "/" + call.required("dk"));
            if (binding == null) {
                throw new CloudStandIn.Fail(DeviceEndpoints.NOT_BOUND, "device not bound");
            }
            binding.put("timeZone", call.required("timeZone"));
            binding.put("timeZoneId", call.param("timeZoneId"));
            return null;
        });
        standIn.route("POST", "/enduserapi/regenerateAuthKey", call -> {
            String uid = call.uid();
            String pk = call.required("pk");
            String dk = call.required("dk");
            if (standIn.table("bindings").get(uid + "/" + pk + "/" + dk) == null) {
                throw new CloudStandIn.Fail(DeviceEndpoints.NOT_BOUND, "device not bound");
            }
            Map<String, Object> device = standIn.table("devices").get(pk + "/" + dk);
            String authKey = UUID.randomUUID().toString().replace("-", "");
            if (device != null) {
                device.put("authKey", authKey);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("authKey", authKey);
            return data;
        });
        standIn.route("GET", "/v2/app/enduserapi/network/setting", call -> {
            call.uid();
            Map<String, Object> setting = setting(standIn, call.required("appId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appId", setting.get("appId"));
            data.put("gmtUpdate", setting.get("gmtUpdate"));
            data.put("status", setting.get("status"));
            data.put("mode", setting.get("mode"));
            return data;
        });
        standIn.route("GET", "/v2/app/enduserapi/network/item/list", call -> {
            call.uid();
            Map<String, Object> setting = setting(standIn, call.required("appId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appId", setting.get("appId"));
            data.put("mode", setting.get("mode"));
            data.put("firstLevelItems", setting.getOrDefault("firstLevelItems", new ArrayList<>()));
            data.put("secondLevelItems", setting.getOrDefault("secondLevelItems", new ArrayList<>()));
            return data;
        });
        standIn.route("GET", "/v2/category/enduserapi/network/item/guidance/detail", call -> {
            call.uid();
            Map<String, Object> guidance = standIn.table("guidances").get(call.required("guidanceId"));
            if (guidance == null) {
                throw new CloudStandIn.Fail(NOT_CONFIGURED, "guidance not found");
            }
            return guidance;
        });
        standIn.route("GET", "/v2/enduserapi/matter/productInfo", call -> {
            call.uid();
            Map<String, Object> product = standIn.table("matterProducts").get(call.required("vendorId") + "/" + call.required("productId"));
            if (product == null) {
                throw new CloudStandIn.Fail(DeviceEndpoints.PRODUCT_NOT_FOUND, "product not found");
            }
            return product;
        });
    }

    private static Map<String, Object> setting(CloudStandIn standIn, String appId) {
        Map<String, Object> setting = standIn.table("pairingSettings").get(appId);
        if (setting == null) {
            throw new CloudStandIn.Fail(NOT_CONFIGURED, "pairing not configured");
        }
        return setting;
    }

    /** What a maker sets for a product's add flow: its logo, binding mode and whether BLE activates it. */
    public static void setProductPairing(CloudStandIn standIn, String pk, String productLogo, int bindingMode, boolean activeBluetooth) {
        Map<String, Object> product = standIn.table("products").computeIfAbsent(pk, k -> new LinkedHashMap<>());
        product.put("productLogo", productLogo);
        product.put("bindingMode", bindingMode);
        product.put("activeBluetooth", activeBluetooth);
    }

    /**
     * What a maker publishes for its app: whether the add flow starts with the manual catalogue (status 1), the
     * catalogue mode (0 flat) and its products (second-level items: id, itemCode, itemValue, showItemValue,
     * productKey, netWay, guidanceId, ...).
     */
    public static void publishPairingSetting(CloudStandIn standIn, long appId, int status, int mode, List<Map<String, Object>> items) {
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("appId", appId);
        setting.put("gmtUpdate", System.currentTimeMillis());
        setting.put("status", status);
        setting.put("mode", mode);
        setting.put("firstLevelItems", new ArrayList<>());
        setting.put("secondLevelItems", items);
        standIn.table("pairingSettings").put(String.valueOf(appId), setting);
    }

    /** A reset guide a maker publishes: its steps (each a map of the step's fields). */
    public static void publishGuidance(CloudStandIn standIn, String guidanceId, Map<String, Object> guidance) {
        standIn.table("guidances").put(guidanceId, guidance);
    }

    /** A Matter product the cloud knows: name, logo and device type. */
    public static void defineMatterProduct(CloudStandIn standIn, int vendorId, int productId, String productName, String logoUrl, long deviceTypeId) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productName", productName);
        product.put("logoUrl", logoUrl);
        product.put("deviceTypeId", deviceTypeId);
        standIn.table("matterProducts").put(vendorId + "/" + productId, product);
    }
}
