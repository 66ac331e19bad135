/*
 * Loads one page of scene devices at a time and publishes each page through LiveData, choosing the
 * source from the family and room passed to loadDevicePage. A room with an id or a family goes
 * through DeviceListRepository into devicePages, and a call with no family goes through
 * DeviceQuery into groupDevicePages, so observers need to watch both streams. readArguments fills
 * familyModel, roomModel and isFilterGroupDevice from a Bundle, and callers can pass those values
 * back into loadDevicePage. Failed results go to handleError instead of being posted.
 */
package com.galrenex.business.scene.device.list.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.family.api.model.FamilyModel
import com.galrenex.business.family.api.model.RoomModel
import com.galrenex.sdk.mvvm.QuecBaseViewModel
import cache.CacheConfigManager
import device.list.DeviceListRepository
import device.list.DeviceQuery

class QuecSceneDeviceListViewModel : QuecBaseViewModel() {
    var isFilterGroupDevice = false
        private set

    var roomModel: RoomModel? = null
        private set

    var familyModel: FamilyModel? = null
        private set

    /**
     * Every request, whichever source it uses, asks for 20 items per page.
     */
    private val pageSize = 20

    val allDevices: MutableList<DeviceModel> = ArrayList()
    val filteredDevices: MutableList<DeviceModel> = ArrayList()
    /**
     * postValue lets repository callbacks deliver pages from any thread, and observers get them
     * later on the main thread.
     */
    val devicePages = MutableLiveData<QuecPageResponse<DeviceModel>>()
    val groupDevicePages = MutableLiveData<QuecPageResponse<DeviceModel>>()


    private fun handleRoomResult(result: QuecResult<QuecPageResponse<DeviceModel>>) {
        if (result.isSuccess) {
            devicePages.postValue(result.data)
        } else {
            handleError(result.code, "", true)
        }
    }

    /**
     * 获取房间下设备
     * @param model
     * @param page
     */
    private fun loadRoomDevices(model: RoomModel, page: Int) {
        // Sends the room's frid with the requested page, so loadDevicePage(f, room, 2) asks for
        // items 21 to 40 of that room.
        DeviceListRepository.getDeviceList(
            model.frid,
            page,
            pageSize
        ) { handleRoomResult(it) }
    }

    private fun handleDeviceResult(result: QuecResult<QuecPageResponse<DeviceModel>>) {
        if (result.successCode()) {
            devicePages.postValue(result.data)
        } else {
            handleError(result.code, "", true)
        }
    }


    /**
     * 获取家庭设备
     */
    private fun loadFamilyDevices(roomId: String, familyId: String, page: Int) {
        // The repository gets familyId first and roomId second, which is the reverse of this
        // method's parameter order.
        DeviceListRepository.getFamilyDeviceList(

            familyId,
            roomId,
            page,
            pageSize
        ) { handleDeviceResult(it) }
    }

    private fun handleGroupResult(result: QuecResult<QuecPageResponse<DeviceModel>>) {
        if (result.isSuccess) {
            groupDevicePages.postValue(result.data)
        } else {
            handleError(result.code, "", true)
        }
    }

    /**
     * 加载设备组设备
     */
    private fun loadAllDevices(groupId: String, page: Int) {
        // Results from this query go to groupDevicePages, not devicePages.
        DeviceQuery.queryDevices(groupId, page, pageSize) {
            handleGroupResult(it)
        }
    }

    fun readArguments(bundle: Bundle) {
        // The nullable casts turn a missing key into null, but a value of another type throws
        // ClassCastException.
        this.familyModel = bundle.getSerializable("key_family_info") as FamilyModel?
        this.roomModel = bundle.getSerializable("key_room_info") as RoomModel?
        this.isFilterGroupDevice =
            bundle.getBoolean("KEY_IS_FILTER_GROUP_DEVICE", false)
    }

    /**
     * 禁用sdk的分享设备
     */
    fun disableSharedDevices(deviceList: List<DeviceModel>) {
        // Changes the given models in place and only ever sets isEnabled to false, so devices that
        // were disabled earlier stay disabled.
        for (device in deviceList) {
            //bindMode == 1 是代表分享设备
            if (device.bindMode == 1) {
                device.isEnabled = false
            }
            // A null or empty shareCode does not disable the device by itself.
            if (device.shareCode != null && device.shareCode.isNotEmpty()) {
                //禁用所有sdk分享设备
                device.isEnabled = false
            }
        }
    }

    /**
     * 按家庭、房间加载设备
     */
    fun loadDevicePage(family: FamilyModel?,room:RoomModel?, page: Int) {
        // With family F and a room whose frid is "r1", the room request is used; a null room or an
        // empty frid falls back to the whole family with an empty room id; a null family ignores
        // room entirely.
        if ( family != null ) {
            if (room != null && room.frid != ""  ) {
                // 加载房间下设备
                loadRoomDevices(room, page)
            } else {
                // 加载家庭下设备
                loadFamilyDevices("", family.fid, page)
            }
        } else {
            loadAllDevices("", page)
        }
    }

    val displayDevices: MutableList<DeviceModel>
        get() {
        // A non-empty filtered list always wins over allDevices. When both are empty, a new empty
        // list is returned on each call.
        if (filteredDevices.isNotEmpty()) {
            return filteredDevices
        } else if (allDevices.isNotEmpty()) {
            return allDevices
        }
        return ArrayList()
    }

    /**
     * The cached value must be a Boolean; if the key is absent, the default false is returned.
     */
    val isFamilyModeEnabled: Boolean
        get() = CacheConfigManager.getInstance().get("familyModeEnabled", false) as Boolean

}
