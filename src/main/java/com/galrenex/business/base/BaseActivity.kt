/*
 * Gives MVI pages a shared start-up. onCreate can lay the window out edge to edge, the base
 * class's binding hook is served by getViewBinding, and its data-observation hook is served by
 * observeState.
 */
package com.galrenex.business.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity

/**
 * MVI 页面基类：子类提供 ViewBinding 与 ViewModel 的 Class，在 observeState 中订阅 uiState，
 * 通过 viewModel.sendIntent 发送 Intent
 */
abstract class BaseActivity<T : ViewBinding, UiState : MviState, UiIntent : MviAction, VM : BaseViewModel<UiState, UiIntent>> :
    QuecBaseVMActivity<T, VM>() {
    val viewModel2: BaseViewModel<UiState, UiIntent> get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // 全屏：内容延伸到透明状态栏下
        if (isFullScreen()) {
            // These are set before super.onCreate, so the window flags are in place before the
            // base class's onCreate runs; LAYOUT_STABLE keeps the insets steady as the bars come
            // and go.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
    }

    abstract fun getViewBinding(): T

    override fun createBinding(): T = getViewBinding()

    open fun isFullScreen(): Boolean = false

    override fun observeData() {
        observeState()
    }

    abstract fun observeState()

    fun showLoadingDialog(show: Boolean) = showLoading(show)
}
