/*
 * A view model that adds no state or behavior to its base class.
 */
package com.galrenex.business.quecMain.viewModel;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class WelcomeViewModel extends QuecBaseViewModel {

    public WelcomeViewModel() {
    }

}
