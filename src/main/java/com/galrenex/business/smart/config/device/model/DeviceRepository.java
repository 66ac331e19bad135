/*
 * Puts the pairing SDK and cloud device services behind one lazily created singleton. Two scan
 * flows share the SDK. initScanner installs a discovery listener that reports each distinct BLE
 * device once, and startScanWithFilter installs a separate pairing listener. stopScan and
 * pauseScan each remove only their own flow's listener. The cloud calls for rooms, bind info,
 * binding, renaming, moving and sharing convert SDK models into app beans before calling the
 * caller's callback.
 */
package com.galrenex.business.smart.config.device.model;

import app.group.api.GroupApi;
import app.log.Logger2;
import app.smartconfig.DeviceHelper;
import kotlin.Unit;

import listener.DeviceScanListener;

import service.DeviceSdkService;

import pairing.BleDeviceInfo;
import pairing.QuecPairErrorCode;

import smarthome.family.FamilyApi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galrenex.app.device.bean.QuecDeviceBindAuthCodeModel;
import com.galrenex.app.device.bean.QuecDeviceBindInfoModel;
import com.galrenex.app.device.bean.QuecDeviceBindSNModel;
import com.galrenex.app.device.deviceservice.DeviceShareService;
import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.app.smart_home_sdk.bean.DeviceInfo;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyRoomItemModel;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilySetDeviceModel;
import com.galrenex.app.smart_home_sdk.bean.QuecSetDeviceInfoModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.TimeZoneUtils;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.business.smart.config.device.bean.DeviceBingdingResult;
import com.galrenex.business.smart.config.device.bean.FailureDevice;
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;
import com.galrenex.sdk.smart.config.manager.DevicePairingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceRepository {

    /**
     * The single pairing SDK entry point; every scan, listener and BLE call goes through it.
     */
    private final DeviceSdkService deviceSdk = DevicePairingService.INSTANCE;
    /**
     * Keys already logged by reportDeviceOnce, so repeated sightings with the same message write
     * only one log line.
     */
    private final Set<String> reportedKeys = new HashSet<>();
    /**
     * MAC-plus-data keys already delivered to the discovery callback; a device that reappears with
     * identical data is not reported again until the set is cleared.
     */
    private final Set<String> foundDeviceKeys = new HashSet<>();
    /**
     * Discovery listener, installed by initScanner and removed by stopScan or the next
     * initScanner.
     */
    private DeviceScanListener activeScanCallback;
    /**
     * Pairing listener, installed by startScanWithFilter and removed by pauseScan or the next
     * startScanWithFilter.
     */
    private DeviceScanListener scanCallback;

    private DeviceRepository() {}

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, only once, on the
     * first getInstance call.
     */
    private static final class InstanceHolder {
        static final DeviceRepository INSTANCE = new DeviceRepository();
    }

    public static DeviceRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Detaches the discovery listener before stopping the scan, then clears both key sets so that
     * the next initScanner reports every device afresh.
     */
    public void stopScan() {
        Logger2.info("DeviceRepository", "stopScan");
        deviceSdk.removeListener(this.activeScanCallback);
        deviceSdk.stopScan();
        reportedKeys.clear();
        foundDeviceKeys.clear();
    }

    /**
     * Ends only the pairing flow: the discovery listener and both key sets stay as they are.
     */
    public void pauseScan() {
        deviceSdk.removeListener(this.scanCallback);
        deviceSdk.cancelAllDevicePairing();
    }

    public void startScanWithFilter(List<BleDeviceInfo> detailList, String rawMac, String oldWifiSsid, DeviceScanListener callback) {
        // Dropping the previous listener first keeps repeated calls from leaving two listeners
        // that receive the same pairing events.
        deviceSdk.removeListener(this.scanCallback);
        this.scanCallback = callback;
        this.deviceSdk.addListener(this.scanCallback);
        this.deviceSdk.startPairingByDevices(detailList, rawMac, oldWifiSsid);
    }

    public void queryShareDevice(String zoneId, QuecCallback<Unit> callback) {
        GroupApi.INSTANCE.acceptShare(zoneId, callback);
    }

    public void queryGroupInfo(String groupId, QuecCallback<QuecGroupBasicInfoBean> callback) {
        GroupApi.INSTANCE.getShareBasicInfo(groupId, callback);
    }

    public void queryDeviceDetail(String deviceKey, String shareCode, QuecCallback<Unit> callback) {
        DeviceShareService.INSTANCE.acceptShareDevice(deviceKey, shareCode, callback);
    }

    /**
     * A product key starting with "share_gd_" is treated as a share group id and accepted through
     * GroupApi. For example, "share_gd_x" calls acceptShare("share_gd_x"). Any other value goes to
     * acceptShareDevice, with productKey as the device key and deviceKey as the share code.
     */
    public void queryDevice(String productKey, String deviceKey, QuecCallback<Unit> callback) {
        if (productKey.startsWith("share_gd_")) {
            queryShareDevice(productKey, callback);
        } else {
            queryDeviceDetail(productKey, deviceKey, callback);
        }
    }

    /**
     * page and pageSize are passed unchanged to getRoomList; the ViewModel uses 1 and 999.
     */
    public void queryRoomPage(String familyId, int page, int pageSize, QuecCallback<QuecPageResponse<RoomModel>> quecCallback) {
        FamilyApi.INSTANCE.getRoomList(familyId, page, pageSize, (quecResult) -> handleRoomList(quecCallback, quecResult));
    }

    /**
     * Maps each room item to a RoomModel, copying the name and frid. roomSort is copied only when
     * it is non-null, so otherwise RoomModel keeps its own default. A failure is forwarded as
     * newErrorInstance of the original result.
     */
    private static void handleRoomList(QuecCallback<QuecPageResponse<RoomModel>> quecCallback, QuecResult<QuecPageResponse<QuecFamilyRoomItemModel>> quecResult) {
        if (quecResult.isSuccess()) {
            QuecPageResponse<QuecFamilyRoomItemModel> data = quecResult.getData();
            List<RoomModel> roomModels = new ArrayList<>();
            for (QuecFamilyRoomItemModel quecFamilyRoomItemModel: data.getList()) {
                RoomModel room = new RoomModel();
                room.setRoomName(quecFamilyRoomItemModel.getRoomName());
                room.setFrid(quecFamilyRoomItemModel.getFrid());
                if (quecFamilyRoomItemModel.getRoomSort() != null) {
                    room.setRoomSort(quecFamilyRoomItemModel.getRoomSort());
                }
                roomModels.add(room);
            }
            // transform builds the page response from the original page data together with the
            // mapped room list.
            quecCallback.onResult(new QuecResult<>(true, QuecPageResponse.transform(data, roomModels)));
        } else {
            quecCallback.onResult(quecResult.newErrorInstance());
        }
    }

    public void fetchBindInfo(DeviceBean deviceBean, QuecCallback<DeviceBean> quecCallback) {
        QuecDeviceService.INSTANCE.queryDeviceBindInfo(deviceBean.getProductKey(), (quecResult) -> handleBindInfo(deviceBean, quecCallback, quecResult));
    }

    /**
     * setRequest(true) runs before the success check, so the bean is marked as requested even when
     * the query fails. Only a successful result reaches the callback.
     */
    private static void handleBindInfo(DeviceBean deviceBean, QuecCallback<DeviceBean> quecCallback, QuecResult<QuecDeviceBindInfoModel> quecResult) {
        deviceBean.setRequest(true);
        if (quecResult.isSuccess()) {
            if (!TextUtils.isEmpty(quecResult.getData().getProductName())) {
                // The name becomes the product name plus fridSuffix of the device key; an empty
                // product name leaves the existing name unchanged.
                deviceBean.setName(quecResult.getData().getProductName() + DeviceHelper.fridSuffix(deviceBean.getDeviceKey()));
            }
            if (!TextUtils.isEmpty(quecResult.getData().getProductLogo())) {
                deviceBean.setDeviceImage(quecResult.getData().getProductLogo());
            }
            deviceBean.setDeviceBindModel(quecResult.getData().getBindingMode());
            quecCallback.onResult(new QuecResult<>(true, deviceBean));
        }
    }

    public void onBleClose() {
        deviceSdk.onBleClose();
    }

    /**
     * Sends the phone's current time zone id and name; the result is only logged, and the caller
     * gets no callback.
     */
    public void setTimeZone(String pk, String dk) {
        String timezoneId = TimeZoneUtils.getTimeZoneId();
        String timezoneName = TimeZoneUtils.getTimeZoneName();
        QuecDeviceService.INSTANCE.setDeviceTimeZone(pk, dk, timezoneId, timezoneName, DeviceRepository::logTimeZoneResult);
    }

    private static void logTimeZoneResult(QuecResult quecResult) {
        Logger2.info("DeviceRepository", "set time zone ret: " + quecResult);
    }

    public void bindByAuthCode(String pk, String authCode, String randomCode, String password, QuecCallback<DeviceBingdingResult> callback) {
        // Auth-code binding reuses the Wi-Fi bind call: the ssid is empty, the auth code goes in
        // the Wi-Fi password slot and the bind mode is 0.
        bindDevice("", authCode, randomCode, pk, 0, callback);
    }

    public void bindDeviceWithMode(String ssid, String wifiPwd, String randomCode, String pk, int bindMode, QuecCallback<DeviceBingdingResult> callback) {
        bindDevice(ssid, wifiPwd, randomCode, pk, bindMode, callback);
    }

    private void bindDevice(String ssid, String wifiPwd, String randomCode, String pk, int bindMode, QuecCallback<DeviceBingdingResult> callback) {
        // The SDK takes its arguments in a different order from this method: pk, wifiPwd,
        // randomCode, ssid, bindMode.
        QuecDeviceService.INSTANCE.bindDeviceByWifi(pk, wifiPwd, randomCode, ssid, bindMode, (quecResult) -> handleBindAuthCode(callback, quecResult));
    }

    /**
     * On success, copies the product logo, name and binding mode into a new DeviceBingdingResult;
     * otherwise forwards the error.
     */
    private static void handleBindAuthCode(QuecCallback<DeviceBingdingResult> callback, QuecResult<QuecDeviceBindAuthCodeModel> quecResult) {
        if (quecResult.isSuccess()) {
            DeviceBingdingResult deviceBingdingResult = new DeviceBingdingResult();
            deviceBingdingResult.setProductLogo(quecResult.getData().getProductLogo());
            deviceBingdingResult.setProductName(quecResult.getData().getProductName());
            deviceBingdingResult.setBindingMode(quecResult.getData().getBindingMode());
            callback.onResult(new QuecResult<>(true, deviceBingdingResult));
        } else {
            callback.onResult(quecResult.newErrorInstance());
        }
    }

    public void bindDeviceBySn(String sn, String pk, String token, QuecCallback<QuecDeviceBindSNModel> quecCallback) {
        QuecDeviceService.INSTANCE.bindDeviceBySn(token, pk, sn, quecCallback);
    }

    /**
     * Sends the given name for the device identified by productKey and deviceKey through
     * changeDeviceInfo; the edit ViewModel uses this to rename devices.
     */
    public void queryDeviceByKey(String name, String productKey, String deviceKey, QuecCallback<Unit> quecCallback) {
        QuecDeviceService.INSTANCE.changeDeviceInfo(name, productKey, deviceKey, quecCallback);
    }

    /**
     * Both routes report back a list of devices that failed to move.
     */
    public void moveDevices(boolean familyMode, List<DeviceInfo> deviceList, QuecCallback<List<FailureDevice>> callback) {
        if (familyMode) {
            moveDevicesToRoom(deviceList, callback);
        } else {
            DeviceEditHelper.INSTANCE.saveDeviceInfo(deviceList, callback);
        }
    }

    /**
     * Builds one QuecSetDeviceInfoModel per device, carrying both the old and the new room frid,
     * and sends them all in a single request.
     */
    private void moveDevicesToRoom(List<DeviceInfo> deviceList, QuecCallback<List<FailureDevice>> callback) {
        List<QuecSetDeviceInfoModel> setModelList = new ArrayList<>();
        for (DeviceInfo deviceInfo: deviceList) {
            QuecSetDeviceInfoModel setModel = new QuecSetDeviceInfoModel(
                    deviceInfo.getFid(), deviceInfo.getDk(), deviceInfo.getPk(), deviceInfo.getDeviceName(),
                    deviceInfo.isCommonUsed(), deviceInfo.getType(),
                    deviceInfo.getOldFrid(), deviceInfo.getNewFrid(), deviceInfo.getShareCode());
            setModelList.add(setModel);
        }
        FamilyApi.INSTANCE.setDeviceInfo(setModelList, (quecResult) -> handleMoveResult(callback, quecResult));
    }

    /**
     * A success with a null fail list yields an empty list. Each failed entry is copied together
     * with its message. isCommonUsed is boxed, so it is copied only when it is non-null.
     */
    private static void handleMoveResult(QuecCallback<List<FailureDevice>> callback, QuecResult<QuecFamilySetDeviceModel> quecResult) {
        if (quecResult.isSuccess()) {
            List<FailureDevice> failureDevices = new ArrayList<>();
            if (quecResult.getData().getFailList() != null) {
                for (QuecFamilySetDeviceModel.QuecFamilySetDeviceListModel quecFamilySetDeviceModel: quecResult.getData().getFailList()) {
                    FailureDevice failureDevice = new FailureDevice();
                    failureDevice.setFid(quecFamilySetDeviceModel.getFid());
                    failureDevice.setPk(quecFamilySetDeviceModel.getPk());
                    failureDevice.setDk(quecFamilySetDeviceModel.getDk());
                    failureDevice.setDeviceName(quecFamilySetDeviceModel.getDeviceName());
                    if (quecFamilySetDeviceModel.isCommonUsed() != null) {
                        failureDevice.setIsCommonUsed(quecFamilySetDeviceModel.isCommonUsed());
                    }
                    failureDevice.setOldFrid(quecFamilySetDeviceModel.getOldFrid());
                    failureDevice.setNewFrid(quecFamilySetDeviceModel.getNewFrid());
                    failureDevice.setShare(quecFamilySetDeviceModel.getShareCode());
                    failureDevice.setMsg(quecFamilySetDeviceModel.getMsg());
                    failureDevices.add(failureDevice);
                }
            }

            callback.onResult(new QuecResult<>(true, failureDevices));
        } else {
            callback.onResult(quecResult.newErrorInstance());
        }
    }

    /**
     * Re-initializes the SDK, replaces any earlier discovery listener, resets both key sets and
     * then starts a scan with empty arguments.
     */
    public void initScanner(Context context, QuecCallback<BleDeviceInfo> quecCallback) {
        deviceSdk.init(context);
        deviceSdk.removeListener(this.activeScanCallback);
        reportedKeys.clear();
        foundDeviceKeys.clear();
        this.activeScanCallback = new DeviceScanListener() {
            // The discovery flow ignores progress and pair-result events; only onDeviceFound
            // reports anything.
            @Override
            public void onProgress(@NonNull BleDeviceInfo bleDeviceInfo, float v) {}

            @Override
            public void onPairResult(@NonNull BleDeviceInfo bleDeviceInfo, boolean b, @NonNull QuecPairErrorCode pairErrorCode) {}

            @Override
            public void onDeviceFound(@NonNull BleDeviceInfo bleDeviceInfo) {
                // The key joins the MAC with the printed data bytes. For example, MAC
                // "AA:BB:CC:DD:EE:FF" with data {1, 2} gives "AA:BB:CC:DD:EE:FF[1, 2]". The same
                // MAC with different data counts as a new device.
                String key = bleDeviceInfo.getBleDevice().getMac() + Arrays.toString(bleDeviceInfo.getBleDevice().getData());
                reportDeviceOnce(key, "Find device: [" + bleDeviceInfo.getDeviceName() + "] " + bleDeviceInfo.getBleDevice());
                if (!foundDeviceKeys.contains(key)) {
                    foundDeviceKeys.add(key);
                    quecCallback.onResult(new QuecResult<>(true, bleDeviceInfo));
                }
            }
        };
        deviceSdk.addListener(activeScanCallback);
        deviceSdk.startScan("", "");
    }

    private void reportDeviceOnce(String key, String msg) {
        // Appending the message hash means the same device is logged again only if the message
        // text changes, for example when its reported name differs.
        key = key + msg.hashCode();
        if (!reportedKeys.contains(key)) {
            reportedKeys.add(key);
            Logger2.info("DeviceRepository", msg);
        }
    }
}
