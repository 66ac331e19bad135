/*
 * Declares a view model that adds nothing to QuecBaseViewModel.
 */
package com.galrenex.business.panel.viewmodel

import com.galrenex.sdk.mvvm.QuecBaseViewModel

class RNActivityViewModel : QuecBaseViewModel() {
}
