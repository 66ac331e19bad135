/*
 * Loads the sub-devices of a gateway passed in through an Intent: loadDeviceItem publishes the
 * gateway, then loadSubDevices asks the repository for its children and posts the list once the
 * callback reports success. The same repository also serves as the OTA manager for the base class.
 */
package com.galrenex.business.device.group.viewModel;

import ota.OtaUpgradeManager;
import repository.GatewaySubDeviceRepository;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.io.Serializable;
import java.util.List;

public class GatewayDeviceViewModel extends BaseDeviceGroupViewModel {

    /**
     * With page 1 and the largest int as page size, a single request covers the whole sub-device
     * list.
     */
    private final int pageSize = Integer.MAX_VALUE;
    private final int pageIndex = 1;
    private final GatewaySubDeviceRepository gatewayRequest = new GatewaySubDeviceRepository();
    public MutableLiveData<List<DeviceModel>> subDeviceListLiveData = new MutableLiveData<>();
    public MutableLiveData<DeviceModel> selectedDeviceLiveData = new MutableLiveData<>();

    /**
     * On a failed result nothing is posted, so observers keep the previous list.
     */
    private void onSubDevicesLoaded(QuecResult subDeviceList) {
        if (subDeviceList.successCode()) {
            QuecPageResponse subDevices = (QuecPageResponse) subDeviceList.getData();
            subDeviceListLiveData.postValue(subDevices.getList());
        }
    }

    @Override
    OtaUpgradeManager getOtaUpgradeManager() {
        return gatewayRequest;
    }

    public void loadDeviceItem(Intent intent) {
        // A missing extra leaves both LiveData untouched; a value that is not a DeviceModel fails
        // the cast below.
        Serializable hubModel = intent.getSerializableExtra("deviceItem");
        if (hubModel != null) {
            DeviceModel deviceModel = (DeviceModel) hubModel;
            selectedDeviceLiveData.postValue(deviceModel);
            loadSubDevices(deviceModel.getPk(), deviceModel.getDk());
        }
    }

    public void loadSubDevices(String pk, String dk) {
        gatewayRequest.getSubDeviceList(pk, dk, pageIndex, pageSize, (subDeviceList) -> onSubDevicesLoaded(subDeviceList));
    }
}
