/*
 * Drives a device search and pairing screen through LiveData fields that a view observes. The
 * refresh methods sample location, permission and Bluetooth readings into boolean fields.
 * refreshAndUpdateState then either moves pageState to 1 or posts tip visibility. startSearch runs
 * queryDevices after one second, which merges scan results into searchedDevices by MAC, and starts
 * a 120-second countdown that posts noDeviceFound at the fifth tick and searchTimeout at the end.
 * startPairing and its SDK callbacks set each item's pair status (1, then 2), and
 * startBindingDevices moves paired devices into the cached family and room.
 */
package com.galrenex.business.smart.config.device.search;

import pairing.PairDeviceItem;

import permissionstate.BluetoothStatus;

import permissionstate.BleWifiChannelHelper;

import app.smartconfig.DeviceHelper;
import app.smartconfig.PairingErrorMapper;
import app.log.Logger2;
import pairing.BleDeviceInfo;
import pairing.QuecPairErrorCode;
import listener.DeviceScanListener;
import cache.CacheConfigManager;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.sdk.smart.config.utils.SmartConfigDeviceUtils;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.device.bean.SsidBean;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchViewModel extends QuecBaseViewModel {
    public final MutableLiveData<List<PairDeviceItem>> searchedDevices = new MutableLiveData<>();
    /**
     * Page codes used here: startSearchingIfIdle moves 0 to 1, the updateState methods move 0 or 3
     * to 1, resetPageState posts 0 and showPermissionRequest posts 5.
     */
    public final MutableLiveData<Integer> pageState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> pairingInProgressTip = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noDeviceFound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchTimeout = new MutableLiveData<>();
    public final MutableLiveData<SsidBean> ssidInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showLocationTip = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showBluetoothTip = new MutableLiveData<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view model, so
     * the delayed queryDevices call runs on that thread.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Counts onTick calls since the last startSearch, which resets it to 0.
     */
    public int searchTickCount = 0;
    /**
     * Stays true until the fifth-tick check has run once, so that check fires only once per
     * search.
     */
    public boolean keepSearching = true;
    /**
     * refreshNetworkState sets this to 1 when both of its Bluetooth readings are false; nothing
     * here sets it back, and isNetworkStateReady reads it.
     */
    public int setupStep = 0;
    public boolean permissionRequested = false;
    public final MutableLiveData<Boolean> pairingSuccess = new MutableLiveData<>();
    /**
     * Set only by updateAutoSearchFlag from DeviceHelper's device check; when false, startSearch
     * refreshes state itself before scanning.
     */
    public boolean autoSearchEnabled = false;
    public boolean needPermissionCheck = true;
    /**
     * Non-null while a search countdown exists, which makes startSearch return early; only
     * cancelSearch sets it back to null.
     */
    private CountDownTimer countDownTimer;


    /**
     * refreshEnvironmentState fills this with hasBlePermissions, and fills
     * isBluetoothPermissionEnabled with BluetoothStatus.isBluetoothEnabled; the field names are
     * swapped relative to their sources.
     */
    public boolean isBluetoothEnabled;
    /**
     * gpsEnabled and gpsReady come from refreshWifiAndGpsState, which uses the same two helper
     * calls that refreshEnvironmentState uses for wifiEnabled and locationEnabled, so they form an
     * earlier snapshot to compare against.
     */
    public boolean gpsEnabled;
    /**
     * bleReady and networkAvailable come from refreshNetworkState, which uses the same sources as
     * isBluetoothPermissionEnabled and isBluetoothEnabled, so they are the earlier Bluetooth
     * snapshot.
     */
    public boolean bleReady;
    public boolean locationEnabled;
    public boolean gpsReady;
    public boolean wifiEnabled;
    public boolean isBluetoothPermissionEnabled;
    public boolean networkAvailable;
    public String familyId;
    public String roomId;

    /**
     * 比较当前环境状态与之前记录的状态，判断是否可以自动开始搜索
     *
     * @return 是否可以自动开始搜索
     */
    private boolean isNetworkStateReady() {
        // With every location reading false, both now and in the snapshot, the state counts as
        // ready.
        if (!gpsEnabled && !gpsReady && !wifiEnabled && !locationEnabled) {
            return true;
        }
        // Pairs the snapshot with the current reading from the same helper call. For example,
        // location on and permitted both then and now gives true, and no Bluetooth check is made.
        if (gpsEnabled == wifiEnabled && locationEnabled == gpsReady) {
            return true;
        }
        if (wifiEnabled && locationEnabled) {
            // The readings changed, and location is now on and permitted but both Bluetooth
            // readings are false: ready only once refreshNetworkState has recorded setupStep 1.
            if (!isBluetoothPermissionEnabled && !isBluetoothEnabled) {
                return setupStep != 0;
            }
            // Otherwise, ready only when both current Bluetooth readings equal those stored by
            // refreshNetworkState.
            return bleReady == isBluetoothPermissionEnabled && networkAvailable == isBluetoothEnabled;
        }
        return false;
    }


    /**
     * 检查设备是否未就绪
     *
     * @param device 设备信息
     * @return 是否未就绪
     */
    private boolean isNotPaired(PairDeviceItem device) {
        return !SmartConfigDeviceUtils.INSTANCE.isDeviceReady(device.getPairDeviceBean());
    }

    /**
     * 设备搜索回调
     *
     * @param result 搜索结果
     */
    private void onDeviceSearched(List<PairDeviceItem> devices, QuecResult<BleDeviceInfo> result) {
        // Failed results are ignored, and so are successful results without data.
        if (result.isSuccess()) {
            BleDeviceInfo data = result.getData();
            if (data == null) {
                return;
            }

            // Dedupes by MAC. A device already in the list only causes the unchanged list to be
            // reposted, so repeated advertisements never add duplicates.
            for (int i = 0; i < devices.size(); i++) {
                if (TextUtils.equals(data.getBleDevice().getMac(), devices.get(i).getPairDeviceBean().getBleDevice().getMac())) {
                    searchedDevices.postValue(devices);
                    return;
                }
            }

            // Mutates the list captured in queryDevices, which is normally the instance already
            // held by searchedDevices, then posts that same instance.
            devices.add(new PairDeviceItem(data));
            searchedDevices.postValue(devices);
        }
    }

    /**
     * 绑定请求结果回调
     *
     * @param result 绑定结果
     */
    private void onPairingRequestResult(QuecResult result) {
        // Loading is cleared before the check, so a failed bind also ends loading, but it posts
        // nothing.
        setLoading(false);
        if (result.isSuccess()) {
            pairingSuccess.postValue(true);
        }
    }

    /**
     * 保存WiFi配置
     */
    public void saveSsidConfig() {
        // Saves whatever setSsidInfo last stored.
        DeviceHelper.saveWifi(ssidInfo.getValue());
    }

    /**
     * 检查是否存在正在配网的设备
     *
     * @return 是否存在配网中的设备
     */
    public boolean hasPairingInProgress() {
        if (searchedDevices.getValue() == null) return false;
        for (PairDeviceItem item : searchedDevices.getValue()) {
            if (item.getPairStatus() == 1) { // 配网中
                return true;
            }
        }
        return false;
    }

    /**
     * 如果当前空闲，启动搜索
     */
    public void startSearchingIfIdle() {
        // The initial value is 0. postValue is delivered later, so a second call before delivery
        // still reads 0 and posts 1 again.
        if (pageState.getValue() == 0) {
            pageState.postValue(1);
        }
    }

    /**
     * 停止设备搜索
     */
    public void stopDeviceSearch() {
        DeviceRepository.getInstance().stopScan();
    }

    /**
     * 重置页面状态为空闲
     */
    public void resetPageState() {
        pageState.postValue(0);
    }

    public void cancelSearch() {
        // Clearing the timer reference is what lets a later startSearch create a new countdown.
        stopDeviceSearch();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新自动搜索标志
     */
    public void updateAutoSearchFlag() {
        autoSearchEnabled = DeviceHelper.isXiaomi();
    }


    /**
     * 停止BLE扫描
     */
    public void stopBleScan() {
        DeviceRepository.getInstance().pauseScan();
    }

    /**
     * 刷新WiFi和GPS状态
     *
     * @param context 上下文
     */
    public void refreshWifiAndGpsState(Context context) {
        // Records the baseline that isNetworkStateReady compares with wifiEnabled and
        // locationEnabled.
        gpsEnabled = BleWifiChannelHelper.isLocationEnabled(context);
        gpsReady = BleWifiChannelHelper.hasLocationPermission(context);
    }

    public void setSsidInfo(String ssid, String pwd) {
        SsidBean ssidBean = new SsidBean();
        ssidBean.setSsid(ssid);
        ssidBean.setPwd(pwd);
        // LiveData.setValue must be called on the main thread, unlike the postValue calls
        // elsewhere.
        ssidInfo.setValue(ssidBean);
    }

    /**
     * 开始配网
     *
     * @param context 上下文
     */
    public void startPairing(Context context, List<PairDeviceItem> devices) {
        Logger2.info("DeviceSearchViewModel", "startPairing: " + devices.size());
        // 1. 检查前置依赖：蓝牙及蓝牙权限必须就绪，否则直接返回
        if (!isBluetoothReady(context)) return;

        // 2. 解析Wi-Fi 配置信息
        String ssid = null;
        // ssid and pwd stay null when no SsidBean was stored.
        String pwd = null;
        if (ssidInfo.getValue() != null) {
            ssid = ssidInfo.getValue().getSsid();
            pwd = ssidInfo.getValue().getPwd();
        }
        List<BleDeviceInfo> deviceList = new ArrayList<>();
        // 3. 标记所有待配网设备为“配网中”，并加入待配网列表
        for (PairDeviceItem item : devices) {
            // Marks every item 1 before the SDK call, so hasPairingInProgress and
            // checkPairingInProgress report pairing at once.
            item.setPairStatus(1);
            deviceList.add(item.getPairDeviceBean());
        }


        // 4. 调用SDK
        DeviceRepository.getInstance().startScanWithFilter(deviceList, ssid, pwd, new DeviceScanListener() {
            // Pairing start changes no state; the progress and result callbacks below update the
            // matching item.
            @Override
            public void onPairStart(@NonNull BleDeviceInfo bleDeviceInfo) {
            }

            @Override
            public void onProgress(@NonNull BleDeviceInfo bleDeviceInfo, float progress) {
                Logger2.info("DeviceSearchViewModel", "onUpdatePairingStatus: " + progress);
                List<PairDeviceItem> value = searchedDevices.getValue();
                // Only the first item whose MAC matches gets the progress value, and the same list
                // instance is reposted so observers redraw.
                for (PairDeviceItem item : value) {
                    if (TextUtils.equals(item.getPairDeviceBean().getBleDevice().getMac(), bleDeviceInfo.getBleDevice().getMac())) {
                        item.setProgress(progress);
                        searchedDevices.postValue(value);
                        break;
                    }
                }
            }

            @Override
            public void onPairResult(@NonNull BleDeviceInfo bleDeviceInfo, boolean isSuccess, @NonNull QuecPairErrorCode errorCode) {
                Logger2.info("DeviceSearchViewModel", "onUpdatePairingResult: " + isSuccess + "  " + errorCode);
                List<PairDeviceItem> value = searchedDevices.getValue();
                for (PairDeviceItem item : value) {
                    if (TextUtils.equals(item.getPairDeviceBean().getBleDevice().getMac(), bleDeviceInfo.getBleDevice().getMac())) {
                        // Status 2 is set whether or not pairing succeeded; the outcome is carried
                        // by the mapped error text.
                        item.setPairStatus(2);
                        item.setErrorCode(PairingErrorMapper.getErrorMessage(getApp(),errorCode));
                        searchedDevices.postValue(value);
                        break;
                    }
                }
            }
        });

    }

    public void markBleConnectFailures() {
        if (searchedDevices.getValue() == null || searchedDevices.getValue().isEmpty())
            return;
        // Pauses scanning, then gives each item that has no result yet (status other than 2) a
        // BLE-connect-failed error with the retry text, and posts the list once.
        DeviceRepository.getInstance().pauseScan();
        List<PairDeviceItem> value = searchedDevices.getValue();
        for (PairDeviceItem item : value) {
            // 已有配网结果的设备跳过
            if (item.getPairStatus() == 2) {
                continue;
            }
            if (item.isRetry()) {
                item.setErrorCode(new QuecPairErrorCode(QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL,
                        QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL.getCode(),
                        getApp().getString(R.string.quec_open_system_ble_and_retry), -1, null));
            }
            else {
                item.setErrorCode(new QuecPairErrorCode(QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL,
                        QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL.getCode(),
                        getApp().getString(R.string.quec_open_system_ble_and_retry), -1, null));
            }
        }
        searchedDevices.postValue(value);
    }

    public void startBindingDevices(List<PairDeviceItem> successDevices) {
        // 检查家庭/房间信息（绑定必需），没有就直接提示“成功”
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomId)) {
            pairingSuccess.postValue(true);
            return;
        }
        List deviceInfoList = new ArrayList<>();
        deviceInfoList.addAll(DeviceHelper.toDeviceInfosFromPairs(familyId, roomId, successDevices));
        // 开启 loading，调用 Repository 去绑定设备
        setLoading(true);
        // The binding callback goes to onPairingRequestResult, which clears the loading set just
        // above.
        DeviceRepository.getInstance().moveDevices(true, deviceInfoList, result -> onPairingRequestResult(result));
    }

    /**
     * 加载家庭和房间ID
     */
    public void loadFamilyAndRoomIds() {
        // The keys differ in style ("familyId" vs "room_id"), and each must match the key the
        // value was saved under.
        familyId = CacheConfigManager.getInstance().getString("familyId", "");
        roomId = CacheConfigManager.getInstance().getString("room_id", "");
    }

    /**
     * 更新Android 12及以上状态
     */
    public void updateStateForApi31() {
        // 检查是否所有条件均满足：WiFi、位置、蓝牙和蓝牙权限
        if (wifiEnabled && locationEnabled && isBluetoothEnabled && isBluetoothPermissionEnabled) {
            // 如果位置提示显示中，则隐藏
            if (showLocationTip.getValue() != null && showLocationTip.getValue()) {
                showLocationTip.postValue(false);
            }
            // 如果蓝牙提示显示中，则隐藏
            if (showBluetoothTip.getValue() != null && showBluetoothTip.getValue()) {
                showBluetoothTip.postValue(false);
            }
            // 如果页面状态为0或3 → 自动启动设备搜索
            if (pageState.getValue() == 0 || pageState.getValue() == 3) {
                pageState.postValue(1);  // 启动搜索
            }
        } else {
            // 仅WiFi和位置可用，其它不满足时，判断蓝牙/蓝牙权限
            if (wifiEnabled && locationEnabled) {
                showBluetoothTip.postValue(false); // 隐藏蓝牙提示
                if (isBluetoothEnabled && isBluetoothPermissionEnabled) {
                    showLocationTip.postValue(false); // 蓝牙和权限都开，隐藏定位提示
                } else {
                    showLocationTip.postValue(true);  // 显示定位提示
                }
            } else {
                // WiFi或位置任一未开，始终显示蓝牙提示
                showBluetoothTip.postValue(true);
            }
        }
    }

    /**
     * 更新Android 12以下状态
     */
    public void updateStateBelowApi31() {
        // 检查是否所有条件均满足：WiFi、位置和蓝牙
        if (wifiEnabled && locationEnabled && isBluetoothPermissionEnabled) {
            // 如果位置提示显示中，则隐藏
            if (showLocationTip.getValue() != null && showLocationTip.getValue()) {
                showLocationTip.postValue(false);
            }
            // 如果蓝牙提示显示中，则隐藏
            if (showBluetoothTip.getValue() != null && showBluetoothTip.getValue()) {
                showBluetoothTip.postValue(false);
            }
            // 如果页面状态为0或3 → 自动启动设备搜索
            if (pageState.getValue() == 0 || pageState.getValue() == 3) {
                pageState.postValue(1);  // 启动搜索
            }
        } else {
            // 仅WiFi和位置可用，其它不满足时，判断蓝牙状态
            if (wifiEnabled && locationEnabled) {
                showBluetoothTip.postValue(false); // 隐藏蓝牙提示
                if (locationEnabled && isBluetoothPermissionEnabled) {
                    showLocationTip.postValue(false); // 隐藏定位提示
                } else {
                    showLocationTip.postValue(true);  // 显示定位提示
                }
            } else {
                // WiFi或位置任一未开，始终显示蓝牙提示
                showBluetoothTip.postValue(true);
            }
        }
    }

    public boolean checkPairingInProgress() {
        // Returning false, and raising the tip, tells the caller not to proceed while any item has
        // pair status 1.
        if (hasPairingInProgress()) {
            pairingInProgressTip.postValue(true);
            return false;
        }
        return true;
    }

    // 刷新状态并根据需要自动开始搜索
    public void refreshAndUpdateState(Context context, boolean isForce) {
        // Fields are refreshed first, so every check below uses current readings.
        refreshEnvironmentState(context);
        boolean blePl = isBluetoothPermissionEnabled && isBluetoothEnabled;
        if (!blePl) {
            // If either Bluetooth flag is false, every item without a result is marked as a BLE
            // connect failure.
            markBleConnectFailures();
        }
        // Auto-start requires a non-forced call, auto search enabled, no pending permission check
        // and a ready state; every other case updates tips by API level, where S is API 31.
        if (!isForce && autoSearchEnabled && !needPermissionCheck && isNetworkStateReady()) {
            startSearchingIfIdle();
        } else {
            // 根据 API 级别调用不同的状态更新方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                updateStateForApi31();
            }else{
                updateStateBelowApi31();
            }
        }
    }

    /**
     * 记录蓝牙状态
     */
    public void refreshNetworkState(Context context) {
        // This snapshot is compared later by isNetworkStateReady against the fields set in
        // refreshEnvironmentState.
        bleReady = BluetoothStatus.isBluetoothEnabled();
        networkAvailable = BleWifiChannelHelper.hasBlePermissions(context);
        if (!bleReady && !networkAvailable) {
            setupStep = 1;
        }
    }

    public void stopAllDevices() {
        DeviceRepository.getInstance().onBleClose();
    }

    /**
     * 检查蓝牙是否就绪
     *
     * @param context 上下文
     * @return 是否就绪
     */
    public boolean isBluetoothReady(Context context) {
        // Reads the stored flags without refreshing; on failure it refreshes through
        // refreshAndUpdateState, which may post tips or change pageState.
        if (isBluetoothPermissionEnabled && isBluetoothEnabled) {
            return true;
        } else {
            refreshAndUpdateState(context, false);
            return false;
        }
    }

    /**
     * 重置搜索结果
     */
    public void resetSearch() {
        // Replaces the list with a new empty instance, so later queryDevices calls start from
        // empty. cancelSearch then also stops the scan and clears the timer.
        DeviceRepository.getInstance().pauseScan();
        List<PairDeviceItem> value = new ArrayList<>();
        searchedDevices.postValue(value);
        cancelSearch();
    }

    /**
     * 开始设备搜索
     * 延迟1秒后查询设备，并启动120秒倒计时，倒计时结束时触发超时事件
     * 第5秒时根据是否已搜索到设备更新无设备提示
     *
     * @param context 上下文，用于初始化扫描器
     */
    public void startSearch(Context context) {
        // 如果计时器已在运行，直接返回
        if (countDownTimer != null) {
            return;
        }
        if (!autoSearchEnabled) {
            Logger2.debug("startCountDownTimer");
            // Without auto search, state is refreshed first, which may post tips or move pageState
            // to 1.
            refreshAndUpdateState(context, false);
        }
        // 初始化搜索状态
        keepSearching = true;
        searchTickCount = 0;
        Logger2.info("startCountDownTimer");

        // 使用Handler延迟执行，开始设备搜索
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryDevices(context);
            }
        }, 1000);

        // 创建倒计时计时器
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onFinish() {
                // 计时器结束后的处理
                searchTimeout.postValue(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                searchTickCount++;
                if (keepSearching){
                    // The fifth tick comes about five seconds after start; an empty or unset list
                    // then posts noDeviceFound true.
                    if (searchTickCount >= 5){
                        // 第5秒时只检查一次是否已搜索到设备
                        keepSearching = false;
                        if(searchedDevices.getValue() == null||searchedDevices.getValue().isEmpty()){
                            noDeviceFound.postValue(true);
                        }else{
                            noDeviceFound.postValue(false);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 查询设备
     * 该方法通过设备存储库初始化扫描仪
     * 使用搜索结果回调函数来处理找到的设备
     *
     * @param context 上下文
     */
    public void queryDevices(Context context) {
        Logger2.info("getSearchDevice");

        // Reuses the current list instance so that new results append to what is shown. A fresh
        // list is used only when none is set, and it is published with the first result.
        List<PairDeviceItem> value = searchedDevices.getValue();
        List<PairDeviceItem> devices = value == null ? new ArrayList() : value;
        DeviceRepository.getInstance().initScanner(context, result -> onDeviceSearched(devices, result));
    }

    /**
     * 根据当前环境状态更新页面状态
     * 对于Android 12及以上版本，检查WiFi、位置、蓝牙和蓝牙权限
     * 对于Android 12以下版本，检查WiFi、位置和蓝牙
     * 如果条件均满足，则将页面状态更新为5
     */
    public void showPermissionRequest() {
        // 检查应用是否在Android 12或以上版本运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 在Android 12及以上版本，检查WiFi、位置、蓝牙和蓝牙权限
            if (wifiEnabled && locationEnabled && isBluetoothPermissionEnabled&&isBluetoothEnabled) {
                // pageState changes only when all the listed flags hold; otherwise it is left
                // unchanged.
                pageState.postValue(5);
            }
        } else {
            // 在Android 12以下版本，检查WiFi、位置和蓝牙
            if (wifiEnabled && locationEnabled && isBluetoothPermissionEnabled) {
                pageState.postValue(5);
            }
        }
    }

    /**
     * 刷新环境状态
     * 更新位置、位置权限、蓝牙和蓝牙权限的状态
     *
     * @param context 应用上下文，用于获取权限和状态信息
     */
    public void refreshEnvironmentState(Context context) {
        // Field names do not match their sources: wifiEnabled holds location-service state and
        // locationEnabled holds location permission.
        wifiEnabled = BleWifiChannelHelper.isLocationEnabled(context);
        locationEnabled = BleWifiChannelHelper.hasLocationPermission(context);
        isBluetoothPermissionEnabled = BluetoothStatus.isBluetoothEnabled();
        isBluetoothEnabled = BleWifiChannelHelper.hasBlePermissions(context);
    }

    /**
     * 检查传入列表中是否有未就绪的设备，且当前搜索列表中没有未就绪设备处于配网中或已成功
     *
     * @param pairDevices 待检查的设备列表
     * @return 检查结果
     */
    public boolean hasNewUnboundDevice(List<PairDeviceItem> pairDevices) {
        // 若没有未就绪设备，直接返回false
        boolean hasUnbound = false;
        // Stops at the first item that SmartConfigDeviceUtils reports as not ready.
        for (PairDeviceItem device : pairDevices) {
            if (isNotPaired(device)) {
                hasUnbound = true;
                break;
            }
        }
        if (!hasUnbound) return false;
        List<PairDeviceItem> value = searchedDevices.getValue();
        // With no search list yet, any unready input device counts as new.
        if (value == null) return true;
        boolean processed = false;
        for (PairDeviceItem device : value){
            // One unready searched device that is pairing (status 1) or succeeded makes the result
            // false. For example, input [unready A] with search list [unready B, status 1] returns
            // false.
            if (isNotPaired(device)&&(device.getPairStatus()==1||device.isSuccess())) {
                processed = true;
                break;
            }
        }
        return !processed;
    }
}
