/*
 * Backs a multi-step pairing flow. refreshEnvironment samples Wi-Fi, location and Bluetooth state
 * into public flags. checkEnvironmentStep then uses the step number to decide which Wi-Fi,
 * location and Bluetooth prompts to post. loadPairedDevices starts a Bluetooth scan, and
 * onDeviceListResult merges its results by device id into a list shared with deviceListLiveData.
 * bindDevice and requestDomainGuidance call cloud services: the first posts pairing product info
 * to bindResultLiveData, and the second caches a domain guidance payload. canPairBelow31 and
 * canPairAbove31 give one-shot yes/no answers from the same flags.
 */
package com.galrenex.business.smart.config.handConfig.viewModel;

import permissionstate.BluetoothStatus;

import permissionstate.BleWifiChannelHelper;

import app.smartconfig.DeviceHelper;

import app.guidance.CategoryModel;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.galrenex.sdk.smart.config.bean.DeviceBindAddrBean;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.device.pairing.DevicePairService;

import account.AccountNavigator;
import app.network.api.Callback2;
import callback.PairingCallback;
import app.cloud.CloudApi;
import app.config.ServerConfig;
import app.log.Logger2;
import network.NetworkServiceLocator;
import cache.CacheConfigManager;

import pairing.BleDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class HandConfigViewModel extends QuecBaseViewModel {

    // ==================== 扫描到的设备列表 ====================

    /**
     * 已扫描到的设备列表。
     */
    private List<BleDeviceInfo> pairedDeviceList;

    // ==================== 配网状态 ====================

    /**
     * 再次扫描到列表中已有的设备时是否替换。
     * true  = 用新扫描到的信息替换列表中的旧设备
     * false = 保留列表中的旧设备
     */
    public boolean replaceExisting = false;

    // ==================== LiveData 响应式数据 ====================

    /** Wi-Fi 提示状态回调，true 表示 Wi-Fi 未开启 */
    public final MutableLiveData<Boolean> checkingLiveData = new MutableLiveData<>();

    /**
     * 蓝牙提示状态回调。
     * - false → 无需提示
     * - true → 需要提示用户开启蓝牙或授予蓝牙权限
     */
    public final MutableLiveData<Boolean> wifiLiveData = new MutableLiveData<>();

    /**
     * 定位提示状态回调。
     * - false → 定位条件已满足，无需提示
     * - true → 需要提示用户开启定位服务或授予定位权限
     */
    public final MutableLiveData<Boolean> gpsLiveData = new MutableLiveData<>();

    /**
     * 已扫描到的设备列表回调。当有新设备被发现时通知 UI 更新列表。
     */
    public final MutableLiveData<List<BleDeviceInfo>> deviceListLiveData = new MutableLiveData<>();

    /**
     * 配网产品信息请求结果回调。
     */
    public final MutableLiveData<CategoryModel> bindResultLiveData = new MutableLiveData<>();

    // ==================== 环境状态标志 ====================
    // 这些布尔值记录用户设备当前的权限和设备开关状态

    /** 是否已授予蓝牙权限 */
    public boolean bluetoothEnabled;

    /** Wi-Fi 是否已开启 */
    public boolean wifiEnabled;

    /** 蓝牙是否已开启 */
    public boolean locationEnabled;

    /** 是否已授予定位权限 */
    public boolean cloudReachable;

    /** 定位服务是否已开启 */
    public boolean gpsEnabled;

    // ==================== 环境检测 ====================

    /**
     * 检测当前设备的权限和开关状态，刷新所有环境标志位。
     */
    public void refreshEnvironment(Context context) {
        // Wi-Fi 开关状态
        wifiEnabled = isWifiOn(context);

        // 定位服务是否开启
        gpsEnabled = BleWifiChannelHelper.isLocationEnabled(context);

        // 定位权限是否授予
        cloudReachable = BleWifiChannelHelper.hasLocationPermission(context);

        // 蓝牙开关状态
        locationEnabled = BluetoothStatus.isBluetoothEnabled();

        // 蓝牙权限是否授予
        bluetoothEnabled = BleWifiChannelHelper.hasBlePermissions(context);
    }

    // ==================== 定位与蓝牙检查：分为 Android 12 以上/以下 ====================

    /**
     * Android 12 (API 31) 以下的检查。
     *
     * 流程：
     * 1. 定位条件满足或步骤大于 2 → 清除定位提示，并按蓝牙开关更新蓝牙提示
     * 2. 否则 → 提示用户处理定位
     */
    public void checkGpsBelow31(int currentStep) {

        // Operator precedence makes this (gpsEnabled && cloudReachable) || currentStep > 2, so
        // from step 3 on the location prompt is cleared whatever the flags say. For example, step
        // 2 with location off posts true, while step 3 with location off posts false.
        if (gpsEnabled && cloudReachable || currentStep > 2) {
            gpsLiveData.postValue(false);
            // 蓝牙关闭时，通知 UI 处理
            if (!locationEnabled) {
                // wifiLiveData carries the Bluetooth prompt here. It is driven by locationEnabled,
                // which refreshEnvironment fills with the Bluetooth switch state; the permission
                // flag is not consulted below API 31.
                wifiLiveData.postValue(true);
            } else {
                wifiLiveData.postValue(false);
            }
        } else {
            gpsLiveData.postValue(true);
        }
    }

    /**
     * Android 12 (API 31) 及以上的检查。
     * 蓝牙提示还需要考虑蓝牙权限。
     */
    public void checkGpsAbove31(int currentStep) {

        if (gpsEnabled && cloudReachable || currentStep > 2) {
            gpsLiveData.postValue(false);
            // 蓝牙权限和蓝牙开关都满足时无需提示
            if (bluetoothEnabled && locationEnabled) {
                wifiLiveData.postValue(false);
            } else {
                wifiLiveData.postValue(true);
            }
        } else {
            // When the location prompt is raised, the Bluetooth prompt is left unchanged.
            gpsLiveData.postValue(true);
        }

    }

    // ==================== 设备列表管理 ====================

    /**
     * 初始化设备列表并开始扫描。
     *
     * 执行流程：
     * 1. 从 LiveData 恢复之前保存的设备列表
     * 2. 如果列表不存在则创建新列表
     * 3. 调用 SDK 开始扫描，扫描结果交给 onDeviceListResult 处理
     */
    public void loadPairedDevices(Context context) {
        // Reusing the list held by deviceListLiveData keeps devices found in an earlier scan. That
        // same list object is then mutated and re-posted on each result.
        pairedDeviceList = deviceListLiveData.getValue();
        if (pairedDeviceList == null) {
            pairedDeviceList = new ArrayList<>();
        }

        // onDeviceListResult indexes pairedDeviceList without a null check, so this method must
        // set up the list before the scanner is started.
        DeviceRepository.getInstance().initScanner(context, result -> {
            onDeviceListResult(result);
        });
    }

    /**
     * 扫描结果回调（私有方法，被 lambda 引用）。
     *
     * 处理逻辑：
     * 1. 遍历已存在的列表，找到匹配的设备
     * 2. 如果 replaceExisting=true，替换旧设备
     * 3. 将最新列表通知 UI 更新
     */
    private void onDeviceListResult(QuecResult result) {
        if (!result.isSuccess()) {
            return;
        }

        BleDeviceInfo deviceBean = (BleDeviceInfo) result.getData();
        if (deviceBean == null) return;

        // 遍历列表，查找相同 deviceId 的设备
        for (int i = 0; i < pairedDeviceList.size(); i++) {
            if (deviceBean.getBleDevice().getId().equals(pairedDeviceList.get(i).getBleDevice().getId())) {
                // A repeat sighting re-posts the list even when replaceExisting is false, so
                // observers get a refresh with the old entry kept.
                if (replaceExisting) {
                    // 整条替换为新扫描到的信息
                    pairedDeviceList.set(i, deviceBean);
                }
                // 通知 UI 列表更新
                deviceListLiveData.postValue(pairedDeviceList);
                return;
            }
        }

        // 没找到匹配的设备，说明是新设备。添加到列表末尾。
        pairedDeviceList.add(deviceBean);
        // New ids are appended, so the list keeps discovery order; for example, sightings A, B, A
        // give [A, B].
        deviceListLiveData.postValue(pairedDeviceList);
    }

    // ==================== 配网入口 ====================

    /**
     * 按 OEM 配置 ID 请求配网产品信息，成功后通过 bindResultLiveData 通知 UI，
     * 失败时在 UI 协程中处理错误信息。
     */
    public void bindDevice() {
        // The OEM config id and the user's server domain select which pairing product info is
        // fetched.
        long configId = QuecOemAppConfig.INSTANCE.getConfigId();
        String serverAddr = ServerConfig.getUserDomain();
        setLoading(true);

        DevicePairService.INSTANCE.getPairProducts(configId, serverAddr, new PairingCallback<CategoryModel>() {
            @Override
            public void onSuccess(@Nullable CategoryModel data) {
                setLoading(false);
                bindResultLiveData.postValue(data);
            }

            @Override
            public void onError(int code, String message, Exception e) {
                // Errors are handled inside launchOnUI, whose block takes a scope and a
                // continuation and returns null. A null message becomes an empty string before it
                // reaches handleErrorMessage.
                launchOnUI((cs, continuation) -> {
                    setLoading(false);
                    handleErrorMessage(code, message == null ? "" : message);
                    return null;
                });
            }
        });
    }

    // ==================== 状态检查 ====================

    /**
     * 刷新环境状态；步骤不大于 1 时先检查 Wi-Fi，Wi-Fi 未开启则停止，
     * 然后按系统版本更新定位和蓝牙提示。
     */
    public void checkEnvironmentStep(Context context, int currentStep) {
        refreshEnvironment(context);

        // Wi-Fi is checked only at steps up to 1. When it is off, the Wi-Fi prompt is posted and
        // the method returns, so the location and Bluetooth prompts are not updated on that pass.
        if (currentStep <= 1) {
            if (!wifiEnabled) {
                checkingLiveData.postValue(true);
                return;
            } else {
                checkingLiveData.postValue(false);
            }
        }

        // From step 2 on, Wi-Fi is skipped and only the location and Bluetooth check runs; for
        // example, step 2 with Wi-Fi off posts nothing to checkingLiveData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//大于等于 Android 12
            checkGpsAbove31(currentStep);
        } else {
            checkGpsBelow31(currentStep);
        }
    }

    /**
     * 刷新环境状态后判断定位和蓝牙条件是否都满足（不检查 Wi-Fi）。
     * Android 12 及以上还要求蓝牙权限。
     */
    public boolean canPairBelow31(Context context) {
        refreshEnvironment(context);
        // The branch follows the running SDK version, and the only difference from canPairAbove31
        // is Wi-Fi. For example, on API 30 with Wi-Fi off and everything else on, this returns
        // true and canPairAbove31 returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return gpsEnabled && cloudReachable && bluetoothEnabled && locationEnabled;
        }
        return gpsEnabled && cloudReachable && locationEnabled;
    }

    /**
     * 同 canPairBelow31，另要求 Wi-Fi 已开启。
     */
    public boolean canPairAbove31(Context context) {
        refreshEnvironment(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return wifiEnabled && gpsEnabled && cloudReachable && bluetoothEnabled && locationEnabled;
        }
        return wifiEnabled && gpsEnabled && cloudReachable && locationEnabled;
    }

    // ==================== 工具方法 ====================

    /**
     * 检查 Wi-Fi 是否已开启。
     */
    public boolean isWifiOn(Context context) {
        // The WifiManager comes from the application context, and a missing service counts as
        // Wi-Fi off.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 配网前按登录国家的 MCC 请求一次域名引导地址，成功后缓存。
     */
    public void requestDomainGuidance() {
        AccountNavigator.getInstance().navigateToAccount();
        // The MCC comes from the cached login country, falling back to a fixed default when none
        // is stored.
        String mcc = CacheConfigManager.getInstance().getString("QUEC_LOGIN_COUNTRY_MCC", "460");
        Logger2.log("---配网前，主动请求一次域名引导地址---mcc=" + mcc);

        NetworkServiceLocator.getInstance().getService(CloudApi.class).
                fetchDeviceDetail(mcc, new Callback2() {
            @Override
            public void onSuccess(String res) {
                // 解析服务端返回的 JSON 数据
                DeviceBindAddrBean bindData = GsonUtil.INSTANCE.fromJsonObject(res, DeviceBindAddrBean.class);
                // Only a body whose code field is 200 is cached. Its data part is re-serialized to
                // JSON and stored under QUEC_MQ_RE_STR, replacing any earlier value.
                if (bindData.getCode() == 200) {
                    final String mqRendUrl = GsonUtil.INSTANCE.toJson2(bindData.getData());
                    CacheConfigManager.getInstance().putString("QUEC_MQ_RE_STR", mqRendUrl);
                    Logger2.log("---请求-缓存域名引导地址--成功---json=" + mqRendUrl);
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // A failure is only logged, and any previously cached guidance stays in place.
                Logger2.log("---请求-缓存域名引导地址--失败---");
                Logger2.error("Quec_config_getMqttUrlByMac", t.toString());
            }
        });
    }
}
