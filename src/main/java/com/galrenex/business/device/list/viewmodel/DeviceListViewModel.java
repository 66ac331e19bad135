/*
 * Loads paged device lists for either the family view or the plain view and publishes each page,
 * the empty state and the loading flag through LiveData. Each load hands a callback to a list
 * manager, and the matching post method moves the result onto the main thread, so the handlers can
 * use setValue. Status refreshes, group edits, OTA upgrades, renames and unbinds each raise the
 * shared loading flag and lower it in their callback. Four fields (listQueryActive, bleBindCount,
 * selectionMode, verifyHintHidden) are combined in refreshBleBindCount, so every setter of one of
 * them reruns that method.
 */
package com.galrenex.business.device.list.viewmodel;

import app.group.api.GroupApi;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import app.iot.device.IotChannelDeviceListEvent;
import com.google.gson.Gson;
import com.galrenex.app.device.bean.QuecBatchUnbindModel;
import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.FamilyModel;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean;
import com.galrenex.sdk.group.bean.QuecGroupBatchResultBean;
import com.galrenex.sdk.group.bean.QuecGroupBean;
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener;
import family.service.FamilyManager;
import app.log.Logger2;
import ota.OtaUpgradeManager;
import smarthome.family.FamilyApi;
import cache.CacheConfigManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListViewModel extends QuecBaseViewModel {

    /**
     * Key in the panel_cache_scope scope cache under which the choice to hide the verify hint is
     * kept across sessions.
     */
    private final String hideVerifyHintKey = "KEY_IS_HIDE_VERIFY_HINT";
    private final String panelCacheScope = "panel_cache_scope";
    public MutableLiveData<QuecPageResponse<DeviceModel>> deviceListLiveData;
    public final String TAG = "DeviceListViewModel";
    public MutableLiveData<Pair<String, Integer>> deviceNameLiveData;

    public MutableLiveData<List<QuecGroupDeviceBean>> groupDevicesLiveData;
    public MutableLiveData<QuecGroupBean> groupLiveData;
    // 批量删除结果
    public MutableLiveData<QuecGroupBatchResultBean> batchResultLiveData;
    /**
     * Starts true and goes false only when a list result reports load end or a load fails.
     */
    public MutableLiveData<Boolean> listLoadingLiveData;
    public MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<Integer> bleBindCountLiveData;
    /**
     * Set by the two list loads and read only by refreshBleBindCount; a filtered family query sets
     * it false.
     */
    private boolean listQueryActive;
    private int bleBindCount;
    private boolean selectionMode;
    private boolean verifyHintHidden;

    public DeviceListViewModel() {
        deviceListLiveData = new MutableLiveData<>();

        deviceNameLiveData = new MutableLiveData<>();

        groupDevicesLiveData = new MutableLiveData<>();
        groupLiveData = new MutableLiveData<>();
        batchResultLiveData = new MutableLiveData<>();
        listLoadingLiveData = new MutableLiveData<>(true);
        emptyLiveData = new MutableLiveData<>(false);
        bleBindCountLiveData = new MutableLiveData<>(0);
    }

    /**
     * Runs on the main thread because postFamilyDeviceResult posts it there, which is why setValue
     * is used throughout.
     */
    private void handleFamilyDeviceResult(QuecResult<DeviceListManager.Result2> ret) {
        Logger2.i(TAG, "getFamilyDeviceList ret: " + ret);
        if (ret.isSuccess()) {
            if (ret.getData().isLoadEnd()) {
                listLoadingLiveData.setValue(false);
            }
            QuecPageResponse<FamilyDeviceModel> pageResponse =
                    (QuecPageResponse<FamilyDeviceModel>) ret.getData().getResponse();
            if (pageResponse != null) {
                // The received page's list goes to the fully qualified DeviceListManager before
                // observers see the page.
                com.galrenex.business.device.list.api.DeviceListManager.getInstance().setCallback(QuecBaseApp.getInstance(),
                        new IotChannelDeviceListEvent(pageResponse.getList()));
                this.familyDeviceListLiveData.setValue(pageResponse);
            } else {
                // A null page at load end counts as empty only offline and only if no family page
                // with items has been shown yet.
                if (ret.getData().isLoadEnd()) {
                    if (!ret.getData().isHaveNetwork() &&
                            (familyDeviceListLiveData.getValue() == null || familyDeviceListLiveData.getValue().getList().isEmpty())) {
                        emptyLiveData.setValue(true);
                    }
                }
            }
        } else {
            listLoadingLiveData.setValue(false);
            // Code 5041 ends the load without an error message; any other failure is reported
            // through handleErrorMessage.
            if (ret.getCode() == 5041) return;
            handleErrorMessage(ret.getCode(), ret.getMsg());
        }
    }

    public void loadFamilyDevices(String productKey, boolean isGrouped,
                                  String keyword, boolean forceFresh,
                                  String folderId, FamilyModel mFamily,
                                  RoomModel roomModel, final int page,
                                  final int pageSize) {
        Logger2.i(TAG, "getFamilyDeviceList, page: " + page);
        // Only an unfiltered cached query counts, e.g. forceFresh false, keyword "" and roomModel
        // null gives true, while any keyword or room gives false.
        this.listQueryActive = !forceFresh
                && TextUtils.isEmpty(keyword)
                && roomModel == null;
        // A room narrows the query by its frid; with no room the id is null.
        DeviceListManager.INSTANCE.getFamilyDeviceList(productKey, isGrouped, keyword, forceFresh, folderId,
                roomModel != null ? roomModel.getFrid() : null, page, pageSize,
                ret -> postFamilyDeviceResult(ret));
    }

    private void postFamilyDeviceResult(final QuecResult<DeviceListManager.Result2> result) {
        ThreadUtils.postToMain(() -> handleFamilyDeviceResult(result));
    }

    private void handleDeviceListResult(QuecResult<DeviceListManager.Result2> ret,
                                        boolean forceFresh, String keyword) {
        Logger2.i(TAG, "getDeviceList ret: " + ret);
        if (ret.isSuccess()) {
            if (ret.getData().isLoadEnd()) {
                listLoadingLiveData.setValue(false);
            }
            QuecPageResponse<DeviceModel> pageResponse =
                    (QuecPageResponse<DeviceModel>) ret.getData().getResponse();
            if (pageResponse != null) {
                // A forced refresh without a keyword publishes an empty first page with one page
                // in total instead of the received list; the total count is left as received.
                if (forceFresh && TextUtils.isEmpty(keyword)) {
                    pageResponse.setPageNum(1);
                    pageResponse.setPages(1);
                    pageResponse.setList(new ArrayList<>());
                }
                Logger2.i(TAG, "getDeviceList ret: device total: " +
                        pageResponse.getTotal() + " , " + pageResponse.getPageNum());
                com.galrenex.business.device.list.api.DeviceListManager.getInstance().setCallback(QuecBaseApp.getInstance(),
                        new IotChannelDeviceListEvent(pageResponse.getList()));
                this.deviceListLiveData.setValue(pageResponse);
            } else {
                if (ret.getData().isLoadEnd()) {
                    if (!ret.getData().isHaveNetwork() &&
                            (deviceListLiveData.getValue() == null || deviceListLiveData.getValue().getList().isEmpty())) {
                        emptyLiveData.setValue(true);
                    }
                }
            }
        } else {
            // Failure lowers the loading flag with postValue even though this handler runs on the
            // main thread.
            listLoadingLiveData.postValue(false);
            handleError(ret.getCode(), ret.getMsg(), true);
        }
    }

    public void loadNormalDevices(String id, boolean isGrouped, String folderId, boolean forceFresh, String keyword, int page, final int pageSize) {
        Logger2.info("getDeviceList, page: " + page);
        // The plain list always counts as an unfiltered query for the BLE hint.
        this.listQueryActive = true;
        DeviceListManager.INSTANCE.getDeviceList(id, isGrouped, folderId, forceFresh, keyword, page, pageSize,
                ret -> postDeviceListResult(forceFresh, keyword, ret));
    }

    public void loadDeviceStatus(List<DeviceModel> devices, boolean isCache) {
        setLoading(true);
        com.galrenex.business.device.list.api.DeviceListManager.getInstance().loadDeviceList(devices, isCache, ret -> handleDeviceStatusResult(devices, ret));
    }

    private void handleDeviceStatusResult(List<DeviceModel> devices, QuecResult<List<DeviceModel>> ret) {
        setLoading(false);
        if (ret.isSuccess()) {
            List<DeviceModel> thingDtos = ret.getData();
            // One main-thread setValue per device keeps every status update visible to observers;
            // a run of postValue calls would keep only the last one.
            for (QuecDeviceModel thingDto : thingDtos) {
                ThreadUtils.postToMain(() -> deviceStatusLiveData.setValue(DeviceModel.transform(thingDto)));
            }
            // The devices passed in that have a gdid are published again as given, queued after
            // the refreshed ones.
            for (DeviceModel thingDto : devices) {
                if (thingDto.getGdid() != null) {
                    ThreadUtils.postToMain(() -> deviceStatusLiveData.setValue(thingDto));
                }
            }
        } else {
            handleErrorMessage(ret.getCode(), ret.getMsg());
        }
    }

    private void postDeviceListResult(final boolean forceFresh, final String keyword, final QuecResult<DeviceListManager.Result2> result) {
        ThreadUtils.postToMain(() -> handleDeviceListResult(result, forceFresh, keyword));
    }

    public void getFamilyModeConfig() {
        FamilyApi.INSTANCE.getFamilyModeConfig(ret -> handleFamilyModeConfig(ret));
    }

    /**
     * Failures are ignored; on success the cache and the event bus change only when the cloud flag
     * differs from FamilyManager's current value.
     */
    private void handleFamilyModeConfig(QuecResult<QuecFamilyModeConfigModel> ret) {
        if (ret.isSuccess()) {
            boolean familyModeEnabled = ret.getData().getEnabledFamilyMode();
            boolean recentValue = isFamilyMode();
            if (familyModeEnabled != recentValue) {
                // 家庭模式改变
                Logger2.i(TAG, "family mode change");
                // Cached under "familyModeEnabled" before FamilyModeChangeEvent is posted.
                CacheConfigManager.getDefaultCache().put("familyModeEnabled", familyModeEnabled);
                EventBus.getDefault().post(new FamilyModeChangeEvent(familyModeEnabled));
            }
        }
    }

    public Boolean isFamilyMode() {
        return FamilyManager.getInstance().isFamilyModeEnabled();
    }

    /**
     * 更新设备分组
     */
    public void updateDeviceGroup(QuecGroupBasicInfoBean model, int position) {
        // On success the group's new name and the position go out on deviceNameLiveData, the same
        // channel renameDevice uses.
        setLoading(true);
        GroupApi.INSTANCE.updateGroupDevice(model.getGdid(), model.getGroupDeviceName(), model.getFid(), model.getFrid(),
                ret -> onUpdateGroupDeviceResult(model, position, ret));
    }

    /**
     * On success this puts the product key, not a name, in the first slot of the pair on
     * deviceNameLiveData, with the index in the second.
     */
    public void upgradeDevice(String productKey, int index, DeviceModel item) {
        setLoading(true);
        otaUpgradeManager.upgradeDevice(productKey, item, ret -> onUpgradeResult(productKey, index, ret));
    }

    public void startOtaUpgrade(List<OtaUpgradeModel> modes) {
        otaUpgradeManager.upgradeDevices(modes);
    }

    /**
     * One manager per ViewModel, shared by both upgrade calls and by the listener add and remove
     * methods.
     */
    OtaUpgradeManager otaUpgradeManager = new OtaUpgradeManager();

    private void onUpgradeResult(String productKey, int index, QuecResult<Boolean> result) {
        setLoading(false);
        if (result.isSuccess()) {
            deviceNameLiveData.postValue(new Pair<>(productKey, index));
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    private void onUpdateGroupDeviceResult(QuecGroupBasicInfoBean model, int position, QuecResult<kotlin.Unit> result) {
        setLoading(false);
        if (result.isSuccess()) {
            deviceNameLiveData.postValue(new Pair<>(model.getGroupDeviceName(), position));
        } else {
            handleResult(result);
        }
    }

    /**
     * 获取群组
     */
    public void loadGroup(String gid) {
        setLoading(true);
        GroupApi.INSTANCE.getGroup(gid, ret -> onGroupResult(ret));
    }

    private void onGroupResult(QuecResult<QuecGroupBean> result) {
        setLoading(false);
        if (result.isSuccess()) {
            groupLiveData.postValue(result.getData());
        } else {
            handleResult(result);
        }
    }

    /**
     * 批量删除群组
     */
    public void deleteGroup(String gid) {
        // The batch API takes a list, so the single gid is wrapped; its result goes to
        // batchResultLiveData.
        List<String> list = new ArrayList<>();
        list.add(gid);
        setLoading(true);
        GroupApi.INSTANCE.batchDeleteGroupDevices(list, ret -> onBatchDeleteResult(ret));
    }

    private void onBatchDeleteResult(QuecResult<QuecGroupBatchResultBean> result) {
        setLoading(false);
        if (result.isSuccess()) {
            batchResultLiveData.postValue(result.getData());
        } else {
            handleResult(result);
        }
    }

    /**
     * Filled only by handleFamilyDeviceResult, which also reads it to decide the empty state.
     */
    public MutableLiveData<QuecPageResponse<FamilyDeviceModel>> familyDeviceListLiveData = new MutableLiveData<>();
    /**
     * Receives one device per main-thread set from handleDeviceStatusResult.
     */
    public MutableLiveData<DeviceModel> deviceStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<DeviceModel> singleDeviceLiveData = new MutableLiveData<>();
    public boolean initialized = false;

    public List<DeviceModel> filterBleBindDevices(List<DeviceModel> data) {
        // A cached familyRole of 3 yields no devices at all; with no stored role the default -1
        // lets filtering go on.
        if (CacheConfigManager.getDefaultCache().get("familyRole", -1) == 3) {
            return new ArrayList<>();
        }

        List<DeviceModel> deviceModels = new ArrayList<>();
        // Keeps the BLE-bound devices in their original order; data must not be null.
        for (DeviceModel device : data) {
            if (device.isBleBindState()) {
                deviceModels.add(device);
            }
        }
        return deviceModels;
    }

    /**
     * Stores the choice and reruns the count, which now publishes 0.
     */
    public void hideVerifyHint() {
        verifyHintHidden = true;
        CacheConfigManager.getScopeCache(panelCacheScope).put(hideVerifyHintKey, true);
        refreshBleBindCount();
    }

    /**
     * Reads the stored choice, false if none, then republishes the count.
     */
    public void loadVerifyHintState() {
        verifyHintHidden = CacheConfigManager.getScopeCache(panelCacheScope)
                .get(hideVerifyHintKey, false);
        refreshBleBindCount();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        refreshBleBindCount();
    }

    public void setBleBindDevices(List<DeviceModel> devices) {
        bleBindCount = filterBleBindDevices(devices).size();
        refreshBleBindCount();
    }

    /**
     * Publishes the count only for an active unfiltered list with at least one BLE-bound device,
     * outside selection mode, and while the hint is shown; otherwise 0. E.g. with 2 such devices,
     * entering selection mode posts 0 and leaving it posts 2 again. postValue lets this run from
     * any thread.
     */
    private void refreshBleBindCount() {
        if (!listQueryActive || bleBindCount <= 0 || selectionMode || verifyHintHidden) {
            bleBindCountLiveData.postValue(0);
            return;
        }
        bleBindCountLiveData.postValue(bleBindCount);
    }

    /**
     * Devices match when their whole Gson JSON output is equal, so every serialized field must
     * agree; returns the first match, or -1 if none.
     */
    public int indexOfDevice(List<DeviceModel> devices, DeviceModel target) {
        Gson gson = new Gson();
        for (int i = 0; i < devices.size(); i++) {
            if (gson.toJson(devices.get(i)).equals(gson.toJson(target))) {
                return i;
            }
        }
        return -1;
    }

    public void loadDeviceInfo(String gdid, String source) {
        QuecDeviceService.INSTANCE.queryDeviceInfo(source, gdid, ret -> handleDeviceInfoResult(ret));
    }

    /**
     * A failed lookup publishes nothing and shows no error.
     */
    private void handleDeviceInfoResult(QuecResult<QuecDeviceModel> deviceResult) {
        if (deviceResult.isSuccess()) {
            singleDeviceLiveData.postValue(DeviceModel.transform(deviceResult.getData()));
        }
    }

    /**
     * Gets one device per main-thread set for each device the batch unbind reports as done.
     */
    public MutableLiveData<DeviceModel> deletedLiveData = new MutableLiveData<>();

    /**
     * Asks the device-list service to refresh what it holds for the listed devices.
     */
    public void refreshData() {
        com.galrenex.business.device.list.api.DeviceListManager.getInstance().refreshData();
    }

    /**
     * On every resume: the stored verify-hint choice, and the cloud's family-mode setting.
     */
    public void refreshOnResume() {
        loadVerifyHintState();
        getFamilyModeConfig();
    }

    /**
     * Unbinds the devices in one batch call; isInit also resets them (their cloud records go).
     * Each device the cloud reports unbound is posted on deletedLiveData.
     */
    public void deleteDevices(List<DeviceModel> devices, boolean isInit) {
        setLoading(true);
        // Copies the DeviceModel list into a list typed as QuecDeviceModel, the element type the
        // service call takes.
        List<QuecDeviceModel> list = new ArrayList<>(devices);
        QuecDeviceService.INSTANCE.batchUnbindDevice(isInit, list, ret -> onDeleteResult(devices, ret));
    }

    private void onDeleteResult(List<DeviceModel> devices, QuecResult<QuecBatchUnbindModel> result) {
        setLoading(false);
        if (!result.isSuccess()) {
            handleResult(result);
            return;
        }
        // Success entries are matched to the given devices by product key and device key together.
        List<QuecBatchUnbindModel.QuecBatchUnbindDeviceModel> successList = result.getData().getSuccessList();
        if (successList != null) {
            for (QuecBatchUnbindModel.QuecBatchUnbindDeviceModel unbound : successList) {
                for (DeviceModel device : devices) {
                    if (TextUtils.equals(device.getProductKey(), unbound.getPk())
                            && TextUtils.equals(device.getDeviceKey(), unbound.getDk())) {
                        // one main-thread set per device: postValue would keep only the last one
                        ThreadUtils.postToMain(() -> deletedLiveData.setValue(device));
                    }
                }
            }
        }
        // Only the first failed entry's code and message are shown, even when other devices were
        // unbound.
        List<QuecBatchUnbindModel.QuecBatchUnbindDeviceModel> failList = result.getData().getFailList();
        if (failList != null && !failList.isEmpty()) {
            handleErrorMessage(failList.get(0).getCode(), failList.get(0).getMsg());
        }
    }

    /**
     * On success the new name and the device's position are posted on deviceNameLiveData.
     */
    public void renameDevice(String name, int position, DeviceModel device) {
        setLoading(true);
        QuecDeviceService.INSTANCE.changeDeviceInfo(name, device.getProductKey(), device.getDeviceKey(), ret -> {
            setLoading(false);
            if (ret.isSuccess()) {
                deviceNameLiveData.postValue(new Pair<>(name, position));
            } else {
                handleResult(ret);
            }
        });
    }

    /**
     * Listeners are kept by the ViewModel's one OtaUpgradeManager and are dropped through
     * removeOtaUpgradeListener.
     */
    public void setOtaUpgradeListener(OtaStateListener listener) {
        otaUpgradeManager.setOtaUpgradeListener(listener);
    }

    public void removeOtaUpgradeListener(OtaStateListener listener) {
        otaUpgradeManager.removeOtaUpgradeListener(listener);
    }
}
