/*
 * Holds scene device-selection state in a ViewModel: LiveData for a single selection, for a
 * device, and for the selected list, whose field and LiveData are kept in step by setSelectedList.
 */
package com.galrenex.business.scene.device.list.api

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import com.galrenex.business.scene.device.list.api.manager.DeviceStateManager

class QuecSceneShareViewModel : ViewModel() {

    /**
     * Device State Manager
     */
    var deviceStateManager: DeviceStateManager? = null
        private set

    val singleSelectLiveData: MutableLiveData<QuecSelecteDeviceModel> = MutableLiveData()

    val deviceLiveData: MutableLiveData<QuecSelecteDeviceModel> = MutableLiveData()

    /**
     * Device Selected
     */
    var selectedList: MutableList<QuecSelecteDeviceModel> = arrayListOf()
        private set
    val selectedListLiveData: MutableLiveData<List<QuecSelecteDeviceModel>> = MutableLiveData()

    /**
     * The field changes at once, while postValue delivers to observers later on the main thread;
     * the list is stored as passed.
     */
    fun setSelectedList(list: MutableList<QuecSelecteDeviceModel>) {
        selectedList = list
        selectedListLiveData.postValue(list)
    }
}
