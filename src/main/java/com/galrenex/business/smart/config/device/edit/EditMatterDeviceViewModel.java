/*
 * Backs the screen for editing newly configured devices. parseArguments reads the family id, zone
 * id and a serialized DeviceBean list from a Bundle, converts the beans to DeviceInfo, posts them
 * and then loads the family's rooms. Renaming and moving devices go through the shared
 * DeviceRepository, with the loading flag set before each async call and cleared in its handler.
 * Results come back through LiveData or adapter notifications. loadRooms does nothing until
 * parseArguments has set familyId.
 */
package com.galrenex.business.smart.config.device.edit;

import app.smartconfig.DeviceHelper;

import kotlin.Unit;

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

/**
 * 编辑配网设备ViewModel
 */
public class EditMatterDeviceViewModel extends QuecBaseViewModel {

    private final DeviceRepository repository = DeviceRepository.getInstance();

    public String familyId;
    public String searchZoomId;
    public final MutableLiveData<List<DeviceInfo>> deviceLiveData = new MutableLiveData<>();
    public MutableLiveData<List<RoomModel>> roomLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FailureDevice>> failureLiveData = new MutableLiveData<>();
    public List<DeviceBean> deviceBeans;

    /**
     * Chooses the route in moveDevices: true sends room changes through FamilyApi, false through
     * DeviceEditHelper.
     */
    public boolean familyMode = false;

    public void loadRooms() {
        if (TextUtils.isEmpty(familyId)) {
            return;
        }
        setLoading(true);
        // Requests a single page of up to 999 rooms; no further pages are ever fetched.
        repository.queryRoomPage(familyId, 1, 999, this::handleRoomResult);
    }

    private void handleRoomResult(QuecResult<QuecPageResponse<RoomModel>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // postValue is used because it accepts values from any thread, whatever thread the
            // repository callback runs on.
            roomLiveData.postValue(result.getData().getList());
        } else {
            handleErrorMessage(result.getCode(), "");
        }
    }

    /**
     * Refreshes the adapter's rooms only once a device list has been posted; notifyDataSetChanged
     * then redraws every row.
     */
    public void updateRoomList(EditDeviceAdapter deviceAdapter, List<RoomModel> roomList) {
        if (deviceLiveData == null || deviceLiveData.getValue().size() == 0) {
            return;
        }
        deviceAdapter.setRoomList(roomList);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * The new name is applied locally only after the server accepts it, and then only the row at
     * index is refreshed.
     */
    public void renameDevice(DeviceInfo deviceInfo, String deviceName, int index, EditDeviceAdapter deviceAdapter) {
        setLoading(true);
        repository.queryDeviceByKey(deviceName, deviceInfo.getPk(), deviceInfo.getDk(), (result) -> handleRenameResult(deviceInfo, deviceName, deviceAdapter, index, result));
    }

    private void handleRenameResult(DeviceInfo deviceInfo, String deviceName, EditDeviceAdapter deviceAdapter, int index, QuecResult<Unit> result) {
        setLoading(false);
        if (result.isSuccess()) {
            deviceInfo.setDeviceName(deviceName);
            deviceAdapter.notifyItemChanged(index);
        } else {
            handleErrorMessage(result.getCode(), "");
        }
    }

    public void parseArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        familyId = arguments.getString("familyId", "");
        searchZoomId = arguments.getString("search_zoom_id", "");
        List<DeviceInfo> deviceItemList = new ArrayList<>();
        deviceBeans = (List<DeviceBean>) arguments.getSerializable("data");
        // If "data" is missing, familyId and searchZoomId are still kept, but no device list is
        // posted and rooms are not loaded.
        if (deviceBeans == null) {
            return;
        }
        deviceItemList.addAll(DeviceHelper.toDeviceInfos(familyId, searchZoomId, deviceBeans));
        deviceLiveData.postValue(deviceItemList);
        loadRooms();
    }

    public void moveDevices(List<DeviceInfo> deviceList) {
        setLoading(true);
        repository.moveDevices(familyMode, deviceList, this::handleFailureResult);
    }

    /**
     * Only a successful result is posted; on failure the loading flag is cleared and
     * failureLiveData keeps its old value.
     */
    private void handleFailureResult(QuecResult<List<FailureDevice>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            failureLiveData.postValue(result.getData());
        }
    }
}
