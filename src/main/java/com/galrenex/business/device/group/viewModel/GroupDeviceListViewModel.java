/*
 * Fetches every device of one group and hands the list to observers: loadGroupDevices switches
 * loading on and starts the request, and onDevicesLoaded switches it off, refreshes online state
 * and posts the list, or passes the error code on.
 */
package com.galrenex.business.device.group.viewModel;

import devicegroup.DeviceGroupRepository;

import androidx.lifecycle.MutableLiveData;

import app.device.state.DeviceOnlineStateUpdater;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

/**
 * 分组设备列表ViewModel
 */
public class GroupDeviceListViewModel extends BaseDeviceGroupViewModel {

    private final DeviceGroupRepository repository = new DeviceGroupRepository();
    
    public MutableLiveData<List<DeviceModel>> deviceList = new MutableLiveData<>();

    /**
     * 加载分组设备列表
     * 
     * @param groupId 分组ID
     */
    public void loadGroupDevices(String groupId) {
        setLoading(true);
        // Page 1 with size 10000 asks for the whole group in one call; no later page is ever
        // requested.
        repository.getGroupDevices(groupId, 1, 10000, this::onDevicesLoaded);
    }

    private void onDevicesLoaded(QuecResult result) {
        setLoading(false);
        if (result.successCode()) {
            // Assumes a successful result carries a page response whose list holds the devices.
            List<DeviceModel> devices = ((QuecPageResponse) result.getData()).getList();
            // 更新设备在线状态
            DeviceOnlineStateUpdater.updateOnlineState(devices);
            deviceList.postValue(devices);
        } else {
            handleError(result.getCode(), "", true);
        }
    }

    @Override
    devicegroup.BaseRepository getOtaUpgradeManager() {
        // Supplies this view model's own repository to the base class through this hook.
        return repository;
    }
}
