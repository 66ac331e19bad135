/*
 * Backs a group-editing screen: it loads a group, pages through the devices that can be added to
 * it, and saves the selected devices through GroupApi. keyword carries the group identifier for
 * both queryGroup and loadDevicePage. saveGroup depends on groupBean having been loaded and
 * returns silently while it is null. loadDevicePage appends each page to addableDevices, so page 1
 * has to be requested before later pages; it also updates devicePage, hasMore and loadFailed.
 * Failures from every request go to handleResult.
 */
package com.galrenex.business.group.viewmodel

import androidx.lifecycle.MutableLiveData
import app.family.FamilyUtil
import app.group.api.GroupApi
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.business.family.api.model.FamilyDeviceModel
import com.galrenex.business.group.bean.GroupState
import com.galrenex.sdk.group.bean.QuecGroupBean
import com.galrenex.sdk.group.bean.QuecGroupCreateDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupCreateResultBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean
import com.galrenex.sdk.group.bean.QuecGroupDeviceCheckBean
import com.galrenex.sdk.mvvm.QuecBaseViewModel

/**
 * 分组编辑viewmodel
 */
class GroupEditViewModel : QuecBaseViewModel() {

    private val repository = GroupApi

    // 组内设备，加载可添加设备列表时传入
    val groupDevices = MutableLiveData<MutableList<QuecGroupDeviceBean>>()

    // 已选设备，保存分组时提交
    val selectedDevices = MutableLiveData<MutableList<QuecGroupDeviceBean>>()

    // 可添加设备，按页累加
    val addableDevices = MutableLiveData<MutableList<QuecGroupDeviceBean>>()
    val loadFailed = MutableLiveData<Boolean>()

    var cachedDevices: MutableList<QuecGroupDeviceBean> = ArrayList()
        private set

    val operation = MutableLiveData<GroupState>()

    val devicePage = MutableLiveData<QuecPageResponse<QuecGroupDeviceBean>>()

    val groupBean = MutableLiveData<QuecGroupBean>()
    var isCommonUsed = false
    val hasMore = MutableLiveData<Boolean>()

    private var device: FamilyDeviceModel? = null

    val saveResult = MutableLiveData<QuecGroupCreateResultBean>()

    /**
     * Null until the first device page has loaded.
     */
    val currentPageNum: Int?
        get() = devicePage.value?.pageNum

    val keyword = MutableLiveData<String>()
    fun queryGroup() {
        setLoading(true)
        repository.getGroup(keyword.value ?: "") { result ->
            setLoading(false)
            if (result.isSuccess) {
                groupBean.postValue(result.data)
            } else {
                handleResult(result)
            }
        }
    }

    // 发起保存分组请求
    fun saveGroup() {
        // With no group loaded there is nothing to save: the call returns without showing loading
        // or posting any result.
        val bean = groupBean.value ?: return

        // Only deviceKey and productKey of each selected device are submitted; with no selection
        // an empty list is sent.
        val list = selectedDevices.value?.map {
            QuecGroupCreateDeviceBean().apply {
                deviceKey = it.deviceKey
                productKey = it.productKey
            }
        } ?: ArrayList()

        setLoading(true)
        // The group's name, room and isCommonUsed flag come from groupBean, not from this class's
        // isCommonUsed var.
        repository.createGroupDevice(
            groupId = bean.gdid,
            groupDeviceName = bean.deviceName,
            fid = bean.fid,
            frid = bean.frid,
            isCommonUsed = bean.isCommonUsed,
            deviceList = list
        ) { result ->
            setLoading(false)
            if (result.isSuccess) {
                saveResult.postValue(result.data)
            } else {
                handleResult(result)
            }
        }
    }

    /**
     * No loading indicator is shown for paging. The devices already in the group are sent as key
     * pairs alongside the page request.
     */
    fun loadDevicePage(pageNum: Int, pageSize: Int) {
        repository.listGroupDevices(
            fid = FamilyUtil.familyId,
            gdid = keyword.value ?: "",
            deviceList = groupDevices.value?.map {
                QuecGroupCreateDeviceBean().apply {
                    deviceKey = it.deviceKey
                    productKey = it.productKey
                }
            } ?: ArrayList(),
            page = pageNum,
            pageSize = pageSize
        ) { result ->
            if (result.isSuccess) {
                // Each item is converted with QuecGroupDeviceCheckBean.transform before being
                // stored anywhere.
                result.data.list = result.data.list.map {
                    QuecGroupDeviceCheckBean.transform(it)
                }
                // Uses setValue rather than postValue so that currentPageNum reflects the new page
                // at once. This requires the callback to run on the main thread.
                devicePage.value = result.data
                // Page 1 replaces the list; any other page is appended to the current list in
                // place, which needs addableDevices to already hold a value from page 1.
                if (pageNum == 1) {
                    addableDevices.postValue(result.data.list)
                } else {
                    addableDevices.postValue(addableDevices.value!!.apply {
                        addAll(result.data.list)
                    })
                }
                // A short page ends paging: for example, pageSize 20 with 12 items posts false.
                // hasMore is never set back to true here.
                if (result.data.list.size < pageSize) {
                    hasMore.postValue(false)
                }
            } else {
                // Sets the failure flag before handleResult so the screen can react to a failed
                // page load.
                loadFailed.postValue(true)
                handleResult(result)
            }
        }
    }

    fun bindDevice(model: FamilyDeviceModel?) {
        device = model
    }
}
