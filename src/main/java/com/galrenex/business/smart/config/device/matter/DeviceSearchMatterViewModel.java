/*
 * Drives a Matter pairing flow. It parses a scanned setup QR code into a payload and a single
 * DeviceBean, finds that device over BLE or on the IP network, commissions it, then polls the
 * binding request until it succeeds or times out, publishing progress through LiveData.
 * handleScanResult has to run first, because it sets setupPayload, searchMode and nodeId, which
 * the search and commissioning calls read. Each device's progress is a numeric bind state on its
 * DeviceBean: callbacks set the next state and call updateDeviceState, and onDeviceStateChanged
 * dispatches the action for each new state. A per-device countdown kept in CountDownTimerManager
 * advances progress and enforces stage time limits, and while it exists it also keeps the polling
 * loop running.
 */
package com.galrenex.business.smart.config.device.matter;

import permissionstate.BluetoothStatus;

import permissionstate.BleWifiChannelHelper;

import app.smartconfig.DeviceHelper;
import app.log.Logger2;
import app.timer.CountDownTimerManager;
import cache.CacheConfigManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.device.bean.DeviceBingdingResult;
import com.galrenex.business.smart.config.device.bean.DeviceState;
import com.galrenex.business.smart.config.device.bean.MatterAuthenticationBean;
import com.galrenex.business.smart.config.device.bean.MatterProductInfo;
import com.galrenex.business.smart.config.device.bean.SsidBean;
import com.galrenex.business.smart.config.device.model.DeviceStateCodes;
import com.galrenex.business.smart.config.device.model.MatterRepository;
import com.galrenex.sdk.matter.ble.BLEScanDevice;
import com.galrenex.sdk.matter.client.MatterClient;
import com.galrenex.sdk.matter.discovery.DeviceInfo;
import com.galrenex.sdk.matter.utils.NodeIdUtils;
import com.galrenex.sdk.matter.utils.PayloadUtils;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchMatterViewModel extends QuecBaseViewModel {

    /**
     * Step value for observers. The values posted here are 0 from resetStep, 1 from refreshStatus
     * and the tip methods, 3 when BLE binding starts, 4 once after all devices end, and 5 from
     * onPermissionsGranted.
     */
    public final MutableLiveData<Integer> stepState = new MutableLiveData<>(0);
    private final MatterRepository matterRepository = MatterRepository.getInstance();
    private DeviceState currentState;
    /**
     * Overall search countdown. startSearch creates it only while it is null, so repeated searches
     * share the running timer until cancelSearchTimer clears it.
     */
    private CountDownTimer searchTimer;
    /**
     * Holds the first BLE scan hit; while it is non-null, later scan results are ignored.
     */
    private BLEScanDevice bleScanDevice;
    /**
     * Holds the first on-network discovery result; later results are ignored while it is set.
     */
    private DeviceInfo discoveredDevice;

    public final MutableLiveData<List<DeviceBean>> devices = new MutableLiveData<>();
    public final MutableLiveData<Integer> deviceIndex = new MutableLiveData<>();
    public final MutableLiveData<Boolean> connectBlocked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noDeviceFound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchTimeout = new MutableLiveData<>();
    public final MutableLiveData<SsidBean> wifiInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bluetoothTip = new MutableLiveData<>();
    public final MutableLiveData<Boolean> locationTip = new MutableLiveData<>();

    /**
     * Per-device states for observers. It usually holds the same deviceStateList instance, so an
     * edit through one is visible through the other.
     */
    public final MutableLiveData<List<DeviceState>> deviceStates = new MutableLiveData<>();

    /**
     * Incremented on connect failures and stage timeouts. In state 106 it is overwritten with the
     * device's list index plus one. It resets to 0 when all devices end or pending devices are
     * cancelled.
     */
    public int failedCount = 0;
    /**
     * -1 means nothing is selected; setWifiInfo posts 0.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(-1);

    public String familyId;
    public String roomId;
    public boolean wifiConnected;
    public boolean bluetoothEnabled;
    public boolean locationEnabled;
    public boolean nearbyDevicesPermitted;

    /**
     * Search phase. startBleBinding sets 1, cancelPendingDevices and onDeviceStatesUpdated set 2,
     * and refreshStatus turns 3 back into 1.
     */
    public final MutableLiveData<Integer> searchState = new MutableLiveData<>(0);
    /**
     * The no-argument Handler binds to the looper of the thread that builds this ViewModel, so the
     * poll tasks run on that thread.
     */
    private final Handler handler = new Handler();
    public boolean pendingCancel = false;
    /**
     * Counts ticks of searchTimer. Together with firstSearch it makes the no-device check run once
     * per startSearch call.
     */
    public int searchTicks = 0;
    public boolean firstSearch = true;
    public List<DeviceState> deviceStateList = new ArrayList<>();
    /**
     * Ensures step 4 is posted at most once for this ViewModel.
     */
    public boolean stepShown = false;
    public List<DeviceBean> deviceList = new ArrayList<>();
    public String matterCode;
    /**
     * Reports the parse outcome to observers, including null on failure. setupPayload is the copy
     * that the scan and commission calls read synchronously.
     */
    public final MutableLiveData<SetupPayload> parsedPayload = new MutableLiveData<>();
    public SetupPayload setupPayload;
    /**
     * 0 selects the BLE path and 1 the on-network path; handleScanResult sets it.
     */
    public int searchMode;
    private DeviceBean matterDevice;
    /**
     * Allocated in handleScanResult and passed to commissionWifi.
     */
    private long nodeId;
    public final MutableLiveData<MatterAuthenticationBean> authResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sameFabricFound = new MutableLiveData<>();

    // 更新单个设备的 state 并通知列表刷新
    private void updateDeviceState(DeviceBean deviceBean, int position) {
        // Finds the entry by position through DeviceHelper.indexOfPosition and returns without
        // posting if the list is null or the position is absent. It replaces that entry with a new
        // DeviceState wrapping the same bean, then reposts the mutated list instance.
        List<DeviceState> stateList = deviceStates.getValue();
        if (stateList == null) return;
        int idx = DeviceHelper.indexOfPosition(position, stateList);
        if (idx == -1) return;
        currentState = new DeviceState();
        currentState.setPosition(position);
        currentState.setDeviceBean(deviceBean);
        stateList.set(idx, currentState);
        deviceStates.postValue(stateList);
    }

    private void onBindResult(DeviceBean deviceBean, Context context, int position, QuecResult<DeviceBingdingResult> bindResult) {
        // Failed results are ignored. Among successful ones, only SUCCESS_CODE moves the bean to
        // 111 and posts it. Other codes just set a message and return, and polling keeps going
        // while the bean's countdown exists.
        if (!bindResult.isSuccess()) return;

        int code = bindResult.getCode();
        if (code == QuecResult.SUCCESS_CODE) {
            deviceBean.setDeviceBindState(111);
            deviceBean.setDeviceImage(bindResult.getData().getProductLogo());
            // The fallback name is written onto the result data, not onto the bean.
            if (bindResult.getData().getProductName() == null) {
                bindResult.getData().setProductName(context.getString(R.string.quec_matter_default_name));
            }
            deviceBean.setDeviceBindModel(bindResult.getData().getBindingMode());
            updateDeviceState(deviceBean, position);
            return;
        }

        // Codes 5460 to 5462 all map to stateCode9. If the countdown later finishes in state 107
        // with that message, the device ends as 108 instead of 110.
        if (bindResult.getCode() == DeviceStateCodes.stateCode5299) {
            deviceBean.setMessageType(DeviceStateCodes.stateCode5299);
        } else if (bindResult.getCode() == DeviceStateCodes.stateCode5460 ||
                bindResult.getCode() == DeviceStateCodes.stateCode5461 ||
                bindResult.getCode() == DeviceStateCodes.stateCode5462) {
            deviceBean.setMessageType(DeviceStateCodes.stateCode9);
        } else if (bindResult.getCode() == DeviceStateCodes.stateCode5618) {
            deviceBean.setMessageType(DeviceStateCodes.stateCode5618);
        } else {
            deviceBean.setMessage(bindResult.getMsg());
        }
    }

    public void checkWifiInfo() {
        // Reads the current value, so a bean posted a moment ago by setWifiInfo may not have
        // arrived yet.
        DeviceHelper.saveWifi(wifiInfo.getValue());
    }

    public void searchOnNetwork(Context context) {
        SetupPayload payload = setupPayload;
        if (payload == null) return;

        // The 120000 ms search window matches the length of searchTimer.
        matterRepository.searchDevice(context, payload.discriminator, 120000, result -> onOnNetworkSearchResult(result));
    }

    private void onOnNetworkSearchResult(QuecResult<DeviceInfo> result) {
        if (!result.isSuccess()) {
            Log.e("getSearchDevice", "false");
            return;
        }

        if (result.getData() == null) return;

        // Keeps the first discovery only. Posting deviceList publishes the bean built by
        // handleScanResult, so that bean has to exist before this result arrives.
        if (discoveredDevice == null) {
            discoveredDevice = result.getData();
            devices.postValue(deviceList);
        }
    }

    public void refreshStatus(Context context) {
        // The on-network mode skips permission checks and goes straight to step 1.
        if (searchMode != 0) {
            stepState.postValue(1);
            return;
        }

        refreshPermissions(context);

        // Example: while binding with searchState 1, Wi-Fi drops. cancelPendingDevices then marks
        // in-progress devices as failed and posts searchState 2.
        if (searchState.getValue() == 1 && (!wifiConnected || !nearbyDevicesPermitted)) {
            cancelPendingDevices();
        }

        if (searchState.getValue() == 3) {
            searchState.postValue(1);
        }

        // On Android 12 (S) and later, the nearby-devices permission flag also takes part in the
        // tip decisions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            updateNearbyTips();
        } else {
            updateBleTips();
        }
    }

    public void refreshPermissions(Context context) {
        bluetoothEnabled = BluetoothStatus.isBluetoothEnabled();
        locationEnabled = BleWifiChannelHelper.isLocationEnabled(context);
        wifiConnected = DeviceHelper.isWifiConnected();
        nearbyDevicesPermitted = BleWifiChannelHelper.hasBlePermissions(context);
    }

    public void addDeviceState(int position, DeviceBean deviceBean) {
        DeviceState state = new DeviceState();
        state.setPosition(position);
        // Every added device starts in state 101. cancelPendingDevices treats states 101 through
        // 105 as still in progress.
        deviceBean.setDeviceBindState(101);
        state.setDeviceBean(deviceBean);
        deviceStateList.add(state);
        deviceStates.postValue(deviceStateList);
    }

    public void updateSelectedIndex(List<DeviceBean> deviceBeanList) {
        selectedIndex.postValue(DeviceHelper.findSelectedIndex(deviceBeanList));
    }

    public void commissionOnNetwork(Context context, int position, DeviceBean deviceBean) {
        // State 105 is set before the IP request, so the countdown's 80-tick limit covers this
        // stage.
        deviceBean.setDeviceBindState(105);
        // discoveredDevice is set only by the on-network search. This path uses the node id
        // stored in the bean by handleScanResult.
        matterRepository.commissionIp(context, setupPayload, deviceBean.getNodeId(), discoveredDevice.ipAddress, (result) -> {
            onOnNetworkCommissionResult(deviceBean, position, result);
        });
    }

    private void onOnNetworkCommissionResult(DeviceBean deviceBean, int position, QuecResult<MatterAuthenticationBean> result) {
        if (result.isSuccess()) {
            deviceBean.setDeviceBindState(106);
            deviceBean.setDeviceKey(result.getData().getDk());
            deviceBean.setProductKey(result.getData().getPk());
            deviceBean.setBindingCode(result.getData().getBindingCode());
            deviceBean.setDeviceInfo(result.getData().getDeviceInfo());
            Log.e("writeOld", deviceBean.getDeviceBindState() + "/true");
        } else {
            // Type 1 only posts authResult and leaves the state at 105. Type 4 and any other type
            // cancel commissioning and end in 110, with stateCode12 or stateCode13. This method
            // has no branch for type 3, which therefore takes the general failure path.
            if (1 == result.getData().getType()) {
                Logger2.debug("Matter配网", "配网未认证设备onDeviceAttestationFailed");
                authResult.postValue(result.getData());
            } else if (4 == result.getData().getType()) {
                Logger2.debug("Matter配网", "配网超时");
                cancelCommissioning();
                deviceBean.setMessageType(DeviceStateCodes.stateCode12);
                deviceBean.setDeviceBindState(110);
            } else {
                Logger2.debug("Matter配网", "配网失败commissioningFailed nodeId:" + nodeId);
                cancelCommissioning();
                deviceBean.setMessageType(DeviceStateCodes.stateCode13);
                deviceBean.setDeviceBindState(110);
            }
            Log.e("writeOld", deviceBean.getDeviceBindState() + "/false");
        }
        updateDeviceState(deviceBean, position);
    }

    public void onDeviceStateChanged(DeviceState state, List<DeviceState> stateList, Context context) {
        DeviceBean deviceBean = state.getDeviceBean();
        int position = state.getPosition();
        // 状态未变化时不重复处理
        if (deviceBean.getDeviceBindPreState() == deviceBean.getDeviceBindState()) return;
        // Recording the state before dispatch makes each transition run its action once, even if
        // the same state is reported again.
        deviceBean.setDeviceBindPreState(deviceBean.getDeviceBindState());

        // State 102 starts BLE binding. State 104 leads to Wi-Fi commissioning in BLE mode or IP
        // commissioning otherwise. State 106 starts polling. States 108 to 111 end the device.
        switch (deviceBean.getDeviceBindState()) {
            case 102:
                startBleBinding(deviceBean, position, context);
                break;
            case 104:
                if (searchMode == 0) {
                    commissionWithWifi(context, wifiInfo.getValue().getSsid(), wifiInfo.getValue().getPwd(), position, deviceBean);
                    break;
                }
                commissionOnNetwork(context, position, deviceBean);
                break;
            case 106:
                // A successful device sets failedCount to its index plus one, replacing any
                // running count.
                failedCount = stateList.indexOf(state) + 1;
                cancelCommissioning();
                // Starting at 90 leaves 30 ticks until bindingTiming reaches 120. At that point
                // onFinish ends the device as 108 or 110 if it is still in 107.
                deviceBean.setBindingTiming(90);
                startPolling(position, deviceBean, context);
                break;
            case 108:
            case 109:
            case 110:
            case 111:
                // Marking the entry ended lets onDeviceStatesUpdated detect completion through
                // DeviceHelper.allEnded. Removing the countdown also stops the poll loop at its
                // next run.
                state.setEnd(true);
                stopBindingCountdown(deviceBean);
                break;
            default:
                break;
        }
        Log.e("index==", "" + failedCount);
    }

    public boolean canExit() {
        // Exit is refused while binding runs (searchState 1), and connectBlocked is posted so
        // observers can react.
        if (searchState.getValue() == 1) {
            connectBlocked.postValue(true);
            return false;
        }
        return true;
    }

    public void startPolling(int position, DeviceBean deviceBean, Context context) {
        Log.e("addDevice", "11111111");
        // 107 is the only state in which the countdown's onFinish acts.
        deviceBean.setDeviceBindState(107);
        updateDeviceState(deviceBean, position);

        Runnable pollTask = new Runnable() {
            @Override
            public void run() {
                // The task reschedules itself every 2000 ms only while CountDownTimerManager still
                // holds a timer for this bean. After stopBindingCountdown or onFinish removes it,
                // the next run stops the loop.
                CountDownTimer timer = CountDownTimerManager.INSTANCE.getTimer(deviceBean);
                if (timer != null) {
                    pollBindState(position, deviceBean, context);
                    handler.postDelayed(this, 2000);
                } else {
                    Log.e("addDevice", "33333333");
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(pollTask, 2000);
    }

    public void startSearch(Context context) {
        firstSearch = true;
        searchTicks = 0;

        if (searchMode == 0) {
            startBleScan(context);
        } else {
            searchOnNetwork(context);
        }

        // Scanning restarts on every call, but the timer is only created when none is running.
        if (searchTimer != null) return;

        searchTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onFinish() {
                searchTimeout.postValue(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                searchTicks++;

                // Example: on the fifth tick, about 5 s after start, with firstSearch true, it
                // posts noDeviceFound false if devices has entries and true otherwise. It then
                // clears firstSearch, so later ticks skip this check.
                if (searchTicks < 5 || !firstSearch) {
                    return;
                }

                firstSearch = false;

                if (devices.getValue() != null && devices.getValue().size() > 0) {
                    noDeviceFound.postValue(false);
                } else {
                    noDeviceFound.postValue(true);
                }
            }
        }.start();
    }

    public void setWifiInfo(String ssid, String pwd) {
        SsidBean ssidBean = new SsidBean();
        ssidBean.setSsid(ssid);
        ssidBean.setPwd(pwd);
        wifiInfo.postValue(ssidBean);
        // postValue delivers on the main thread later, so getValue right after this call can still
        // return the previous bean.
        selectedIndex.postValue(0);
    }

    public void resetStep() {
        stepState.postValue(0);
    }

    public void stopScan() {
        Log.e("stopScan", "123456");
        matterRepository.stopScan();
    }

    public void loadFamilyAndRoom() {
        // Missing keys yield empty strings.
        familyId = CacheConfigManager.getInstance().getString("familyId", "");
        roomId = CacheConfigManager.getInstance().getString("room_id", "");
    }

    public void startBleBinding(DeviceBean deviceBean, int position, Context context) {
        // Posts step 3 and searchState 1, starts the BLE commission (which sets 103), then resets
        // bindingTiming to 0 before starting the countdown.
        stepState.postValue(3);
        searchState.postValue(1);
        commissionViaBle(position, deviceBean, context);
        deviceBean.setBindingTiming(0);
        startBindingCountdown(deviceBean, position);
    }

    private void startBindingCountdown(DeviceBean deviceBean, int position) {
        // 120000 ms with 1000 ms ticks, so bindingTiming rises by about one per second toward 120.
        CountDownTimerManager.INSTANCE.addTimer(deviceBean, new CountDownTimer(120000, 1000) {
            @Override
            public void onFinish() {
                // Only a device still polling in 107 is ended here. Earlier stages are ended by
                // the onTick limits or by callbacks.
                if (deviceBean.getDeviceBindState() != 107) return;

                CountDownTimerManager.INSTANCE.cancelAndRemove(deviceBean);

                if (deviceBean.getMessageType() == DeviceStateCodes.stateCode9) {
                    deviceBean.setDeviceBindState(108);
                } else {
                    deviceBean.setDeviceBindState(110);
                }

                updateDeviceState(deviceBean, position);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                deviceBean.setBindingTiming(deviceBean.getBindingTiming() + 1);

                // Example: a device still in 103 on tick 31 becomes 108 with stateCode1, and
                // commissioning is cancelled.
                if (deviceBean.getBindingTiming() > 30 && deviceBean.getDeviceBindState() == 103) {
                    failedCount++;
                    CountDownTimerManager.INSTANCE.cancelTimer(deviceBean);
                    deviceBean.setDeviceBindState(108);
                    deviceBean.setMessageType(DeviceStateCodes.stateCode1);
                    updateDeviceState(deviceBean, position);
                    cancelCommissioning();
                    return;
                }

                // The commissioning stages 104 and 105 get 80 ticks; on tick 81 the device becomes
                // 108 with stateCode3.
                if (deviceBean.getBindingTiming() > 80 && (deviceBean.getDeviceBindState() == 104 || deviceBean.getDeviceBindState() == 105)) {
                    failedCount++;
                    deviceBean.setDeviceBindState(108);
                    deviceBean.setMessageType(DeviceStateCodes.stateCode3);
                    CountDownTimerManager.INSTANCE.cancelTimer(deviceBean);
                    updateDeviceState(deviceBean, position);
                    cancelCommissioning();
                    return;
                }

                // bindingTiming reaches 120 from a start of 0 or 90, and onFinish is then called
                // directly.
                if (deviceBean.getBindingTiming() == 120) {
                    onFinish();
                }

                // Progress mirrors bindingTiming, ranging from 0 to 120.
                deviceBean.setProgress(deviceBean.getBindingTiming());
                updateDeviceState(deviceBean, position);
            }
        });

        CountDownTimerManager.INSTANCE.startTimer(deviceBean);
    }

    public void cancelCommissioning() {
        matterRepository.cancelAll();
    }

    public void cancelSearchTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    public void cancelPendingDevices() {
        // searchState 2 is posted before the emptiness check, so the search phase ends even when
        // there are no devices.
        searchState.postValue(2);

        if (devices.getValue() == null || devices.getValue().size() == 0) return;

        if (pendingCancel) pendingCancel = false;

        // Clearing and posting the shared list drops all per-device progress entries.
        deviceStateList.clear();
        failedCount = 0;
        deviceStates.postValue(deviceStateList);

        List<DeviceBean> deviceBeanList = devices.getValue();
        for (DeviceBean bean : deviceBeanList) {
            // Only states 101 to 105 become 108 with stateCode6; beans in 106 and later keep their
            // values.
            if (bean.getDeviceBindState() != 101 &&
                    bean.getDeviceBindState() != 102 &&
                    bean.getDeviceBindState() != 103 &&
                    bean.getDeviceBindState() != 104 &&
                    bean.getDeviceBindState() != 105) {
                continue;
            }

            bean.setDeviceBindState(108);
            bean.setMessageType(DeviceStateCodes.stateCode6);
        }

        devices.postValue(deviceBeanList);
    }

    /**
     * Used before Android 12, where the nearby-devices flag is not checked.
     */
    public void updateBleTips() {
        if (bluetoothEnabled && locationEnabled && wifiConnected) {
            if (bluetoothTip.getValue() != null && bluetoothTip.getValue()) {
                bluetoothTip.postValue(false);
            }
            if (locationTip.getValue() != null && locationTip.getValue()) {
                locationTip.postValue(false);
            }

            // Only searchState 0 advances the step here. updateNearbyTips returns only for 1, so
            // it also advances from 2 or 3.
            if (searchState.getValue() != 0) return;

            // Moves to step 1 only from 0 or 3, leaving steps 4 and 5 in place.
            if (stepState.getValue() == 0 || stepState.getValue() == 3) {
                stepState.postValue(1);
            }
            return;
        }

        // During binding only bluetoothTip changes; locationTip keeps its value.
        if (searchState.getValue() == 1) {
            if (locationEnabled && wifiConnected) {
                bluetoothTip.postValue(false);
            } else {
                bluetoothTip.postValue(true);
            }
            return;
        }

        // Example: with Bluetooth and location on but Wi-Fi off, locationTip becomes false and
        // bluetoothTip true. With Bluetooth off, locationTip becomes true and bluetoothTip is left
        // unchanged.
        if (bluetoothEnabled && locationEnabled) {
            locationTip.postValue(false);
            if (locationEnabled && wifiConnected) {
                bluetoothTip.postValue(false);
            } else {
                bluetoothTip.postValue(true);
            }
        } else {
            locationTip.postValue(true);
        }
    }

    /**
     * Used on Android 12 and later; the tip choices depend on nearbyDevicesPermitted instead of
     * locationEnabled.
     */
    public void updateNearbyTips() {
        if (bluetoothEnabled && locationEnabled && wifiConnected && nearbyDevicesPermitted) {
            if (bluetoothTip.getValue() != null && bluetoothTip.getValue()) {
                bluetoothTip.postValue(false);
            }
            if (locationTip.getValue() != null && locationTip.getValue()) {
                locationTip.postValue(false);
            }

            if (searchState.getValue() == 1) return;

            if (stepState.getValue() == 0 || stepState.getValue() == 3) {
                stepState.postValue(1);
            }
            return;
        }

        if (searchState.getValue() == 1) {
            if (nearbyDevicesPermitted && wifiConnected) {
                bluetoothTip.postValue(false);
            } else {
                bluetoothTip.postValue(true);
            }
            return;
        }

        if (bluetoothEnabled && locationEnabled) {
            locationTip.postValue(false);
            if (nearbyDevicesPermitted && wifiConnected) {
                bluetoothTip.postValue(false);
            } else {
                bluetoothTip.postValue(true);
            }
        } else {
            locationTip.postValue(true);
        }
    }

    public void onDeviceStatesUpdated(List<DeviceState> stateList) {
        // Nothing happens until every entry has ended. Then the device list, failure count and
        // search phase reset together.
        if (!DeviceHelper.allEnded(stateList)) return;

        deviceStateList.clear();
        failedCount = 0;
        searchState.postValue(2);
        pendingCancel = false;

        if (!stepShown) {
            stepState.postValue(4);
            stepShown = true;
        }
    }

    public void commissionViaBle(int position, DeviceBean deviceBean, Context context) {
        Log.e("connected", "5555555555555555555555");
        // 103 is set before the BLE request, so the countdown fails the device if it is still in
        // 103 after 30 ticks.
        deviceBean.setDeviceBindState(103);
        matterRepository.commissionBle(context, setupPayload.discriminator, searchMode, result -> onConnectResult(deviceBean, context, position, result));
    }

    private void onConnectResult(DeviceBean deviceBean, Context context, int position, QuecResult<?> result) {
        if (result.isSuccess()) {
            deviceBean.setDeviceBindState(104);
            updateDeviceState(deviceBean, position);
            return;
        }

        // The flags are refreshed first. If Wi-Fi is down, the method returns without marking a
        // failure, leaving it to refreshStatus, which cancels pending devices.
        refreshPermissions(context);

        if (!wifiConnected) return;

        Log.e("connected====", "" + deviceBean.getDeviceBindState());

        // From 106 on, later stages own the device, so a connection failure reported then is
        // ignored.
        if (deviceBean.getDeviceBindState() == 106 ||
                deviceBean.getDeviceBindState() == 108 ||
                deviceBean.getDeviceBindState() == 109 ||
                deviceBean.getDeviceBindState() == 110 ||
                deviceBean.getDeviceBindState() == 111) {
            return;
        }

        failedCount++;

        // The message follows the stage reached: 103 gives stateCode1, 104 stateCodeUnset and 105
        // stateCode5. Any other state keeps its previous message but still becomes 108.
        switch (deviceBean.getDeviceBindState()) {
            case 103:
                deviceBean.setMessageType(DeviceStateCodes.stateCode1);
                break;
            case 104:
                deviceBean.setMessageType(DeviceStateCodes.stateCodeUnset);
                break;
            case 105:
                deviceBean.setMessageType(DeviceStateCodes.stateCode5);
                break;
        }

        deviceBean.setDeviceBindState(108);
        updateDeviceState(deviceBean, position);
    }

    public void commissionWithWifi(Context context, String ssid, String pwd, int position, DeviceBean deviceBean) {
        Logger2.debug("Matter配网", "开始设备配网 nodeId:" + nodeId + " ssid:" + ssid);
        // State 105 is set before the request, so the 80-tick limit applies while it runs.
        deviceBean.setDeviceBindState(105);

        matterRepository.commissionWifi(context, setupPayload, ssid, pwd, nodeId, result -> {
            onBleCommissionResult(deviceBean, position, result);
        });
    }

    private void onBleCommissionResult(DeviceBean deviceBean, int position, QuecResult<MatterAuthenticationBean> result) {
        if (result.isSuccess()) {
            Logger2.debug("Matter配网", "配网commissioningSuccess nodeId:" + nodeId);
            deviceBean.setDeviceBindState(106);
            deviceBean.setDeviceKey(result.getData().getDk());
            deviceBean.setProductKey(result.getData().getPk());
            deviceBean.setBindingCode(result.getData().getBindingCode());
            deviceBean.setDeviceInfo(result.getData().getDeviceInfo());
            Log.e("writeOld", deviceBean.getDeviceBindState() + "/true");
        } else {
            // Type 1 leaves the state at 105, so the countdown's 80-tick limit can still end the
            // device. Types 3 and 4 and any other type cancel commissioning and end in 110, with
            // stateCode11, stateCode12 or stateCode13.
            if (1 == result.getData().getType()) {
                Logger2.debug("Matter配网", "配网未认证设备onDeviceAttestationFailed");
                authResult.postValue(result.getData());
            } else if (3 == result.getData().getType()) {
                Logger2.debug("Matter配网", "配网失败，检查Wi-Fi名称和密码");
                cancelCommissioning();
                deviceBean.setMessageType(DeviceStateCodes.stateCode11);
                deviceBean.setDeviceBindState(110);
            } else if (4 == result.getData().getType()) {
                Logger2.debug("Matter配网", "配网超时");
                cancelCommissioning();
                deviceBean.setMessageType(DeviceStateCodes.stateCode12);
                deviceBean.setDeviceBindState(110);
            } else {
                Logger2.debug("Matter配网", "配网失败commissioningFailed nodeId:" + nodeId);
                cancelCommissioning();
                deviceBean.setMessageType(DeviceStateCodes.stateCode13);
                deviceBean.setDeviceBindState(110);
            }
            Log.e("writeOld", deviceBean.getDeviceBindState() + "/false");
        }

        updateDeviceState(deviceBean, position);
    }

    public void startBleScan(Context context) {
        // Without a parsed payload there is no discriminator, so no scan starts.
        if (setupPayload == null) return;

        Logger2.debug("Matter配网", "开始扫描蓝牙");
        matterRepository.scanBle(context, setupPayload.discriminator, 120000, result -> {
            onBleScanResult(result);
        });
    }

    private void onBleScanResult(QuecResult<BLEScanDevice> result) {
        if (!result.isSuccess()) {
            Log.e("getSearchDevice", "false");
            return;
        }

        if (result.getData() == null) return;

        // Only the first hit is kept. Posting deviceList publishes the bean from handleScanResult,
        // which may still be empty if the scan answers first.
        if (bleScanDevice == null) {
            bleScanDevice = result.getData();
            devices.postValue(deviceList);
            Logger2.debug("Matter配网", "扫描蓝牙成功");
        }
    }

    public void stopBindingCountdown(DeviceBean deviceBean) {
        // Null is ignored. Timing and progress go back to 0, so a later start counts from scratch.
        if (deviceBean == null) return;
        CountDownTimerManager.INSTANCE.cancelAndRemove(deviceBean);
        deviceBean.setBindingTiming(0);
        deviceBean.setProgress(0);
    }

    public void onPermissionsGranted() {
        // Uses the flags from the last refreshPermissions call, so that call has to come first for
        // a current answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (bluetoothEnabled && locationEnabled && wifiConnected && nearbyDevicesPermitted) {
                stepState.postValue(5);
            }
        } else {
            if (bluetoothEnabled && locationEnabled && wifiConnected) {
                stepState.postValue(5);
            }
        }
    }

    public void resetPairingState() {
        // Hands the current state entries to DeviceHelper.removeDevices before the lists are
        // replaced.
        if (deviceStates.getValue() != null && deviceStates.getValue().size() > 0) {
            DeviceHelper.removeDevices(deviceStates.getValue());
        }

        List<DeviceBean> deviceBeanList = devices.getValue();
        if (deviceBeanList != null) {
            for (DeviceBean device : deviceBeanList) {
                // Devices in state 0 or 111 are skipped. Every other device closes the controller
                // and stops pairing for its node id, and an exception is printed without ending
                // the loop.
                if (device.getDeviceBindState() != 0 &&
                        device.getDeviceBindState() != 111) {
                    try {
                        MatterClient.getInstance().getDeviceController().close();
                        MatterClient.getInstance().getDeviceController().stopDevicePairing(device.getNodeId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        stopScan();
        matterRepository.cancelAll();

        // Clears the shared list, posts fresh empty lists and stops the search timer, so a new
        // startSearch creates a new timer.
        deviceStateList.clear();
        deviceStates.postValue(new ArrayList<>());
        devices.postValue(new ArrayList<>());
        cancelSearchTimer();
    }

    public synchronized void handleScanResult(Intent intent, Context context) {
        // nodeId is assigned before the null-intent check, so even a null intent updates it.
        nodeId = NodeIdUtils.getNextAvailableId(context);

        if (intent == null) return;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // If the intent has no extras, matterCode keeps its previous value and that code is
            // parsed again.
            matterCode = bundle.getString("matter_code");
        }

        try {
            SetupPayload payload = new SetupPayloadParser().parseQrCode(matterCode);
            setupPayload = payload;
            if (payload != null) {
                Logger2.debug("Matter配网", "扫描成功，开始配网");

                // BLE wins when both capabilities are present. If neither is present, searchMode
                // keeps its previous value.
                if (payload.discoveryCapabilities.contains(DiscoveryCapability.BLE)) {
                    searchMode = 0;
                } else if (payload.discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK)) {
                    searchMode = 1;
                    // 二维码可选信息 172 与当前 fabricId 比较
                    OptionalQRCodeInfo info = payload.optionalQRCodeInfo.get(172);
                    if (info != null && info.data != null && info.data.equals(Long.toHexString(MatterClient.getInstance().getFabricId()))) {
                        sameFabricFound.postValue(true);
                    }
                }

                // Each scan rebuilds deviceList to hold exactly one bean.
                deviceList.clear();
                matterDevice = new DeviceBean();
                matterDevice.setDeviceType(DeviceStateCodes.stateCode2);
                matterDevice.setDiscriminator(payload.discriminator);
                matterDevice.setMatterVendorId(payload.vendorId);
                matterDevice.setMatterProductId(payload.productId);
                matterDevice.setMatterVersion("" + payload.version);
                matterDevice.setNodeId(nodeId);
                matterDevice.setFabricId(MatterClient.getInstance().getFabricId());

                // Payloads accepted by PayloadUtils.isQuecDevicePair get isNative 1 and the other
                // default name resource.
                if (PayloadUtils.isQuecDevicePair(payload)) {
                    matterDevice.setIsNative(1);
                    matterDevice.setName(context.getString(R.string.quec_matter_quec_deafault_name));
                } else {
                    matterDevice.setIsNative(0);
                    matterDevice.setName(context.getString(R.string.quec_matter_default_name));
                }

                deviceList.add(matterDevice);

                // Posted here only if a BLE hit already exists; otherwise onBleScanResult posts
                // the list when the hit arrives.
                if (PayloadUtils.isBLEPair(payload) && bleScanDevice != null) {
                    devices.postValue(deviceList);
                }

                matterRepository.cacheVendor(payload.vendorId);
                // The callback updates the same matterDevice instance held in deviceList.
                // deviceIndex is posted so observers can refresh that row once BLE has found the
                // device.
                matterRepository.fetchProductInfo(payload.vendorId, payload.productId, new QuecCallback<MatterProductInfo>() {
                    @Override
                    public void onResult(@NonNull QuecResult<MatterProductInfo> quecResult) {
                        if (quecResult.isSuccess()) {
                            String name = quecResult.getData().getProductName();
                            if (name != null) {
                                matterDevice.setName(name);
                            }

                            matterDevice.setDeviceImage(quecResult.getData().getLogoUrl());
                            matterDevice.setDeviceTypeId(quecResult.getData().getDeviceTypeId());

                            if (PayloadUtils.isBLEPair(setupPayload) && bleScanDevice != null) {
                                int index = deviceList.indexOf(matterDevice);
                                if (index >= 0) {
                                    deviceIndex.postValue(index);
                                }
                            }
                        }
                    }
                });
            }

            // Reached after parsing whether the payload is null or not; a parse exception posts
            // null instead.
            parsedPayload.postValue(payload);
        } catch (Exception e) {
            parsedPayload.postValue(null);
            e.printStackTrace();
        }
    }

    private void pollBindState(int position, DeviceBean deviceBean, Context context) {
        // Each poll issues one bind request, and onBindResult handles its result.
        matterRepository.bindDevice(deviceBean, bindResult ->
                onBindResult(deviceBean, context, position, bindResult)
        );
    }
}
