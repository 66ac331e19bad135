/*
 * Declares an empty view model that only inherits QuecBaseViewModel behavior.
 */
package com.galrenex.business.personal.center.viewModel

import com.galrenex.sdk.mvvm.QuecBaseViewModel

class PhoneMsgPushNavViewModel : QuecBaseViewModel()
