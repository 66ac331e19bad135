/*
 * One shared instance holds the state that must survive between steps of an add flow: the vendor
 * id cached by cacheVendor and the BLE link opened by commissionBle. The BLE path runs scanBle,
 * then commissionBle, which stores the GATT and connection id, then commissionWifi, which hands
 * them to the controller. The network path runs searchDevice, then commissionIp with the found
 * address. Each commissioning call sets the controller's completion listener before pairing, and
 * afterwards bindDevice registers the device in the cloud.
 */
package com.galrenex.business.smart.config.device.model;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.device.bean.MatterAuthenticationBean;
import com.galrenex.business.smart.config.device.bean.MatterProductInfo;
import com.galrenex.sdk.matter.ble.BLEManager;
import com.galrenex.sdk.matter.ble.BLEScanDevice;
import com.galrenex.sdk.matter.client.MatterClient;
import com.galrenex.sdk.matter.discovery.DeviceDiscovery;
import com.galrenex.sdk.matter.discovery.DeviceInfo;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import app.config.ServerConfig;
import app.device.ServiceLocator;
import app.log.Logger2;
import app.network.api.HttpRequester;
import app.token.ApiServiceFactory;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.NetworkCredentials;
import chip.setuppayload.SetupPayload;
import http.HttpMethod;

/**
 * The Matter add screen's repository: finding the device (BLE advert or on-network DNS-SD),
 * commissioning it onto the controller's fabric (over BLE with Wi-Fi credentials, or on the IP
 * network), and the cloud calls around it (the product's name and logo by vendor and product id,
 * the bind). Finding and commissioning go through the Matter device stack
 * (com.galrenex.sdk.matter and the CHIP controller); what it reports is handed on.
 */
public class MatterRepository {
    private static final String TAG = "MatterDeviceRepository";
    /** MatterAuthenticationBean.type of a commissioning that failed (neither attestation, Wi-Fi nor timeout). */
    private static final int COMMISSION_FAILED = 2;
    /** MatterAuthenticationBean.type of a commissioning that timed out. */
    private static final int COMMISSION_TIMEOUT = 4;
    /** CHIP_ERROR_TIMEOUT, as the controller reports it. */
    private static final int CHIP_ERROR_TIMEOUT = 0x32;
    /** The port a commissionable Matter device listens on. */
    private static final int MATTER_PORT = 5540;

    /**
     * Eager singleton; the private constructor makes it the only instance, so the cached vendor
     * and BLE link are shared by every caller.
     */
    private static final MatterRepository INSTANCE = new MatterRepository();

