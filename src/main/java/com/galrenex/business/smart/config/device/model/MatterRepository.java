package com.galrenex.business.smart.config.device.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.device.bean.MatterAuthenticationBean;
import com.galrenex.business.smart.config.device.bean.MatterProductInfo;
import com.galrenex.sdk.matter.ble.BLEScanDevice;
import com.galrenex.sdk.matter.discovery.DeviceInfo;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import app.config.ServerConfig;
import app.device.ServiceLocator;
import app.log.Logger2;
import app.network.api.HttpRequester;
import app.token.ApiServiceFactory;
import chip.setuppayload.SetupPayload;
import http.HttpMethod;

/**
 * The Matter add screen's repository: finding the device (BLE advert or on-network DNS-SD),
 * commissioning it onto the controller's fabric (over BLE with Wi-Fi credentials, or on the IP
 * network), and the cloud calls around it (the product's name and logo by vendor and product id,
 * the bind). The Matter device stack of this host (com.galrenex.sdk.matter over the CHIP
 * controller stand-in) finds and commissions no device: a scan or search reports a failure once
 * its time is up, and a commissioning attempt reports a failed commissioning.
 */
public class MatterRepository {
    private static final String TAG = "MatterDeviceRepository";
    /** MatterAuthenticationBean.type of a commissioning that failed (neither attestation, Wi-Fi nor timeout). */
    private static final int COMMISSION_FAILED = 2;

    private static final MatterRepository INSTANCE = new MatterRepository();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int cachedVendorId = -1;

    private MatterRepository() {
    }

    public static MatterRepository getInstance() {
        return INSTANCE;
    }

    /** Remembers the vendor of the code being added. */
    public void cacheVendor(int vendorId) {
        cachedVendorId = vendorId;
    }

    public int getCachedVendorId() {
        return cachedVendorId;
    }

    /** The product's name, logo and device type from the cloud, by Matter vendor and product id. */
    public void fetchProductInfo(int vendorId, int productId, QuecCallback<MatterProductInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vendorId", String.valueOf(vendorId));
        params.put("productId", String.valueOf(productId));
        requester().requestWithParams(ServerConfig.baseUrl + "/v2/enduserapi/matter/productInfo",
                HttpMethod.GET, params, null, new MatterProductCallback(this, callback));
    }

    /**
     * Binds a commissioned device: a device of the app's own platform with the binding code it
     * gave, another vendor's device as a third-party Matter device (the cloud gives it a pk/dk).
     */
    public void bindDevice(DeviceBean deviceBean, QuecCallback callback) {
        if (deviceBean.getIsNative() == 1) {
            ServiceLocator.getInstance().getService(IDevService.class).bindDeviceByWifi(
                    deviceBean.getName(), deviceBean.getProductKey(), deviceBean.getDeviceKey(),
                    deviceBean.getBindingCode(), new BindDeviceCallback(this, callback));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("vendorId", String.valueOf(deviceBean.getMatterVendorId()));
            params.put("productId", String.valueOf(deviceBean.getMatterProductId()));
            params.put("nodeId", String.valueOf(deviceBean.getNodeId()));
            params.put("fabricId", String.valueOf(deviceBean.getFabricId()));
            params.put("deviceName", deviceBean.getName() == null ? "" : deviceBean.getName());
            requester().requestWithParams(ServerConfig.baseUrl + "/v2/enduserapi/matter/bindDevice",
                    HttpMethod.POST, params, null, new Bind3rdDeviceCallback(this, deviceBean, callback));
        }
    }

    /** BLE scan for the device advertising discriminator; none is found on this host. */
    public void scanBle(Context context, int discriminator, long timeoutMs, QuecCallback<BLEScanDevice> callback) {
        Logger2.info(TAG, "scanBle discriminator: " + discriminator);
        handler.postDelayed(() -> callback.onResult(new QuecResult<>(false, null, -1, "ble scan timeout")), timeoutMs);
    }

    /** On-network (DNS-SD) search for the device; none is found on this host. */
    public void searchDevice(Context context, int discriminator, long timeoutMs, QuecCallback<DeviceInfo> callback) {
        Logger2.info(TAG, "searchDevice discriminator: " + discriminator);
        new DeviceDiscoverCallback(callback);
        handler.postDelayed(() -> callback.onResult(new QuecResult<>(false, null, -1, "search timeout")), timeoutMs);
    }

    /** Opens the BLE link to the device found by scanBle; there is none on this host. */
    public void commissionBle(Context context, int discriminator, int searchMode, QuecCallback<Object> callback) {
        handler.post(() -> callback.onResult(new QuecResult<>(false, null, -1, "no device")));
    }

    /** Commissions the device over BLE, giving it the Wi-Fi; the stand-in stack commissions nothing. */
    public void commissionWifi(Context context, SetupPayload payload, String ssid, String pwd, long nodeId,
                               QuecCallback<MatterAuthenticationBean> callback) {
        handler.post(() -> callback.onResult(failed()));
    }

    /** Commissions the device found on the network at ip; the stand-in stack commissions nothing. */
    public void commissionIp(Context context, SetupPayload payload, long nodeId, String ip,
                             QuecCallback<MatterAuthenticationBean> callback) {
        handler.post(() -> callback.onResult(failed()));
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    private static QuecResult<MatterAuthenticationBean> failed() {
        MatterAuthenticationBean bean = new MatterAuthenticationBean();
        bean.setType(COMMISSION_FAILED);
        return new QuecResult<>(false, bean, -1, "commissioning failed");
    }

    private static HttpRequester requester() {
        return ApiServiceFactory.getInstance().getService(HttpRequester.class);
    }
}
