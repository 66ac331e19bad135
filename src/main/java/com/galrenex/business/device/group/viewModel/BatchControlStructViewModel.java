/*
 * Takes the selected struct property and the device list from the launching Intent and hands them
 * to observers through two LiveData fields.
 */
package com.galrenex.business.device.group.viewModel;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.io.Serializable;
import java.util.List;

public class BatchControlStructViewModel extends QuecBaseViewModel {

    /**
     * Values arrive through postValue, so observers get them on the main thread after
     * loadFromIntent returns, even when it runs there.
     */
    public MutableLiveData<ModelBasic> basicLiveData = new MutableLiveData();
    public MutableLiveData<List<DeviceModel>> deviceListLiveData = new MutableLiveData();

    /**
     * Both extras are read by key. A missing or non-List device list is ignored, but a non-null
     * module_basic_list that is not a ModelBasic throws ClassCastException.
     */
    public void loadFromIntent(Intent intent) {
        Serializable basic = intent.getSerializableExtra("module_basic_list");
        Serializable devicelist = intent.getSerializableExtra("devicelist");

        if (devicelist instanceof List) {
            // Only the List type is checked here, not its elements.
            deviceListLiveData.postValue((List) devicelist);
        }
        if (basic != null) basicLiveData.postValue((ModelBasic) basic);
    }
}
