/*
 * Adds a ViewModel to the binding base activity. The parent's onCreate calls initView after the
 * binding exists. initView gets the ViewModel from the subclass-supplied class, binds it, and
 * watches its family-mode-closed flag to restart from the redirect activity. It then calls
 * observeData.
 */
package com.galrenex.sdk.mvvm.activity

import ErrorToaster.ActivityHelper
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galrenex.sdk.mvvm.QuecBaseViewModel

abstract class QuecBaseVMActivity<T : ViewBinding, VM : QuecBaseViewModel> :
    QuecBaseActivity<T>() {

    lateinit var viewModel: VM

    /**
     * ViewModelProvider(this) scopes the instance to this activity, so a configuration change
     * returns the same ViewModel.
     */
    private fun createViewModel(): VM =
        ViewModelProvider(this).get((getViewModelClass()))

    /**
     * Subclasses that override this must call super first, or viewModel stays uninitialized.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        bindViewModel(viewModel, this)

        viewModel.familyModeClosedLiveData.observe(this) { flag -> redirectOnFlag(this, flag) }

        observeData()
    }

    protected abstract fun getViewModelClass(): Class<VM>

    abstract fun observeData()

    companion object {

        // Restarts from the redirect activity when the flag is true
        private fun redirectOnFlag(activity: QuecBaseVMActivity<*, *>, flag: Boolean?) {
            // A null or false value does nothing; only true launches the redirect activity in a
            // cleared task.
            flag?.let {
                if (it) {
                    val intent = Intent(activity, ActivityHelper.getInstance().getRedirectActivity(activity)).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
