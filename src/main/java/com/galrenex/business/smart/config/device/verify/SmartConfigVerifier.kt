/*
 * Runs a configuration check for one device. startVerify tears down any previous run, registers
 * resultListener with the verify service and shows the SSID entry flow on the main thread.
 * Confirming an SSID stores it, shows a loading dialog and asks the service to verify the device
 * built from pk and dk. The service answers through resultListener, which passes success or
 * failure to the caller and calls stopVerify, while cancelling the flow reports code -2 through
 * CancelAction. stopVerify unregisters the listener at once, but cancelling the service, clearing
 * the caller and closing the dialogs are posted to the main thread.
 */
package com.galrenex.business.smart.config.device.verify

import verify.VerifyListener
import verify.VerifyResult
import android.app.Activity
import app.smartconfig.DeviceHelper
import app.smartconfig.WifiConnectFlow
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.entity.QuecSimpleCallBack
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2
import com.galrenex.business.smart.config.R
import com.galrenex.business.smart.config.device.bean.SsidBean
import com.galrenex.sdk.mvvm.QuecLoadingDialog
import com.galrenex.sdk.smart.config.service.QuecDeviceVerifyService

/**
 * 设备配网校验器
 */
class SmartConfigVerifier {
    private var configService: QuecDeviceVerifyService =
        QuecDeviceVerifyService
    private var listener: QuecSimpleCallBack? = null

    // 页面管理
    private var loadingDialog: QuecLoadingDialog? = null
    private var ssidDialog: WifiConnectFlow? = null
    private var ssidBean: SsidBean? = null

    /**
     * Kept as one instance so that the add call in startVerify and the remove call in stopVerify
     * refer to the same listener.
     */
    private val resultListener: VerifyListener = object : VerifyListener {
        override fun onVerifyResult(device: QuecDeviceModel, success: Boolean, result: VerifyResult?) {
            if (success) {
                ToastUtils2.showToast(R.string.quec_smart_config_verify_success)
                ssidBean?.let {
                    DeviceHelper.saveWifi(it)
                }
                listener?.onResult(QuecResult(true, 0))
            } else {
                ToastUtils2.showToast(R.string.quec_smart_config_verify_failure)
                // A failure uses code -1 and the result's name as its message, which is null when
                // no result is given.
                listener?.onResult(QuecResult(false, null, -1, result?.name))
            }
            stopVerify()
        }

        override fun onVerifying(device: QuecDeviceModel) {}
    }

    /**
     * Clearing listener here means results that arrive after a stop or cancel reach no caller;
     * this runs through a post to the main thread because it dismisses dialogs.
     */
    private fun onVerifyFinished() {
        configService.cancelVerify()
        listener = null
        ssidDialog?.dismiss()
        ssidDialog = null
        dismissLoadingDialog()
    }

    /**
     * 停止配网
     */
    fun stopVerify() {
        configService.removeVerifyListener(resultListener)
        ThreadUtils.postToMain {
            onVerifyFinished()
        }
    }

    /**
     * 开始配网校验
     *
     * @param activity 宿主页面
     * @param pk 设备凭证
     * @param dk 设备凭证
     * @param listener 结果回调
     */
    fun startVerify(activity: Activity, pk: String, dk: String, listener: QuecSimpleCallBack) {
        // The teardown posted here must run before beginVerification, or it would clear the new
        // listener and dismiss the new flow.
        stopVerify()
        configService.addVerifyListener(resultListener)
        ThreadUtils.postToMain {
            beginVerification(listener, activity, pk, dk)
        }
    }

    private fun beginVerification(callback: QuecSimpleCallBack, activity: Activity, pk: String, dk: String) {
        listener = callback
        val flow = ssidDialog ?: WifiConnectFlow(activity) { ssid, password, mode ->
            onSsidConfirmed(activity, pk, dk, ssid, password, mode)
        }
        ssidDialog = flow
        flow.setCancelCallback(CancelAction(callback, this))
        flow.show()
    }


    // SSID 输入对话框回调
    private fun onSsidConfirmed(
        activity: Activity,
        pk: String,
        dk: String,
        ssid: String,
        pwd: String,
        mode: Int
    ) {
        // Kept so that a successful result can save these credentials through DeviceHelper.
        ssidBean = SsidBean(ssid, pwd)
        // 显示配网中对话框
        val message: String = activity.getString(R.string.quec_smart_config_verifying)
        showLoading(activity, message)
        configService.startVerifyByDevices(
            listOf(QuecDeviceModel(pk, dk)),
            ssid,
            pwd,
        )
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }


    private fun showLoading(activity: Activity, message: String) {
        if (loadingDialog == null) {
            loadingDialog = QuecLoadingDialog(activity)
        }
        // The dialog is created at most once per run. showLoading is skipped while isShowing()
        // returns true.
        if (loadingDialog?.isShowing() != true) {
            loadingDialog?.showLoading(message)
        }
    }


}
