/*
 * Shows a message as a one-button dialog over the last activity in the app's list. When that list
 * is empty or the activity is no longer alive, it falls back to an error toast, passing an empty
 * string for a null message.
 */
package com.galrenex.business.login.viewModel

import dialog.CommonDialog
import app.toast.ToastUtils2
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.ContextUtils
import com.galrenex.business.login.R

/**
 * Shows a server error that needs acknowledging (e.g. too many codes requested) as a dialog over
 * the top activity; with no live activity, as an error toast.
 */
object ErrorDialogHelper {

    fun showError(msg: String?, isDarkMode: Boolean) {
        val activity = QuecBaseApp.getActivityList().lastOrNull()
        if (activity == null || !ContextUtils.isActivityAlive(activity)) {
            ToastUtils2.showError(msg ?: "", isDarkMode)
            return
        }
        val dialog = CommonDialog(activity)
        dialog.setTitleText(activity.getString(R.string.quec_reminder))
            .setMessageText(msg)
            .setYesButton(activity.getString(R.string.quec_login_sure)) { dialog.dismiss() }
        dialog.show()
        // Hides the no button so the dialog offers only the confirm action, which dismisses it.
        dialog.setNoVisibility(android.view.View.GONE)
    }
}
