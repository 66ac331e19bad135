/*
 * Declares no members of its own, so all its behavior comes from QuecBaseViewModel.
 */
package com.galrenex.business.scan.code.viewModel;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class ScanGuideViewModel extends QuecBaseViewModel {
}
