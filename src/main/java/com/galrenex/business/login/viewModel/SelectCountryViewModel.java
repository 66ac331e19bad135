/*
 * Exposes a LiveData list of Country entries for the view to observe; its value starts null and
 * nothing here sets it.
 */
package com.galrenex.business.login.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.business.login.model.Country;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.List;

public class SelectCountryViewModel extends QuecBaseViewModel {
    public MutableLiveData<List<Country>> countries = new MutableLiveData<>();
}
