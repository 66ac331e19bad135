package com.galrenex.sdk.mvvm.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galrenex.sdk.mvvm.QuecBaseViewModel
import app.log.Logger2

/**
 * 使用 ViewBinding 和 ViewModel 的 Fragment 基类
 * 封装了 ViewBinding 的创建和管理，以及 ViewModel 的创建和管理
 */
abstract class QuecBaseVMFragment<T : ViewBinding, VM:QuecBaseViewModel> : QuecBaseFragment<T>() {

    /**
     * This is private and never assigned, so by default each fragment gets its own ViewModel.
     * Override getUseActivityViewModel to share instead.
     */
    private var shareActivityViewModel = false

    protected lateinit var viewModel: VM

    init {
        Logger2.info("QuecBaseVMFragment init")
    }


    /**
     * 提供 ViewModel 的 Class 对象
     * 必须实现
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 是否需要注册 Activity 的 ViewModel
     * 子类可以重写此方法返回 true，使得当前 Fragment 共享 Activity 的 ViewModel
     */
    open fun getUseActivityViewModel(): Boolean = shareActivityViewModel

    /**
     * 创建或获取 ViewModel 实例
     */
    private fun createViewModel(): VM {
        val activity = requireActivity()
        // A finishing host always gets a fragment-scoped ViewModel, even when sharing is
        // requested.
        return if (activity.isFinishing) {
            ViewModelProvider(this).get(getViewModelClass())
        } else if (getUseActivityViewModel()) {
            // 共享 Activity 的 ViewModel
            ViewModelProvider(activity).get(getViewModelClass())
        } else {
            // 使用自己的 ViewModel
            ViewModelProvider(this).get(getViewModelClass())
        }
    }

    /**
     * Subclasses that override initData must call super, or viewModel stays uninitialized and
     * observeViewModel never runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 自动创建 ViewModel
        viewModel = createViewModel()
        bindViewModel(viewModel, this)
        observeViewModel()
    }

    /**
     * 观察 ViewModel 的数据变化
     * 子类必须实现此方法
     */
    abstract fun observeViewModel()
}
