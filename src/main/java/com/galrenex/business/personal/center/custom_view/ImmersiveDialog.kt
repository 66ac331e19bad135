/*
 * Base dialog fragment that hands content inflation and window setup to an ImmersiveDialogState
 * built from the subclass's DialogConfig. onCreateView inflates getLayoutId() through that state,
 * then onViewCreated has it apply window settings.
 */
package com.galrenex.business.personal.center.custom_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * 沉浸式对话框基类
 */
abstract class ImmersiveDialog : DialogFragment() {

    // 懒加载的 ViewModel
    private val viewModelLazy by lazy {
        // Built on first access, so getDialogConfig() is called once per dialog, during
        // onCreateView.
        ImmersiveDialogState(getDialogConfig())
    }

    protected fun getViewModel(): ImmersiveDialogState {
        return viewModelLazy
    }

    /**
     * 返回页面根布局ID（必须实现）
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 返回配置对象（必须实现）
     */
    protected abstract fun getDialogConfig(): DialogConfig


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return getViewModel().createContentView(this, inflater, getLayoutId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window settings are applied only after the content view exists.
        getViewModel().applyWindow(this, null)
    }

}
