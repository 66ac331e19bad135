/*
 * Runs a Wi-Fi password dialog to one of two ends: connect or cancel. show() opens the dialog,
 * fills in the current network and registers app-wide activity callbacks, and dismiss() undoes all
 * three. Confirming passes the network to the listener through doConnect, with an extra prompt
 * first if the password is empty. Any other close of the current dialog runs the cancel callback.
 */
package app.smartconfig

import permissionstate.BleWifiChannelHelper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.dialog.WifiPasswordDialog
import dialog.CommonDialog
import app.log.Logger2
import com.galrenex.business.smart.config.R

class WifiConnectFlow(
    private val activity: Activity,
    private val listener: WifiPasswordDialog.OnConfirmListener
) {
    private var dialog: WifiPasswordDialog? = null
    private var dialogMode = 0

    /**
     * Set just before the listener is told to connect, so the dismiss that follows is not reported
     * as a cancel; show() clears it again.
     */
    private var connecting = false
    private var cancelCallback: (() -> Unit)? = null
    private var tipDialog: CommonDialog? = null

    private fun refreshWifiInfo() {
        Logger2.info(TAG, "getCurrentWifi")
        // Without location permission the dialog stays in loading state; the resume callback calls
        // this again, so the network appears once permission is held.
        if (!BleWifiChannelHelper.hasLocationPermission(activity)) {
            dialog?.setLoading(true)
        } else {
            dialog?.setLoading(false)
            dialog?.setWifi(DeviceHelper.currentWifi(activity))
        }
    }

    private fun doConnect(ssid: String, pwd: String, mode: Int) {
        connecting = true
        // Both dialogs are closed and the callbacks unregistered before notifying, so no dialog of
        // this flow is left open when the listener runs.
        dismiss()
        listener.onConfirm(ssid, pwd, mode)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        tipDialog?.dismiss()
        tipDialog = null
        (activity.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun show() {
        // Clears any earlier dialog and registration first, so the lifecycle callbacks are never
        // registered twice.
        dismiss()
        connecting = false
        val wifiInfoDialog = WifiPasswordDialog(activity)
        wifiInfoDialog.setOnConfirmClickListener { ssid, pwd, mode ->

            if (pwd.isNullOrEmpty()) {
                // An empty or null password needs a second confirm; choosing no closes only this
                // prompt and leaves the password dialog open.
                tipDialog = CommonDialog(activity).let {
                    it.setMessageText(wifiInfoDialog.context.getString(R.string.quec_no_pwd_tip))
                    it.setYesButton(wifiInfoDialog.context.getString(R.string.quec_smart_config_continue)) {
                        doConnect(ssid, pwd, mode)
                    }
                    it.setNoButton(wifiInfoDialog.context.getString(R.string.quec_cancel)) {
                        it.dismiss()
                    }
                }
                tipDialog?.show()
            } else {
                doConnect(ssid, pwd, mode)
            }
        }
        // Every close not started by doConnect or by a later show() counts as a cancel.
        wifiInfoDialog.setOnDismissListener {
            // A late dismiss of a dialog that a later show() has already replaced is ignored, so
            // it cannot tear down or cancel the new one.
            if (dialog != null && dialog !== wifiInfoDialog) return@setOnDismissListener
            dismiss()
            if (!connecting) {
                Logger2.info(TAG, "onCancel")
                cancelCallback?.invoke()
            }
        }
        wifiInfoDialog.setMode(dialogMode)
        dialog = wifiInfoDialog
        wifiInfoDialog.show()
        refreshWifiInfo()

        (activity.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun setCancelCallback(action: (() -> Unit)?) {
        cancelCallback = action
    }

    fun setDialogMode(mode: Int) {
        dialogMode = mode
        dialog?.setMode(mode)
    }

    /**
     * A resume of any activity in the app, not only this one, re-reads the Wi-Fi info while the
     * flow is showing.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            refreshWifiInfo()
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val TAG = "WifiInfoHelper"
    }
}
