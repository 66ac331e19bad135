/*
 * Drives a manual Bluetooth pairing session. onEnter calls checkEnvironment to refresh the
 * permission and switch flags, then runs a version-specific check. That check either clears the
 * prompts and calls startSearch, or ends the search and posts location or Bluetooth prompts.
 * startSearch arms a two-minute CountDownTimer and registers a scanner callback that passes each
 * result to onDeviceScanned. onDeviceScanned filters by product key, or by capability bitmask
 * against pairMode, and hands the first match to the repository's pairing call, whose result
 * listener posts the updated item on deviceLiveData. The scan callback, the timer and the finish
 * path all share scanCompleted and pairedDevices.
 */
package com.galrenex.business.smart.config.handConfig.viewModel;

import permissionstate.BluetoothStatus;

import permissionstate.BleWifiChannelHelper;

import app.log.Logger2;
import app.smartconfig.DeviceHelper;
import app.smartconfig.PairingErrorMapper;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import pairing.BleDeviceInfo;
import pairing.QuecPairErrorCode;
import pairing.PairDeviceItem;
import listener.DeviceScanListener;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class HandBindViewModel extends QuecBaseViewModel {

    // ==================== 配网参数 ====================

    /** 配网页面传入的产品Key，用于筛选同产品的设备 */
    public String productKey;

    /** 配网参数，开始配网时与设备列表一起传给配网接口 */
    public String secondaryKey;

    /** 设备名称，开始配网时与设备列表一起传给配网接口 */
    public String deviceName;

    /**
     * 配网方式
     * 页面未传产品Key时，用于和扫描到的设备类型比对
     */
    public int pairMode;

    // ==================== 扫描结果数据 ====================

    /** 已扫描到并进行配网的设备列表 */
    public List<PairDeviceItem> pairedDevices = new ArrayList<>();

    /** 标记是否已处理过扫描结果，防止重复发起配网 */
    private boolean scanCompleted = false;

    // ==================== 环境状态标志 ====================
    // 这些布尔值记录用户设备当前的权限和设备开关状态，由 checkEnvironment() 刷新

    /** 定位服务是否已开启 */
    public boolean bluetoothEnabled;

    /** 是否已授予定位权限 */
    public boolean wifiEnabled;

    /** 是否已授予蓝牙权限 */
    public boolean locationEnabled;

    /** 蓝牙是否已开启 */
    public boolean cloudReachable;

    // ==================== LiveData 响应式数据 ====================

    /** 设备配网状态更新回调 */
    public final MutableLiveData<PairDeviceItem> deviceLiveData = new MutableLiveData<>();

    /** 扫描结束回调，触发后 UI 可以知道扫描流程已退出 */
    public final MutableLiveData<Boolean> scanFinishedLiveData = new MutableLiveData<>();

    /** 蓝牙提示回调，true 表示需要提示用户开启蓝牙或授予蓝牙权限 */
    public final MutableLiveData<Boolean> permissionLiveData = new MutableLiveData<>();

    /** 定位提示回调，true 表示需要提示用户开启定位服务或授予定位权限 */
    public final MutableLiveData<Boolean> gpsLiveData = new MutableLiveData<>();

    // ==================== 倒计时 ====================

    /** 120秒扫描超时计时器 */
    private CountDownTimer searchTimer;

    // ==================== 扫描回调（私有方法，被 lambda 引用） ====================

    /**
     * 扫描到设备后的处理逻辑。
     *
     * 处理流程：
     * 1. 判空：扫描结果为空则记录日志并返回
     * 2. 过滤：指定了产品Key时比对产品Key，否则比对设备类型与配网方式
     * 3. 启动配网：首次匹配到的设备加入列表并调用配网接口
     *
     * @param deviceName  设备名称
     * @param secondaryKey  配网参数
     * @param result  SDK 扫描到的设备结果
     */
    private void onDeviceScanned(String deviceName, String secondaryKey, QuecResult result) {
        // A failed scan result is dropped before any logging or filtering.
        if (!result.isSuccess()) {
            return;
        }

        // The cast assumes a successful result always carries a BleDeviceInfo payload; a null
        // payload is only logged.
        BleDeviceInfo deviceInfo = (BleDeviceInfo) result.getData();
        if (deviceInfo == null) {
            Logger2.info("HandBindViewModel", "扫描到设备deviceBean==null");
            return;
        }

        // ========== 产品Key 过滤 ==========
        // 如果页面传递了特定的 productKey，则要求扫描到的设备必须是同产品的
        if (!TextUtils.isEmpty(productKey)) {
            // equalsIgnoreCase 忽略大小写比较
            if (!deviceInfo.getBleDevice().getProductKey().equalsIgnoreCase(productKey)) {
                // A device whose product key differs, ignoring case, is skipped without touching
                // scanCompleted, so the scan keeps looking for a matching one.
                Logger2.info("HandBindViewModel", "扫描到设备pk和配网产品pk不一致,扫描到pk="
                        + deviceInfo.getBleDevice().getProductKey()
                        + ",页面传递pk=" + productKey);
                return;
            }
            Logger2.info("HandBindViewModel", "pk一致,pk=" + productKey);
        } else {
            Logger2.info("HandBindViewModel", "页面传递pk参数为空");

            // ========== 设备类型 与 配网方式 过滤 ==========
            // 设备类型 4 只接受配网方式 5，设备类型 7 只接受配网方式 1
            if ((deviceInfo.getBleDevice().getCapabilitiesBitmask() == 4 && pairMode != 5)
                    || (deviceInfo.getBleDevice().getCapabilitiesBitmask() == 7 && pairMode != 1)) {
                // Only bitmask values 4 and 7 are constrained. For example, bitmask 4 with
                // pairMode 1 is rejected and bitmask 4 with pairMode 5 passes. A device reporting
                // any other bitmask passes whatever pairMode is.
                Logger2.info("HandBindViewModel", "扫描到设备类型和配网产品配网方式不一致,扫描到的设备类型: "
                        + deviceInfo.getBleDevice().getCapabilitiesBitmask() + " ,配网方式:" + pairMode);
                return;
            }
        }

        // ========== 防止重复处理 ==========
        if (scanCompleted) return;
        // The flag is checked only after filtering, so the first device that passes claims the
        // session. Every later match is ignored until startSearch resets the flag.
        scanCompleted = true;

        // 将扫描到的设备加入列表
        pairedDevices.add(new PairDeviceItem(deviceInfo));

        // The batch is rebuilt from the whole pairedDevices list, and every item in it, not only
        // the newly added one, gets pair status 1 before being passed on.
        List<BleDeviceInfo> batch = new ArrayList<>();
        for (PairDeviceItem item : pairedDevices) {
            item.setPairStatus(1);
            batch.add(item.getPairDeviceBean());
        }
        // deviceName and secondaryKey here are the parameters captured by startSearch's lambda;
        // they shadow the public fields of the same names.
        DeviceRepository.getInstance().startScanWithFilter(batch, deviceName, secondaryKey, new DeviceScanListener() {
            // The start and progress callbacks do nothing, so only the final result reaches the
            // UI.
            @Override
            public void onPairStart(@NonNull BleDeviceInfo deviceInfo) {
            }

            @Override
            public void onProgress(@NonNull BleDeviceInfo deviceInfo, float progress) {

            }

            @Override
            public void onPairResult(@NonNull BleDeviceInfo deviceInfo, boolean success, @NonNull QuecPairErrorCode error) {
                // Results are matched to list items by Bluetooth device id with TextUtils.equals,
                // which also treats two null ids as equal. Only the first matching item is updated
                // and posted.
                for (PairDeviceItem item : pairedDevices) {
                    if (TextUtils.equals(item.getPairDeviceBean().getBleDevice().getId(), deviceInfo.getBleDevice().getId())) {
                        item.setPairStatus(success ? 2 : 2);
                        // The SDK error code is turned into a display message using the
                        // application context before the item is posted.
                        item.setErrorCode(PairingErrorMapper.getErrorMessage(getApp(), error));
                        deviceLiveData.postValue(item);
                        break;
                    }
                }
            }

        });

    }

    /**
     * 环境条件不满足时调用。
     *
     * 执行流程：
     * 1. 如果已有设备，推送第一个设备
     * 2. 通知 UI 扫描已结束
     * 3. 停止扫描和计时器
     */
    private void notifyScanFinished() {
        // Only the first device is re-posted, ahead of the finish signal.
        if (!pairedDevices.isEmpty()) {
            deviceLiveData.postValue(pairedDevices.get(0));
        }

        // 通知 UI 扫描已结束
        scanFinishedLiveData.postValue(true);

        // stopSearch cancels the timer, so its onFinish cannot post a second finish signal after
        // this one.
        stopSearch();
    }

    // ==================== 环境检测方法 ====================

    /**
     * 检测当前设备的权限和开关状态，刷新所有环境标志位。
     */
    public void checkEnvironment(Context context) {
        // 定位服务是否开启
        bluetoothEnabled = BleWifiChannelHelper.isLocationEnabled(context);

        // 定位权限是否授予
        wifiEnabled = BleWifiChannelHelper.hasLocationPermission(context);

        // 蓝牙开关状态
        cloudReachable = BluetoothStatus.isBluetoothEnabled();

        // 蓝牙权限是否授予
        locationEnabled = BleWifiChannelHelper.hasBlePermissions(context);
    }

    // ==================== 配网主流程：开始搜索 ====================

    /**
     * 开始手动配网的流程。步骤如下：
     *
     * 1.重置 scanCompleted 标志
     * 2.启动 2 分钟倒计时，超时仍未找到设备则通知 UI 扫描结束
     * 3.调用 SDK 开始扫描，每个扫描结果交给 onDeviceScanned 处理
     */
    public void startSearch(Context context, String deviceName, String secondaryKey) {
        Logger2.log("*****************开启手动配网***************");

        // 重置扫描完成标志，允许新的扫描流程
        scanCompleted = false;

        // 取消旧计时器（如果有的话），防止计时器重复
        if (searchTimer != null) searchTimer.cancel();

        // 创建 2 分钟（120秒），每秒触发一次 onTick
        searchTimer = new CountDownTimer(120_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 当前只打印日志
                Log.d("ble search Countdown", "seconds remaining: " + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                Log.d("ble search Countdown", "finished!");
                // When the 120 s run out and pairedDevices is still empty, only the finish signal
                // is posted. The scanner is not stopped here, so stopSearch is still needed to end
                // it.
                if (pairedDevices.isEmpty()) {
                    scanFinishedLiveData.postValue(true);//超过两分钟还没有找到设备，通知扫描结束
                }
            }
        }.start();

        // 启动扫描，扫描结果通过 lambda 回调处理
        DeviceRepository.getInstance().initScanner(context, result -> {
            // Every scanner result, failures included, goes to onDeviceScanned together with the
            // deviceName and secondaryKey given to this call.
            onDeviceScanned(deviceName, secondaryKey, result);
        });
    }

    // ==================== 权限检查：分为 Android 12 以上/以下 ====================

    /**
     * Android 12 (API 31) 以下的检查。
     *
     * 流程：
     * 1. 定位服务、定位权限、蓝牙开关都满足则清除提示并进入搜索流程
     * 2. 否则结束扫描，并更新定位和蓝牙提示
     */
    public void checkPermissionsBelow31() {
        // 全满足
        if (bluetoothEnabled && wifiEnabled && cloudReachable) {
            // 清除之前可能存在的提示状态
            Boolean perm = permissionLiveData.getValue();
            // Each prompt is cleared only when it is currently true, so no post happens when it is
            // null or already false.
            if (perm != null && perm) {
                permissionLiveData.postValue(false);
            }
            Boolean gps = gpsLiveData.getValue();
            if (gps != null && gps) {
                gpsLiveData.postValue(false);
            }

            // 配网子流程
            startSearch(getApp(), deviceName, secondaryKey);
            return;
        }
        // Any unmet condition first ends the search before a prompt is chosen: the first device is
        // re-posted, the finish signal is sent, and the timer and scanner are stopped.
        notifyScanFinished();

        // 不满足
        if (bluetoothEnabled && wifiEnabled) {
            // Reaching this branch with both location flags set means cloudReachable, the
            // Bluetooth switch, is false, so the inner test posts true.
            gpsLiveData.postValue(false);//定位服务和定位权限都满足，才检查蓝牙
            if (!(wifiEnabled && cloudReachable)) {
                permissionLiveData.postValue(true);
            } else {
                permissionLiveData.postValue(false);
            }
        } else {
            // When either location flag is missing, only the location prompt is set; the Bluetooth
            // prompt keeps its previous value.
            gpsLiveData.postValue(true);
        }
    }

    /**
     * Android 12 (API 31) 及以上的检查。
     * 除定位服务、定位权限、蓝牙开关外，还需要蓝牙权限。
     */
    public void checkPermissionsAbove31() {

        // On API 31 and above, locationEnabled holds the Bluetooth permission result from
        // checkEnvironment, so all four flags are required.
        if (bluetoothEnabled && wifiEnabled && cloudReachable && locationEnabled) {//全满足
            // 清除之前可能存在的提示状态
            Boolean perm = permissionLiveData.getValue();
            if (perm != null && perm) {
                permissionLiveData.postValue(false);
            }
            Boolean gps = gpsLiveData.getValue();
            if (gps != null && gps) {
                gpsLiveData.postValue(false);
            }

            // 执行配网子流程
            startSearch(getApp(), deviceName, secondaryKey);
            return;
        }
        notifyScanFinished();

        if (bluetoothEnabled && wifiEnabled) {
            gpsLiveData.postValue(false);//定位服务和定位权限都满足，才检查蓝牙
            // With both location flags set, the Bluetooth prompt clears only when both the
            // permission (locationEnabled) and the switch (cloudReachable) are on. For example,
            // permission granted with the switch off posts true.
            if (locationEnabled && cloudReachable) {
                permissionLiveData.postValue(false);
            } else {
                permissionLiveData.postValue(true);
            }
        } else {
            gpsLiveData.postValue(true);
        }
    }

    // ==================== 停止搜索 ====================

    /**
     * 停止扫描和计时器。
     */
    public void stopSearch() {
        // 取消倒计时计时器，避免 onFinish 回调
        if (searchTimer != null) searchTimer.cancel();

        // The repository's stopScan and pauseScan run in this order on every stop, including the
        // stop made by notifyScanFinished.
        DeviceRepository.getInstance().stopScan();
        DeviceRepository.getInstance().pauseScan();
    }

    // ==================== 入口 ====================

    /**
     * 入口方法。
     *
     * 流程：
     * 1. 先刷新环境状态
     * 2. 根据系统版本选择对应的检查方法
     * 3. 最终会触发配网流程或提示用户处理
     */
    public void onEnter(Context context, boolean isResumed) {
        // Flags are refreshed on every entry, so the check that follows sees current permissions
        // rather than those from an earlier visit.
        checkEnvironment(context);

        // 根据系统版本走不同的检查逻辑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Build.VERSION_CODES.S is API 31, the level from which the Bluetooth permission flag
            // is also required.
            checkPermissionsAbove31();
        } else {
            checkPermissionsBelow31();
        }
    }
}
