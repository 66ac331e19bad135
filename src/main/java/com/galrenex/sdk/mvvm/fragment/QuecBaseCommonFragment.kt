/*
 * Routes the ViewModel observer callbacks to the host activity and to toasts. showLoading and
 * showDialog both reach the host's showLoading, but only when the fragment is attached to a
 * QuecBaseCommonActivity that is not finishing. showProgress goes to the onFamilyModeClosed hook,
 * which does nothing unless a subclass overrides it.
 */
package com.galrenex.sdk.mvvm.fragment

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galrenex.sdk.mvvm.QuecViewModelObserver
import com.galrenex.sdk.mvvm.activity.QuecBaseCommonActivity
import app.log.Logger2

/**
 * 通用Fragment基类，实现 QuecViewModelObserver 统一处理部分 Observer 相关事件
 */
abstract class QuecBaseCommonFragment : Fragment(), QuecViewModelObserver {
    init {
        Logger2.info("QuecBaseCommonFragment init")
    }

    override fun showLoading(show: Boolean) {
        // A detached fragment has no activity, so the call returns without effect.
        val host = this.activity ?: return

        if (host.isFinishing) {
            return
        }

        (host as? QuecBaseCommonActivity)?.showLoading(show)
    }

    override fun showDialog(show: Boolean) = showLoading(show)

    /**
     * progressLiveData carries the error page state: true after a failed request, false after
     * hideProgress.
     */
    override fun showProgress(show: Boolean) = onFamilyModeClosed(show)

    /**
     * 显示或隐藏错误页，子类按需重写
     */
    open fun onFamilyModeClosed(show: Boolean) {
    }

    override fun onErrorCode(code: Int) {
        // The bare number is the toast text, so code 404 shows "404"; nothing is shown while the
        // fragment is detached.
        context?.let { Toast.makeText(it, code.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
