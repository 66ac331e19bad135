package com.galrenex.business.ota.upgrade.ui.upGradeList;

import ota.state.OtaStateModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.log.Logger2;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.ota.upgrade.bean.DeviceUpgradeSwitchModel;
import com.galrenex.business.ota.upgrade.bean.WaitUpgradeDevice;
import com.galrenex.business.ota.upgrade.repo.WaitUpgradeRepository;
import com.galrenex.oem.config.utils.NetworkUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel;
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager;
import permission.service.PermissionManagerImpl;

import java.util.List;

/**
 * Backs the list of devices waiting for an OTA upgrade. It loads the upgrade plan one page at a
 * time and overlays each device's live upgrade status from the repository.
 */
public class WaitUpgradeDeviceListViewModel extends QuecBaseViewModel {


    public final MutableLiveData<QuecPageResponse<WaitUpgradeDevice>> deviceListData = new MutableLiveData<>(); // 设备列表数据
    public final MutableLiveData<DeviceUpgradeSwitchModel> upgradeSwitchData = new MutableLiveData<>(); // 设备升级开关数据
    public MutableLiveData<OtaUpgradeStatusModel> upgradeStatusData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Page numbers are one-based, so the first request asks for page 1 with up to 10 devices.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    /**
     * This counts successful loads, including ones that return a null or empty page.
     */
    public int loadedPageCount = 0;
    private boolean autoRefresh = true;
    private QuecCallback<OtaUpgradeStatusModel> statusCallback;
    private final WaitUpgradeRepository otaRepository = new WaitUpgradeRepository();

    public WaitUpgradeDeviceListViewModel() {
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * The status listener is attached before the list request so that updates arriving during the
     * load are not lost. The list is fetched only after the network check reports a connection.
     */
    public void refresh() {
        registerStatusCallback();
        setLoading(true);
        NetworkUtil.getCurrentNetworkStatus(this::onNetworkStatusChecked, QuecBaseApp.getInstance());
    }

    /**
     * The null check keeps repeated refresh calls from registering a second listener on the
     * repository.
     */
    private void registerStatusCallback() {
        if (statusCallback == null) {
            statusCallback = this::onUpgradeStatusReceived;
            otaRepository.observeUpgradeState(statusCallback);
        }
    }

    /**
     * Loading is cleared on success and on failure alike. On failure no list value is posted, and
     * only the error handler runs.
     */
    private void onDeviceListLoaded(QuecResult<QuecPageResponse<WaitUpgradeDevice>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            loadedPageCount++;
            QuecPageResponse<WaitUpgradeDevice> response = result.getData();
            if (response != null) {
                List<WaitUpgradeDevice> deviceList = response.getList();
                if (deviceList != null && !deviceList.isEmpty()) {
                    for (WaitUpgradeDevice device : deviceList) {
                        OtaUpgradeStatusModel statusModel = otaRepository.getUpgradeStatus(device.getProductKey(), device.getDeviceKey());
                        if (statusModel != null) {
                            device.setDeviceStatus(statusModel.getDeviceStatus());
                            // Status progress is multiplied by 100 before it is stored, so 0.42
                            // becomes 42.0.
                            device.setProgress(statusModel.getUpgradeProgress() * 100.0F);
                            device.setUserConfirmStatus(statusModel.getUserConfirmStatus());
                        }
                    }
                }
            }
            // This can post null when the response has no data, so observers must handle a null
            // page.
            deviceListData.postValue(response);
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    private void onUpgradeStatusReceived(QuecResult<OtaUpgradeStatusModel> result) {
        if (result.isSuccess()) {
            // setValue must run on the main thread, unlike the postValue used for the list.
            upgradeStatusData.setValue(result.getData());
        } else {
            Logger2.error("WaitUpgradeDeviceListViewModel", result.getMsg());
        }
    }

    public void confirmUpgrade(FragmentActivity activity, OtaUpgradeModel otaUpgradeModel) {
        Logger2.debug("WaitUpgradeDeviceListViewModel", "confirmUpgrade:start:model=" + otaUpgradeModel.toString());
        // A BLE upgrade needs the runtime permission first. If it is denied, nothing starts and
        // nothing is reported.
        if (otaRepository.isBleChannel(otaUpgradeModel.getPk(), otaUpgradeModel.getDk())) {
            PermissionManagerImpl.INSTANCE.requestPermission(activity, confirm -> upgradeIfConfirmed(otaUpgradeModel, confirm));
        } else {
            startUpgrade(otaUpgradeModel);
        }
    }

    private void upgradeIfConfirmed(OtaUpgradeModel model, Boolean isConfirmed) {
        if (isConfirmed) {
            startUpgrade(model);
        }
    }

    private void startUpgrade(OtaUpgradeModel model) {
        // The repository takes dk before pk, which is the reverse of the isBleChannel argument
        // order.
        otaRepository.confirmUpgrade(model.getDk(), model.getPk());
    }

    /**
     * Returns true only for a device whose state is currently upgrading over BLE. Null states are
     * skipped, and an empty list gives false.
     */
    public boolean hasBleUpgradingDevice(List<WaitUpgradeDevice> deviceList) {
        for (WaitUpgradeDevice device : deviceList) {
            OtaStateModel state = QuecOtaManager.INSTANCE.getOtaState(device.getProductKey(), device.getDeviceKey());
            if (state != null
                    && state.getState() == OtaStateModel.OtaState.QuecOTAUpgrading
                    && state.getChannelMode() == OtaStateModel.ChannelMode.QuecOTAChannelBle) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any device uses the BLE channel. The upgrade state is not checked.
     */
    public boolean hasUpgradingDevice(List<WaitUpgradeDevice> deviceList) {
        for (WaitUpgradeDevice device : deviceList) {
            if (otaRepository.isBleChannel(device.getProductKey(), device.getDeviceKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A single permission request covers the whole batch if any model is BLE. If it is denied, no
     * model starts, including the non-BLE ones.
     */
    public void confirmUpgradeBatch(FragmentActivity activity, List<OtaUpgradeModel> modelList) {
        boolean needPermission = false;
        for (OtaUpgradeModel model : modelList) {
            if (otaRepository.isBleChannel(model.getPk(), model.getDk())) {
                needPermission = true;
                break;
            }
        }
        if (needPermission) {
            PermissionManagerImpl.INSTANCE.requestPermission(activity, result -> upgradeAllIfConfirmed(modelList, result));
        } else {
            startUpgradeAll(modelList);
        }
    }

    private void upgradeAllIfConfirmed(List<OtaUpgradeModel> modelList, Boolean isConfirmed) {
        if (isConfirmed) {
            startUpgradeAll(modelList);
        }
    }

    /**
     * No permission check happens here. confirmUpgradeBatch does that check before calling this
     * method when any model is BLE.
     */
    public void startUpgradeAll(List<OtaUpgradeModel> modelList) {
        for (OtaUpgradeModel model : modelList) {
            otaRepository.confirmUpgrade(model.getDk(), model.getPk());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // This drops the status listener that registerStatusCallback attached.
        otaRepository.unregisterListener();
        otaRepository.clearBleOtaInfo(); // 释放资源
    }

    private void onNetworkStatusChecked(boolean isConnected) {
        if (isConnected) {
            // The current pageIndex is requested, and nothing here advances it.
            otaRepository.getUpgradePlanDeviceList(pageIndex, pageSize, this::onDeviceListLoaded);
        } else {
            setLoading(false);
        }
        loading.postValue(!isConnected);
    }

}
