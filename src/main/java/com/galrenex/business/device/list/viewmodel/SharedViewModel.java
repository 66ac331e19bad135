/*
 * Holds two UnFlowLiveData streams, a search keyword and a guide-closed flag, for observers
 * sharing this ViewModel.
 */
package com.galrenex.business.device.list.viewmodel;

import com.galrenex.business.device.list.utils.UnFlowLiveData;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class SharedViewModel extends QuecBaseViewModel {

    public UnFlowLiveData<String> searchKeyLiveData = new UnFlowLiveData<>();
    public UnFlowLiveData<Boolean> guideClosedLiveData = new UnFlowLiveData<>();

}
