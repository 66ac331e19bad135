/*
 * Holds the state behind EditDeviceActivity: it turns the intent extras into DeviceInfo rows,
 * loads the family's rooms and saves edits through the shared DeviceRepository. Each repository
 * call sets the loading state, and its callback clears it and then either posts to a LiveData or
 * reports the error code. The activity sets familyMode before any save, and saveDevices forwards
 * it to moveDevices.
 */
package com.galrenex.business.smart.config.device.edit;

import app.smartconfig.DeviceHelper;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.smart_home_sdk.bean.DeviceInfo;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.business.smart.config.device.adapter.EditDeviceAdapter;
import com.galrenex.business.smart.config.device.bean.FailureDevice;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceViewModel extends QuecBaseViewModel {
    private final DeviceRepository deviceRepository;
    public final MutableLiveData<List<DeviceInfo>> devicesLiveData;

    public MutableLiveData<List<RoomModel>> roomsLiveData;
    public MutableLiveData<List<FailureDevice>> failureDevicesLiveData;

    public String familyId;
    public String searchZoomId;
    public List<DeviceBean> sourceDevices;
    /**
     * Written by the activity in initView and read only when saving.
     */
    public boolean familyMode;

    public EditDeviceViewModel() {
        deviceRepository = DeviceRepository.getInstance();
        devicesLiveData = new MutableLiveData<>();
        roomsLiveData = new MutableLiveData<>();
        failureDevicesLiveData = new MutableLiveData<>();
        familyMode = false;
    }

    private void onSaveResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Only a successful call posts, and the data is the list of devices that failed. A
            // failed call clears loading and reports the error.
            failureDevicesLiveData.postValue((List<FailureDevice>) result.getData());
            return;
        }
        handleErrorMessage(result.getCode(), "");
    }

    public void loadRooms() {
        if (TextUtils.isEmpty(familyId))
            return;
        setLoading(true);
        // Asks for rooms in one request, passing 1 and 999 as the paging arguments.
        deviceRepository.queryRoomPage(familyId, 1, 999, this::onRoomsResult);
    }

    private void onRoomsResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            QuecPageResponse dataResult = (QuecPageResponse) result.getData();
            // Only the list from the page response is posted.
            roomsLiveData.postValue(dataResult.getList());
            return;
        }
        handleErrorMessage(result.getCode(), "");
    }

    public void bindRooms(EditDeviceAdapter adapter, List<RoomModel> rooms) {
        if (devicesLiveData == null || devicesLiveData.getValue().size() == 0)
            return;
        // The rooms are attached and the whole list is rebound so every row can show its room
        // choice.
        adapter.setRoomList(rooms);
        adapter.notifyDataSetChanged();
    }

    public void parseArguments(Bundle args) {
        if (args == null)
            return;
        // A missing key yields "", and loadRooms then skips the room request.
        familyId = args.getString("familyId", "");
        searchZoomId = args.getString("search_zoom_id", "");
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        sourceDevices = (List<DeviceBean>) args.getSerializable("data");
        // Without the "data" extra no devices are posted and no rooms are loaded, although
        // familyId and searchZoomId are already set.
        if (sourceDevices == null)
            return;
        deviceInfos.addAll(DeviceHelper.toDeviceInfos(familyId, searchZoomId, sourceDevices));
        // postValue delivers on the main thread later, so the activity may see the rooms result
        // before or after this list.
        devicesLiveData.postValue(deviceInfos);
        loadRooms();
    }

    public void saveDevices(List<DeviceInfo> newDevices) {
        // Loading stays on until onSaveResult runs.
        setLoading(true);
        deviceRepository.moveDevices(familyMode, newDevices, this::onSaveResult);
    }
}
