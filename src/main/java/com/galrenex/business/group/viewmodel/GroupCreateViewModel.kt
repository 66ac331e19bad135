/*
 * Holds the state of a group-creation screen in LiveData fields and sends its actions to GroupApi.
 * Each request method follows the same pattern: it turns loading on, calls one repository function
 * with values read from the LiveData fields, and turns loading off in the callback. On success it
 * posts to a result LiveData, and on failure it passes the result to handleResult. groupName
 * supplies the identifier used by queryGroup, checkNames and updateCommonUsed, so it should be set
 * before any of them runs. assignRoom copies a chosen room into the pending device checks and into
 * the current group.
 */
package com.galrenex.business.group.viewmodel

import androidx.lifecycle.MutableLiveData
import app.family.FamilyUtil
import app.group.api.GroupApi
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.family.api.model.FamilyDeviceModel
import com.galrenex.business.family.api.model.RoomModel
import com.galrenex.business.group.bean.GroupState
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupCreateBean
import com.galrenex.sdk.group.bean.QuecGroupCreateResultBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean
import com.galrenex.sdk.mvvm.QuecBaseViewModel

class GroupCreateViewModel : QuecBaseViewModel() {

    /**
     * Device entries that assignRoom rewrites in place with the chosen room's roomName and frid.
     */
    val deviceChecks = MutableLiveData<MutableList<QuecGroupDeviceCheckBean>>()

    val groupName = MutableLiveData<String>()

    private val repository = GroupApi

    val groupBean = MutableLiveData<QuecGroupBean>()

    val createResult = MutableLiveData<QuecResult<QuecGroupCreateResultBean>>()

    val room = MutableLiveData<RoomModel>()

    val groupOperation = MutableLiveData<GroupState>()

    val dirtyFlag = MutableLiveData<Boolean>()

    val basicInfo = MutableLiveData<QuecGroupBasicInfoBean>()

    val editInfo = MutableLiveData<QuecGroupBasicInfoBean>()

    val selectedDevice = MutableLiveData<FamilyDeviceModel>()

    val saveSuccess = MutableLiveData<Boolean>()
    val shareResult = MutableLiveData<QuecResult<QuecGroupCreateResultBean>>()

    val commonUsedResult = MutableLiveData<Boolean>()

    var pendingId: String? = null

    private var pageIndex = MutableLiveData(0)

    /**
     * Mutates the existing device checks and group objects, then reposts only groupBean. Observers
     * of deviceChecks get no new emission even though their items changed.
     */
    fun assignRoom(roomModel: RoomModel) {
        this.room.postValue(roomModel)
        deviceChecks.value?.forEach {
            it.roomName = roomModel.roomName
            it.frid = roomModel.frid
        }
        groupBean.value?.let { group ->
            group.roomName = roomModel.roomName
            group.frid = roomModel.frid
            groupBean.postValue(group)
        }
    }

    fun shareDevice() {
        setLoading(true)
        // Sends the selected device's share code to revokeShareCode, falling back to an empty
        // string when no device is selected.
        repository.revokeShareCode(selectedDevice.value?.shareCode ?: "") { result ->
            setLoading(false)
            if (result.isSuccess) {
                saveSuccess.postValue(true)
            } else {
                handleResult(result)
            }
        }
    }

    fun checkNames() {
        setLoading(true)
        // Sends groupName as a one-element list. Success goes to saveSuccess, the same LiveData
        // that shareDevice uses, so its observers cannot tell which call finished.
        repository.batchDeleteGroupDevices(listOf(groupName.value ?: "")) { result ->
            setLoading(false)
            if (result.isSuccess) {
                saveSuccess.postValue(true)
            } else {
                handleResult(result)
            }
        }
    }

    fun updateCommonUsed(commonUsed: Boolean) {
        setLoading(true)
        repository.batchAddGroupDevices(
            listOf(groupName.value ?: ""),
            FamilyUtil.familyId,
            commonUsed
        ) { result ->
            setLoading(false)
            if (result.isSuccess) {
                // An accepted request with an empty successList is reported as false on
                // commonUsedResult rather than going through handleResult.
                if (result.data.successList.isNotEmpty()) {
                    // The flag is written into the current group object directly and groupBean is
                    // not reposted, so groupBean observers are not notified.
                    groupBean.value?.isCommonUsed = commonUsed
                    commonUsedResult.postValue(true)
                } else {
                    commonUsedResult.postValue(false)
                }
            } else {
                handleResult(result)
            }
        }
    }

    fun queryGroup() {
        setLoading(true)
        repository.getGroup(groupName.value ?: "") { result ->
            setLoading(false)
            if (result.isSuccess) {
                groupBean.postValue(result.data)
            } else {
                handleResult(result)
            }
        }
    }

    /**
     * Sends the id, name, fid and frid taken from info.
     */
    fun updateGroupInfo(info: QuecGroupBasicInfoBean) {
        setLoading(true)
        repository.updateGroupDevice(
            info.gdid,
            info.groupDeviceName,
            info.fid,
            info.frid
        ) { result ->
            setLoading(false)
            if (result.isSuccess) {
                // On success this posts the caller's own info object, not data returned by the
                // server.
                this.basicInfo.postValue(info)
            } else {
                handleResult(result)
            }
        }
    }

    fun createGroup(QuecGroupCreateBean: QuecGroupCreateBean) {
        setLoading(true)
        repository.createGroup(QuecGroupCreateBean) { result ->
            setLoading(false)
            if (result.isSuccess) {
                // Posts the whole QuecResult, not only its data, so observers receive the success
                // wrapper.
                createResult.postValue(result)
            } else {
                handleResult(result)
            }
        }
    }
}
