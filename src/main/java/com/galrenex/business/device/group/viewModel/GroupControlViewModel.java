/*
 * Backs the group screens: loads a group's devices, prepares a batch-control list from an Intent,
 * and adds or removes selected devices through DeviceGroupService. Each request turns loading on
 * before the call, and the shared callback turns it off and reports the outcome as true or false
 * in operationResultLiveData.
 */
package com.galrenex.business.device.group.viewModel;

import repository.DevicesNotInGroupRepository;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.device.state.DeviceOnlineStateUpdater;

import com.galrenex.app.device.bean.QuecOperateDeviceToGroupModel;
import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ota.OtaUtils;

public class GroupControlViewModel extends GroupDeviceListViewModel {

    public MutableLiveData<List<DeviceModel>> groupDeviceListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData2 = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> operationResultLiveData = new MutableLiveData<>();
    DevicesNotInGroupRepository deviceGroupRequest = new DevicesNotInGroupRepository();

    /**
     * One callback shape serves both add and remove, so their results are handled identically.
     */
    private QuecCallback<QuecOperateDeviceToGroupModel> createOperateCallback() {
        return (result) -> onOperateResult(result);
    }

    private void onOperateResult(QuecResult result) {
        setLoading(false);
        // A successful call whose data is null posts no result at all; with data, any entry in the
        // fail list turns the whole operation into false even if other devices succeeded.
        if (result.isSuccess()) {
            if (result.getData() != null) {
                if (((QuecOperateDeviceToGroupModel) result.getData()).getFailList() != null && !((QuecOperateDeviceToGroupModel) result.getData()).getFailList().isEmpty()) {
                    //有操作失败的设备
                    handleErrorMessage(result.getCode(), "");
                    operationResultLiveData.postValue(false);
                } else {
                    operationResultLiveData.postValue(true);
                }
            }
        } else {
            // Only the failure path resets loadingLiveData2, before handing the result on.
            loadingLiveData2.postValue(false);
            handleResult(result);
        }
    }

    /**
     * Keeps only devices flagged as selected, converted to QuecDeviceModel; an input with no
     * selected device yields an empty list that is still sent to the service.
     */
    private List<QuecDeviceModel> toQuecDeviceModels(List<DeviceModel> selectedList) {
        List<QuecDeviceModel> deviceModels = new ArrayList<>();
        for (DeviceModel device : selectedList) {
            if (device.isSelected()) {
                deviceModels.add(device.toQuecDeviceModel());
            }
        }
        return deviceModels;
    }

    private void onDeviceListLoaded(QuecResult quecResult) {
        setLoading(false);
        if (quecResult.isSuccess()) {
            QuecPageResponse<DeviceModel> userDeviceList = (QuecPageResponse<DeviceModel>) quecResult.getData();
            List<DeviceModel> value = userDeviceList.getList();
            // Online state is refreshed on the loaded list before it is posted, so observers see
            // the updated status.
            DeviceOnlineStateUpdater.updateOnlineState(value);
            groupDeviceListLiveData.postValue(value);
        } else {
            handleError(quecResult.getCode(), "", true);
        }
    }

    public void loadGroupDevices2(String id) {
        setLoading(true);
        deviceGroupRequest.getGroupDeviceList(id, (result) -> onDeviceListLoaded(result));
    }

    public void addDevicesToGroup(String groupId, List<DeviceModel> selectedList) {
        setLoading(true);
        DeviceGroupService.INSTANCE.addDevicesToGroup(groupId, toQuecDeviceModels(selectedList), createOperateCallback());
    }

    public void loadBatchControlList(Intent intent) {
        Serializable batchControlList = intent.getSerializableExtra("evteMexList");

        // A null or non-list extra fails this check and leaves deviceList unchanged; elements are
        // cast to DeviceModel without checking.
        if (batchControlList instanceof List) {
            List<DeviceModel> list = (List<DeviceModel>) batchControlList;
            for (DeviceModel deviceModel : list) {
                // A device is disabled when it is upgrading, judged from its JSON form, when its
                // status is null, or when the status text contains the localized offline string;
                // the null test comes before contains, which would otherwise throw.
                if (OtaUtils.INSTANCE.isUpgrading(GsonUtil.INSTANCE.toJson2(deviceModel))
                        || deviceModel.getDeviceStatus() == null
                        || deviceModel.getDeviceStatus().contains(QuecBaseApp.getInstance().getString(R.string.quec_device_offline))) {
                    deviceModel.setEnabled(false);
                }
            }
            deviceList.postValue(list);
        }
    }

    public void removeDevicesFromGroup(String groupId, List<DeviceModel> selectedList) {
        setLoading(true);
        DeviceGroupService.INSTANCE.removeDevicesFromGroup(groupId, toQuecDeviceModels(selectedList), createOperateCallback());
    }
}