    /**
     * -1 until cacheVendor is called.
     */
    private int cachedVendorId = -1;
    /**
     * Set only by a successful commissionBle; commissionWifi passes it to the controller as it is,
     * so a connect must come first.
     */
    private BluetoothGatt bleGatt;
    private int bleConnId;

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
        // Ids go as decimal strings in the query, e.g. vendor 4660 as "4660".
        Map<String, String> params = new HashMap<>();
        params.put("vendorId", String.valueOf(vendorId));
        params.put("productId", String.valueOf(productId));
        // The reply is handed to MatterProductCallback together with this repository and the
        // caller's callback.
        requester().requestWithParams(ServerConfig.baseUrl + "/v2/enduserapi/matter/productInfo",
                HttpMethod.GET, params, null, new MatterProductCallback(this, callback));
    }

    /**
     * Binds a commissioned device: a device of the app's own platform with the binding code it
     * gave, another vendor's device as a third-party Matter device (the cloud gives it a pk/dk).
     */
    public void bindDevice(DeviceBean deviceBean, QuecCallback callback) {
        // isNative 1 selects the platform's own bind; any other value takes the third-party route.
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
            // A null name is sent as an empty string.
            params.put("deviceName", deviceBean.getName() == null ? "" : deviceBean.getName());
            requester().requestWithParams(ServerConfig.baseUrl + "/v2/enduserapi/matter/bindDevice",
                    HttpMethod.POST, params, null, new Bind3rdDeviceCallback(this, deviceBean, callback));
        }
    }

    /** BLE scan, through the Matter stack, for the device advertising discriminator. */
    public void scanBle(Context context, int discriminator, long timeoutMs, QuecCallback<BLEScanDevice> callback) {
        Logger2.info(TAG, "scanBle discriminator: " + discriminator);
        BLEManager.scan(context, discriminator, timeoutMs, new BLEManager.ScanListener() {
            @Override
            public void onDeviceFound(BLEScanDevice device) {
                callback.onResult(new QuecResult<>(true, device));
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A scan failure keeps the stack's error code in the result, so the caller can
                // tell causes apart.
                callback.onResult(new QuecResult<>(false, null, errorCode, "ble scan failed"));
            }
        });
    }

    /** On-network (DNS-SD) search, through the Matter stack, for the device with discriminator. */
    public void searchDevice(Context context, int discriminator, long timeoutMs, QuecCallback<DeviceInfo> callback) {
        Logger2.info(TAG, "searchDevice discriminator: " + discriminator);
        // DeviceDiscoverCallback adapts the stack's discovery results to the caller's callback.
        DeviceDiscovery.start(context, discriminator, timeoutMs, new DeviceDiscoverCallback(callback));
    }

    /** Opens the BLE link to the device found by scanBle, which commissionWifi commissions over. */
    public void commissionBle(Context context, int discriminator, int searchMode, QuecCallback<Object> callback) {
        BLEManager.connect(context, discriminator, new BLEManager.ConnectListener() {
            @Override
            public void onConnected(BluetoothGatt gatt, int connId) {
                // Kept for commissionWifi, which pairs over this link.
                bleGatt = gatt;
                bleConnId = connId;
                // The success result carries the GATT itself as its data.
                callback.onResult(new QuecResult<>(true, gatt));
            }

            @Override
            public void onConnectFailed(int errorCode) {
                callback.onResult(new QuecResult<>(false, null, errorCode, "ble connect failed"));
            }
        });
    }

    /** Commissions the device over the BLE link onto the controller's fabric, giving it the Wi-Fi. */
    public void commissionWifi(Context context, SetupPayload payload, String ssid, String pwd, long nodeId,
                               QuecCallback<MatterAuthenticationBean> callback) {
        // The controller is shared through MatterClient; the listener is set before pairDevice so
        // the outcome is not missed.
        ChipDeviceController controller = MatterClient.getInstance().getDeviceController();
        controller.setCompletionListener(commissionListener(callback));
        // The setup PIN from the scanned payload authenticates the device, and nodeId is the id it
        // gets on the fabric.
        controller.pairDevice(bleGatt, bleConnId, nodeId, payload.setupPinCode,
                NetworkCredentials.forWiFi(new NetworkCredentials.WiFiCredentials(ssid, pwd)));
    }

    /** Commissions the device found on the network at ip onto the controller's fabric. */
    public void commissionIp(Context context, SetupPayload payload, long nodeId, String ip,
                             QuecCallback<MatterAuthenticationBean> callback) {
        ChipDeviceController controller = MatterClient.getInstance().getDeviceController();
        controller.setCompletionListener(commissionListener(callback));
        // Pairs by address and the Matter port, with the discriminator and PIN taken from the
        // payload.
        controller.pairDeviceWithAddress(nodeId, ip, MATTER_PORT, payload.discriminator, payload.setupPinCode, null);
    }

    /**
     * Stops both the BLE scan and the DNS-SD discovery, whichever is running.
     */
    public void stopScan() {
        BLEManager.stopScan();
        DeviceDiscovery.stop();
    }

    public void cancelAll() {
        stopScan();
    }

    /** How the controller ended a commissioning: done, timed out or failed. */
    private static ChipDeviceController.CompletionListener commissionListener(QuecCallback<MatterAuthenticationBean> callback) {
        // Error 0 means success and leaves the bean's type unset; CHIP_ERROR_TIMEOUT gives type 4
        // and any other non-zero code type 2.
        return (nodeId, errorCode) -> {
            MatterAuthenticationBean bean = new MatterAuthenticationBean();
            if (errorCode != 0) {
                bean.setType(errorCode == CHIP_ERROR_TIMEOUT ? COMMISSION_TIMEOUT : COMMISSION_FAILED);
            }
            // The raw error code, and a message holding it, are passed on in both cases.
            callback.onResult(new QuecResult<>(errorCode == 0, bean, errorCode, "commissioning: " + errorCode));
        };
    }

    private static HttpRequester requester() {
        // Looked up on every call rather than kept in a field.
        return ApiServiceFactory.getInstance().getService(HttpRequester.class);
    }
}
