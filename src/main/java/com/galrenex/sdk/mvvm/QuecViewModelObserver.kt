/*
 * An interface a screen implements to react to a QuecBaseViewModel's state. bindViewModel
 * subscribes five of the view model's LiveData fields to the matching abstract callbacks and skips
 * null values; familyModeClosedLiveData is not bound. onStateChanged and onExtraStateChanged do
 * nothing by default.
 */
package com.galrenex.sdk.mvvm

import androidx.lifecycle.LifecycleOwner

interface QuecViewModelObserver {
    fun onErrorCode(code: Int)

    fun showDialog(show: Boolean)

    fun showLoading(show: Boolean)

    fun showProgress(show: Boolean)

    fun showMessage(message: String)

    // Forwards the view model's live data to this observer while the owner is active
    fun bindViewModel(viewModel: QuecBaseViewModel, owner: LifecycleOwner) {
        // Each call adds new observers, so binding the same pair twice delivers every update
        // twice.
        viewModel.loadingLiveData.observe(owner) { if (it != null) showLoading(it) }
        viewModel.dialogLiveData.observe(owner) { if (it != null) showDialog(it) }
        viewModel.messageLiveData.observe(owner) { if (it != null) showMessage(it) }
        viewModel.errorCodeLiveData.observe(owner) { if (it != null) onErrorCode(it) }
        viewModel.progressLiveData.observe(owner) { if (it != null) showProgress(it) }
    }

    fun onStateChanged(state: Boolean) {
    }

    fun onExtraStateChanged(state: Boolean) {
    }
}
