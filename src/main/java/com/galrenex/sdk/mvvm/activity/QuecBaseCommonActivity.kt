package com.galrenex.sdk.mvvm.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galrenex.sdk.mvvm.ErrorCodeMessages
import com.galrenex.sdk.mvvm.QuecLoadingDialog
import com.galrenex.sdk.mvvm.QuecViewModelObserver
import org.greenrobot.eventbus.EventBus

/**
 * 通用Activity基类，实现 QuecViewModelObserver 统一处理部分 Observer 相关事件：
 * 加载弹窗、提示信息、错误码提示，以及 EventBus 的注册与注销
 */
abstract class QuecBaseCommonActivity : AppCompatActivity(), QuecViewModelObserver {

    /**
     * This activity itself, for subclasses that hand "context" or "activity" to dialogs and helpers.
     */
    @JvmField
    protected val context: Activity = this

    @JvmField
    protected val activity: Activity = this

    fun getActivityContext(): Activity = this

    private var loadingDialog: QuecLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!checkLaunchAllowed()) {
            finish()
            return
        }
        setupStatusBar()
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        dismissLoading(false)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Status bar colour and icon style of the page; called from onCreate, before the content is set.
     */
    open fun setupStatusBar() {
    }

    /**
     * 是否允许启动当前页面，返回 false 时页面直接关闭
     */
    open fun checkLaunchAllowed(): Boolean = true

    /**
     * 是否注册 EventBus，子类重写返回 true 时在创建时注册、销毁时注销
     */
    open fun useEventBus(): Boolean = false

    override fun showLoading(show: Boolean) {
        if (show) showLoading("") else dismissLoading(false)
    }

    /**
     * 显示加载弹窗，已显示时不更新提示文字
     */
    fun showLoading(message: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = loadingDialog ?: QuecLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) {
            dialog.setMessage(message)
        }
    }

    /**
     * @param animate 是否带关闭动画
     */
    fun dismissLoading(animate: Boolean) {
        loadingDialog?.let {
            // A show still waiting for the window to attach is not showing yet: only onDestroy cancels it.
            if (it.isShowing) it.dismiss(animate) else { it.onDestroy(); loadingDialog = null }
        }
    }

    fun showLoadingDialog(message: String) = showLoading(message)

    fun showProgress(message: String) = showLoading(message)

    fun hideProgress() = dismissLoading(false)

    override fun showDialog(show: Boolean) = showLoading(show)

    /**
     * progressLiveData carries the error page state: true after a failed request, false after
     * hideProgress.
     */
    override fun showProgress(show: Boolean) = setErrorVisible(show)

    /**
     * 显示或隐藏错误页，子类按需重写
     */
    open fun setErrorVisible(visible: Boolean) {
    }

    fun setLoading(loading: Boolean) = showLoading(loading)

    open fun isSwipeBackEnabled(): Boolean = true

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onErrorCode(code: Int) {
        ErrorCodeMessages.showError(code, "")
    }
}
